/*
 * Connects DialogDeleteAyeError's close, no and delete views to its fields and handlers. The
 * constructor runs when ButterKnife.bind is called in show. Each lookup throws an
 * IllegalStateException naming the field if the id is absent or the view has another type. Each
 * listener is a debouncing one, so quick repeat taps are ignored.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogDeleteAyeError_ViewBinding implements Unbinder {

    public DialogDeleteAyeError_ViewBinding(final DialogDeleteAyeError target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
        // The close text only dismisses the dialog, through closeClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeClick();
            }
        });
        // The no button goes to noClick, which also just dismisses.
        view = Utils.findRequiredView(source, R.id.dialogDelete_no, "field 'no' and method 'noClick'");
        target.no = Utils.castView(view, R.id.dialogDelete_no, "field 'no'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.noClick();
            }
        });
        // The yes id fills the field named delete and calls updateClick, so this button is the one
        // that confirms and reaches the callback.
        view = Utils.findRequiredView(source, R.id.dialogDelete_yes, "field 'delete' and method 'updateClick'");
        target.delete = Utils.castView(view, R.id.dialogDelete_yes, "field 'delete'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.updateClick();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
