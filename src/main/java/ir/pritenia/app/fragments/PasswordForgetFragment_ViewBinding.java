/*
 * Binds PasswordForgetFragment's next button, two password inputs, their icons, progress bar,
 * parent layout and support link from a root view. Clicks on next and support are routed to
 * next_click and supportClick through debouncing listeners. Every lookup is required, so the
 * layout must contain all of these ids.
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

public class PasswordForgetFragment_ViewBinding implements Unbinder {
    public PasswordForgetFragment_ViewBinding(final PasswordForgetFragment target, View source) {
        View view;
        // next is found once and used both for the field and for the listener that calls
        // next_click.
        view = Utils.findRequiredView(source, R.id.passFrg_next, "field 'next' and method 'next_click'");
        target.next = Utils.castView(view, R.id.passFrg_next, "field 'next'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next_click();
            }
        });
        // pass and rePass are read by next_click, and pass_icon and repass_icon are updated there
        // after each check.
        target.pass = Utils.findRequiredViewAsType(source, R.id.passFrg_pass, "field 'pass'", EditText.class);
        target.pass_icon = Utils.findRequiredViewAsType(source, R.id.passFrg_pass_icon, "field 'pass_icon'", TextView.class);
        target.repass_icon = Utils.findRequiredViewAsType(source, R.id.passFrg_repass_icon, "field 'repass_icon'", TextView.class);
        target.rePass = Utils.findRequiredViewAsType(source, R.id.passFrg_rePass, "field 'rePass'", EditText.class);
        // Both this binding and InviteFragment's look up R.id.passwordFrg_progressBar, so each of
        // their layouts needs a view with that id.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.passwordFrg_progressBar, "field 'progressBar'", ProgressBar.class);
        // parent is the view that next_click and responseListener use to anchor their error
        // snackbars.
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'supportClick'");
        target.support = Utils.castView(view, R.id.support, "field 'support'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.supportClick();
            }
        });
    }

    /**
     * The body is empty, so the bound fields and click listeners remain after unbinding.
     */
    @Override
    public void unbind() {
    }
}
