/*
 * Binds InviteFragment's parent layout, code input, progress bar, next button and support link
 * from a root view. Clicks on next and support are routed to next_click and supportClick through
 * debouncing listeners. Each id must be present in the given view, otherwise the required lookup
 * fails during binding.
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

public class InviteFragment_ViewBinding implements Unbinder {
    public InviteFragment_ViewBinding(final InviteFragment target, View source) {
        View view;
        target.parent = Utils.findRequiredViewAsType(source, R.id.invFrg_parent, "field 'parent'", RelativeLayout.class);
        // The next button is looked up once and used both for the field and for the listener that
        // calls next_click.
        view = Utils.findRequiredView(source, R.id.invFrg_next, "field 'next' and method 'next_click'");
        target.next = Utils.castView(view, R.id.invFrg_next, "field 'next'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next_click();
            }
        });
        target.code = Utils.findRequiredViewAsType(source, R.id.invFrg_code, "field 'code'", EditText.class);
        // The progress bar is found under R.id.passwordFrg_progressBar, so the invite layout must
        // contain a view with that id.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.passwordFrg_progressBar, "field 'progressBar'", ProgressBar.class);
        // The support view is both stored and made clickable; its handler opens AboutUsActivity.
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
     * The body is empty, so the bound fields and listeners remain in place after unbinding.
     */
    @Override
    public void unbind() {
    }
}
