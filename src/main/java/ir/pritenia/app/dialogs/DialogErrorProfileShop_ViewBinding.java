/*
 * Wires DialogErrorProfileShop to its layout. The close, profile and cancel views are found by
 * their dialogError_ ids, cast to TextView or Button, stored in the target, and routed to
 * closeClick, profileClick and cancelClick.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogErrorProfileShop_ViewBinding implements Unbinder {

    public DialogErrorProfileShop_ViewBinding(final DialogErrorProfileShop target, View source) {


        View view;
        // A missing id or wrong view class throws with the quoted description, so the layout must
        // define all three ids.
        view = Utils.findRequiredView(source, R.id.dialogError_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogError_close, "field 'close'", TextView.class);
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
        view = Utils.findRequiredView(source, R.id.dialogError_cancel, "field 'cancel' and method 'cancelClick'");
        target.cancel = Utils.castView(view, R.id.dialogError_cancel, "field 'cancel'", Button.class);
        // Debouncing ignores a second tap that lands before clicks are re-enabled, so one double
        // tap does not dismiss twice.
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
