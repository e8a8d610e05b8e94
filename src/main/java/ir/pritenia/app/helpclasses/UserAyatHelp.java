package ir.pritenia.app.helpclasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import butterknife.ButterKnife;

import g.a.a.a.b_2;
import g.a.a.a.g.h.a_2;

import ir.pritenia.app.R;
import ir.pritenia.app.customViews.TextIcon;

public class UserAyatHelp {

    Activity activity;
    Context context;

    TextIcon addAye;

    public void showAddAyeHint() {
        addAye.setEnabled(false);
        new b_2.m(activity)
                .a(addAye)
                .c(R.string.help_addAye)
                .a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf"))
                .a(new a_2())
                .b(R.dimen.m60)
                .a(new b_2.n() {
                    @Override
                    public void a(b_2 maTapTargetPrompt, int state) {
                        if (state == 6 || state == 4) {
                            addAye.setEnabled(true);
                        }
                    }
                })
                .K();
    }

    public void initialize(Activity act) {
        activity = act;
        ButterKnife.bind(this, activity);
        context = addAye.getContext();

        showAddAyeHint();
    }
}
