/*
 * Connects DialogErrorBazarConection's close, title, ok and retry views to its fields and handlers
 * when ButterKnife.bind runs in show. Each lookup throws an IllegalStateException naming the field
 * if the id is missing or the view has the wrong type. The three clickable views get debouncing
 * listeners, so quick repeat taps do not start an activity twice.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogErrorBazarConection_ViewBinding implements Unbinder {

    public DialogErrorBazarConection_ViewBinding(final DialogErrorBazarConection target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
        // The close text calls closeClick, which dismisses without launching anything.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeClick();
            }
        });
        // The field named title is filled from the dialogempAye_text id and gets no listener.
        target.title = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialogActivation_ok, "field 'ok' and method 'okClick'");
        target.ok = Utils.castView(view, R.id.dialogActivation_ok, "field 'ok'", Button.class);
        // The ok button calls okClick, which opens AboutUsActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.okClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialErrorBC_retry, "field 'retry' and method 'retryClick'");
        target.retry = Utils.castView(view, R.id.dialErrorBC_retry, "field 'retry'", Button.class);
        // The retry button calls retryClick, which opens StartActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.retryClick();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
