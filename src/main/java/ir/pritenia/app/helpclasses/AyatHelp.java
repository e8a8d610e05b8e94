package ir.pritenia.app.helpclasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import g.a.a.a.b_2;
import g.a.a.a.g.h.a_2;

import ir.pritenia.app.R;

// Walks the user through the screen's controls with a chain of tap-target prompts;
// the controls stay disabled until the last prompt closes.
public class AyatHelp {
    Button show;
    TextView next;
    TextView toolbar_menu;
    LinearLayout add_credit;

    Activity activity;
    Context context;

    /**
     * Must run after the activity's layout is set, since binding looks up views in it and the
     * first prompt starts at once.
     */
    public void init(Activity activity){
        this.activity = activity;
        ButterKnife.bind(this,activity);
        // Context comes from a bound view, so binding has to succeed before this line.
        context = show.getContext();
        showToolbarHelp();
    }

    public void showShowHelp() {
        new b_2.m(activity).a(show).c(R.string.help_showAye).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new a_2()).b(R.dimen.m50).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                // Only states 8 and 3 advance the chain; any other state ends it here and the
                // controls stay disabled.
                if (state == 8 || state == 3)
                    showNextHelp();
            }
        }).K();
    }

    public void showNextHelp() {
        new b_2.m(activity).a(next).c(R.string.help_allToList).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new a_2()).b(R.dimen.m100).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                // This is the last prompt, so only states 6 and 4 re-enable the controls disabled
                // in showToolbarHelp.
                if (state == 6 || state == 4) {
                    show.setEnabled(true);
                    next.setEnabled(true);
                    toolbar_menu.setEnabled(true);
                    add_credit.setEnabled(true);
                }
            }
        }).K();
    }
    /**
     * Entry point of the chain: toolbar menu, then show, then next.
     */
    public void showToolbarHelp() {
        show.setEnabled(false);
        next.setEnabled(false);
        toolbar_menu.setEnabled(false);
        add_credit.setEnabled(false);
        // The menu text is recolored while its prompt shows and set back to white when the prompt
        // advances.
        toolbar_menu.setTextColor(context.getResources().getColor(R.color.colorBlueDark));
        new b_2.m(activity).a(toolbar_menu).c(R.string.help_menu).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                if (state == 8 || state == 3) {
                    toolbar_menu.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    showShowHelp();
                }
            }
        }).K();
    }
}
