/*
 * Binds the views of DialogActivationCodeError: the constructor looks up each view by id in the
 * inflated layout, stores it in the target's field and attaches a debounced click listener that
 * calls the matching handler.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogActivationCodeError_ViewBinding implements Unbinder {
    public DialogActivationCodeError_ViewBinding(final DialogActivationCodeError target, View source) {
        View view;
        // findRequiredView throws when the id is absent from the layout; the string describes the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after the previous click, so a quick double tap reaches closeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialogActivation_ok, "field 'ok' and method 'okClick'");
        target.ok = Utils.castView(view, R.id.dialogActivation_ok, "field 'ok'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
