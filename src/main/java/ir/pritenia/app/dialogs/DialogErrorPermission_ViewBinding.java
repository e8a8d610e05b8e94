/*
 * Binds DialogErrorPermission's views from the dialogV_ ids: close goes to closeClick, next to
 * profileClick, and cancel to cancelClick.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogErrorPermission_ViewBinding implements Unbinder {

    public DialogErrorPermission_ViewBinding(final DialogErrorPermission target, View source) {


        View view;
        // A missing id or a view of the wrong class throws here with the quoted description,
        // before any click can happen.
        view = Utils.findRequiredView(source, R.id.dialogV_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogV_close, "field 'close'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });

        // The field is named next, but its click runs profileClick, the only handler that reports
        // true.
        view = Utils.findRequiredView(source, R.id.dialogV_next, "field 'next' and method 'profileClick'");
        target.next = Utils.castView(view, R.id.dialogV_next, "field 'next'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profileClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialogV_cancel, "field 'cancel' and method 'cancelClick'");
        target.cancel = Utils.castView(view, R.id.dialogV_cancel, "field 'cancel'", Button.class);
        // Debouncing drops a second tap that arrives before clicks are re-enabled, so one double
        // tap does not report the result twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelClick();
            }
        });


    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
