/*
 * Binds the views of DialogAddAyeShop: the constructor finds each required view by id, casts it
 * into the target's field and attaches debounced listeners to close, next and cancel that call
 * closeClick, NextClick and cancelClick. The message and title text views get no listener and are
 * filled by populateTexts.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogAddAyeShop_ViewBinding implements Unbinder {
    public DialogAddAyeShop_ViewBinding(final DialogAddAyeShop target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.dialogV_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogV_close, "field 'close'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        // next is the only button that leads to another screen, through NextClick starting
        // BazarPaymentActivity.
        view = Utils.findRequiredView(source, R.id.dialogV_next, "field 'next' and method 'NextClick'");
        target.next = Utils.castView(view, R.id.dialogV_next, "field 'next'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.NextClick();
            }
        });
        // cancel dismisses like close; populateTexts replaces its label.
        view = Utils.findRequiredView(source, R.id.dialogV_cancel, "field 'cancel' and method 'cancelClick'");
        target.cancel = Utils.castView(view, R.id.dialogV_cancel, "field 'cancel'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick();
            }
        });
        // Both ids must exist in the inflated layout, or findRequiredViewAsType throws during
        // show.
        target.textView = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'textView'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.dialogError_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
