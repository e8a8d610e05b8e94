/*
 * Binds the views of DialogBon: the constructor finds the close view, the bon edit field and the
 * send view by id, stores them in the target and attaches debounced click listeners to close and
 * send that call closeClick and sendBon_click.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogBon_ViewBinding implements Unbinder {
    public DialogBon_ViewBinding(final DialogBon target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        // The edit field takes no clicks; sendBon_click reads its text when send is tapped.
        target.bon = Utils.findRequiredViewAsType(source, R.id.shop_bon, "field 'bon'", EditText.class);
        view = Utils.findRequiredView(source, R.id.shop_send_bon, "field 'sendBon' and method 'sendBon_click'");
        target.sendBon = Utils.castView(view, R.id.shop_send_bon, "field 'sendBon'", TextView.class);
        // Debouncing helps keep a rapid double tap from running sendBon_click, and so the
        // callback, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendBon_click();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
