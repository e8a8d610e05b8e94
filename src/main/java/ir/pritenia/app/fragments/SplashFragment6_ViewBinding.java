/*
 * Wires the target's views from its inflated layout: the start row, the title text and the body
 * text. Taps on the start row call the target's btnClick.
 */
package ir.pritenia.app.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class SplashFragment6_ViewBinding implements Unbinder {
    public SplashFragment6_ViewBinding(final SplashFragment6 target, View source) {
        View view;
        // The start view is looked up once and used twice, for the field cast and for the
        // listener. A missing id makes the lookup throw with this description.
        view = Utils.findRequiredView(source, R.id.splash_start, "field 'start' and method 'btnClick'");
        target.start = Utils.castView(view, R.id.splash_start, "field 'start'", LinearLayout.class);
        // ButterKnife's debouncing listener drops further taps until a runnable it posts to the
        // view has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick();
            }
        });
        target.titleT = Utils.findRequiredViewAsType(source, R.id.splash_title, "field 'titleT'", TextView.class);
        target.txtT = Utils.findRequiredViewAsType(source, R.id.splash_txt, "field 'txtT'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
