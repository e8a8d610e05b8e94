package ir.pritenia.app.helpclasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.widget.TextView;

import butterknife.ButterKnife;

import g.a.a.a.g.h.a_2;
import g.a.a.a.g.i.b_2;

import ir.pritenia.app.R;

// Shows one tap-target prompt on the send button, which stays disabled until the prompt closes.
public class ResultHelp {
    TextView send;

    Activity activity;
    Context context;

    /**
     * Must run after the activity's layout is set; the prompt starts as soon as binding ends.
     */
    public void init(Activity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
        context = send.getContext();
        showSendHelp();
    }

    public void showSendHelp() {
        send.setEnabled(false);
        // This object is built with a point and then dropped, so nothing here reaches the prompt.
        new b_2()
                .a(new PointF(500.0f, 140.0f));
        a_2 focalShape = new a_2();
        g.a.a.a.g.i.a_2 focal = new g.a.a.a.g.i.a_2();
        // Sets 45 on the focal object that is passed to the prompt builder below.
        focal.a(45.0f);
        new g.a.a.a.b_2.m(activity)
                .a(send).c(R.string.help_sendToTeacher).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf"))
                .a(focalShape).b(R.dimen.m100).a(focal).a(new g.a.a.a.b_2.n() {
            @Override
            public void a(g.a.a.a.b_2 prompt, int state) {
                // Only states 6 and 4 re-enable the send button; other ends leave it disabled.
                if (state == 6 || state == 4)
                    send.setEnabled(true);
            }
        }).K();
    }

}
