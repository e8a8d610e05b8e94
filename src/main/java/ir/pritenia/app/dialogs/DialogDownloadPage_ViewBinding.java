/*
 * Connects DialogDownloadPage's views to its fields and handlers when ButterKnife.bind runs in
 * show. Field names and ids cross here: the dialogDelete_yes view fills field no and calls
 * updateClick, and the dialogDelete_no view fills field yes and calls noClick. So the result
 * reaches the callback from the view with id dialogDelete_no. A missing id or wrong view type
 * throws an IllegalStateException naming the field.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogDownloadPage_ViewBinding implements Unbinder {

    public DialogDownloadPage_ViewBinding(final DialogDownloadPage target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
        // The listener is a debouncing one, so quick repeat taps on close run closeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeClick();
            }
        });
        // The dialogDelete_yes view is stored in the field named no and calls updateClick, which
        // dismisses without calling back.
        view = Utils.findRequiredView(source, R.id.dialogDelete_yes, "field 'no' and method 'updateClick'");
        target.no = Utils.castView(view, R.id.dialogDelete_yes, "field 'no'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.updateClick();
            }
        });
        // The dialogDelete_no view is stored in the field named yes and calls noClick, which
        // dismisses and then reports an empty string with true.
        view = Utils.findRequiredView(source, R.id.dialogDelete_no, "field 'yes' and method 'noClick'");
        target.yes = Utils.castView(view, R.id.dialogDelete_no, "field 'yes'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.noClick();
            }
        });
        // The text and title views get no listener. They are only stored in fields.
        target.text = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'text'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.dialogempAye_titel, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
