/*
 * Connects DialogErrorBazar's close, title and ok views to its fields and handlers when
 * ButterKnife.bind runs in show. A missing id or a wrong view type throws an IllegalStateException
 * that names the field. Debouncing listeners ignore rapid repeat taps.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogErrorBazar_ViewBinding implements Unbinder {

    public DialogErrorBazar_ViewBinding(final DialogErrorBazar target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
        // The close text calls closeClick, which dismisses without reporting.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeClick();
            }
        });
        // The title field is filled from the dialogempAye_text id and has no listener.
        target.title = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialogActivation_ok, "field 'ok' and method 'okClick'");
        target.ok = Utils.castView(view, R.id.dialogActivation_ok, "field 'ok'", Button.class);
        // The ok button calls okClick, which dismisses and then reports an empty string with true.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.okClick();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
