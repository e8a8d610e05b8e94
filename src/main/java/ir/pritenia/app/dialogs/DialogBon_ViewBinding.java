package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

/**
 * Binds the code entry dialog; the close id is shared with the activation dialogs.
 */
public class DialogBon_ViewBinding implements Unbinder {
    private DialogBon target;

    private View viewDialogDelete_close;

    private View viewShop_send_bon;

    public DialogBon_ViewBinding(final DialogBon target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
        viewDialogDelete_close = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        // The text field has no handler and is read only when send is pressed.
        target.bon = Utils.findRequiredViewAsType(source, R.id.shop_bon, "field 'bon'", EditText.class);
        view = Utils.findRequiredView(source, R.id.shop_send_bon, "field 'sendBon' and method 'sendBon_click'");
        target.sendBon = Utils.castView(view, R.id.shop_send_bon, "field 'sendBon'", TextView.class);
        viewShop_send_bon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendBon_click();
            }
        });
    }

    @Override
    public void unbind() {
        DialogBon target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.bon = null;
        target.sendBon = null;

        viewDialogDelete_close.setOnClickListener(null);
        viewDialogDelete_close = null;

        viewShop_send_bon.setOnClickListener(null);
        viewShop_send_bon = null;
    }
}
