/*
 * Fills a SplashFragment's start, titleT and txtT fields from the given view tree and routes taps
 * on the start row to btnClick on that same target.
 */
package ir.pritenia.app.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class SplashFragment_ViewBinding implements Unbinder {
    public SplashFragment_ViewBinding(final SplashFragment target, View source) {
        View view;
        // One lookup serves both the LinearLayout cast and the listener. The id must exist and be
        // a LinearLayout, or an exception naming this description is thrown.
        view = Utils.findRequiredView(source, R.id.splash_start, "field 'start' and method 'btnClick'");
        target.start = Utils.castView(view, R.id.splash_start, "field 'start'", LinearLayout.class);
        // Repeat taps that arrive before the posted re-enable runs are ignored, so btnClick fires
        // once per burst.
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
