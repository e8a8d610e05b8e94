/*
 * Connects DialogEmptyAyat's views to its fields and handlers when ButterKnife.bind runs in show.
 * Ids and names cross here: the dialogDelete_yes view fills field no and calls noClick, and the
 * dialogDelete_no view fills field update and calls updateClick, which opens DialogRestore. Every
 * lookup throws an IllegalStateException naming the field if the id is missing or the type
 * differs.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogEmptyAyat_ViewBinding implements Unbinder {

    public DialogEmptyAyat_ViewBinding(final DialogEmptyAyat target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
        // A debouncing listener ignores quick repeat taps, so the callback is not reported twice
        // by closeClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeClick();
            }
        });
        // The dialogDelete_yes view is stored in the field named no and calls noClick, which
        // reports an empty string with true.
        view = Utils.findRequiredView(source, R.id.dialogDelete_yes, "field 'no' and method 'noClick'");
        target.no = Utils.castView(view, R.id.dialogDelete_yes, "field 'no'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.noClick();
            }
        });
        // The dialogDelete_no view is stored in the field named update. Tapping it calls
        // updateClick and opens DialogRestore.
        view = Utils.findRequiredView(source, R.id.dialogDelete_no, "field 'update' and method 'updateClick'");
        target.update = Utils.castView(view, R.id.dialogDelete_no, "field 'update'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.updateClick();
            }
        });
        // The text view must be bound before show calls setupText, which writes the message into
        // it.
        target.text = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'text'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.dialogempAye_titel, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
