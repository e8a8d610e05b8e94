/*
 * Connects DialogErrorLogin to its inflated layout. It finds the close text view and the profile
 * button by id, stores them in the target's fields, and routes their clicks to closeClick and
 * profileClick.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogErrorLogin_ViewBinding implements Unbinder {

    public DialogErrorLogin_ViewBinding(final DialogErrorLogin target, View source) {


        View view;
        // findRequiredView throws with the quoted description when the id is absent, so a missing
        // id fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.dialogError_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogError_close, "field 'close'", TextView.class);
        // The debouncing listener drops a second tap that arrives before clicks are re-enabled, so
        // one double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.dialogError_profile, "field 'profile' and method 'profileClick'");
        target.profile = Utils.castView(view, R.id.dialogError_profile, "field 'profile'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profileClick();
            }
        });


    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
