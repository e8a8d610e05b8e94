/*
 * Binds the views of DialogActivationCode: the constructor finds each required view by id in the
 * inflated layout, casts it into the target's field and, for the four clickable views, attaches a
 * debounced listener that forwards to the target's handler. Close, no, login and ok each map to a
 * method that dismisses the dialog, with login also starting LoginActivity; title and the two row
 * layouts get no listener and are written by updateViews.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogActivationCode_ViewBinding implements Unbinder {
    public DialogActivationCode_ViewBinding(final DialogActivationCode target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        // The view with id dialogDelete_yes fills the field no and triggers noClick, which only
        // dismisses.
        view = Utils.findRequiredView(source, R.id.dialogDelete_yes, "field 'no' and method 'noClick'");
        target.no = Utils.castView(view, R.id.dialogDelete_yes, "field 'no'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialogActivation_login, "field 'login' and method 'loginClick'");
        target.login = Utils.castView(view, R.id.dialogActivation_login, "field 'login'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick();
            }
        });
        // The message view has id dialogempAye_text and is stored in the field title, which
        // updateViews fills with the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialogActivation_ok, "field 'ok' and method 'okClick'");
        target.ok = Utils.castView(view, R.id.dialogActivation_ok, "field 'ok'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClick();
            }
        });
        // These rows take no clicks; updateViews toggles their visibility from the code string, so
        // both ids must exist or findRequiredViewAsType throws.
        target.ll_login = Utils.findRequiredViewAsType(source, R.id.dialogActivation_ll_login, "field 'll_login'", LinearLayout.class);
        target.ll_ok = Utils.findRequiredViewAsType(source, R.id.dialogActivation_ll_ok, "field 'll_ok'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
