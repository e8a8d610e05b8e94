/*
 * Binds MobileFragment's number input, status icon, two action buttons, progress bar, support link
 * and parent layout from a root view. Clicks on next, the activation-code button and support are
 * forwarded to their handlers through debouncing listeners. Each lookup is required, so the layout
 * must contain every id.
 */
package ir.pritenia.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class MobileFragment_ViewBinding implements Unbinder {
    public MobileFragment_ViewBinding(final MobileFragment target, View source) {
        View view;
        // mobile and icon are plain fields; next_click and next_withCode_click read the first and
        // update the second.
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobileFrg_mobile, "field 'mobile'", EditText.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.mobileFrg_mobile_icon, "field 'icon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mobileFrg_next, "field 'next' and method 'next_click'");
        target.next = Utils.castView(view, R.id.mobileFrg_next, "field 'next'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next_click();
            }
        });
        // The view with id mobileFrg_activationCode is bound to the next_withCode field, and its
        // clicks go to next_withCode_click, which skips the server request.
        view = Utils.findRequiredView(source, R.id.mobileFrg_activationCode, "field 'next_withCode' and method 'next_withCode_click'");
        target.next_withCode = Utils.castView(view, R.id.mobileFrg_activationCode, "field 'next_withCode'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next_withCode_click();
            }
        });
        // This progress bar is the one that next_click shows and responseListener hides.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.mobileFrg_progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'supportClick'");
        target.support = Utils.castView(view, R.id.support, "field 'support'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.supportClick();
            }
        });
        // parent is bound without a listener, and MobileFragment does not use it.
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    }

    /**
     * The body is empty, so the fields and listeners set by the constructor stay in place.
     */
    @Override
    public void unbind() {
    }
}
