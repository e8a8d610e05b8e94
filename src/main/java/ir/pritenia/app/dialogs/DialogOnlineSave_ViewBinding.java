/*
 * Binds DialogOnlineSave's views from its layout. close, onlineSave and cancel are found, cast,
 * and routed to closeClick, onlineSave and cancelClick, and two text views are filled by typed
 * lookups.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogOnlineSave_ViewBinding implements Unbinder {

    public DialogOnlineSave_ViewBinding(final DialogOnlineSave target, View source) {


        View view;
        // Every lookup throws with its quoted description when the id is missing, so binding fails
        // before show reaches dialog.show.
        view = Utils.findRequiredView(source, R.id.dialogV_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogV_close, "field 'close'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });

        // The field and the handler share the name onlineSave; the click calls the method, not the
        // button.
        view = Utils.findRequiredView(source, R.id.dialogV_onlineSave, "field 'onlineSave' and method 'onlineSave'");
        target.onlineSave = Utils.castView(view, R.id.dialogV_onlineSave, "field 'onlineSave'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onlineSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialogV_cancel, "field 'cancel' and method 'cancelClick'");
        target.cancel = Utils.castView(view, R.id.dialogV_cancel, "field 'cancel'", Button.class);
        // Debounced, so one double tap calls cancelClick, and through it the listener, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelClick();
            }
        });




        // textView uses dialogempAye_text, the same id DialogErrorShop's binding reads for
        // txtBody.
        target.textView = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'textView'", TextView.class);



        target.title = Utils.findRequiredViewAsType(source, R.id.dialogError_title, "field 'title'", TextView.class);



    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
