/*
 * Fills DialogCompleteShop's view fields from the inflated layout and routes taps to its handlers.
 * ButterKnife.bind in show finds this class by name and runs the constructor with the dialog
 * object and the layout root. Each lookup throws an IllegalStateException that names the field if
 * the id is missing or the view has the wrong type.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogCompleteShop_ViewBinding implements Unbinder {

    public DialogCompleteShop_ViewBinding(final DialogCompleteShop target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
        // A debouncing listener ignores rapid repeat taps, so one burst of taps runs closeClick a
        // single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeClick();
            }
        });
        // The local view variable is reused. The shop button's listener calls updateClick, which
        // delivers the callback result.
        view = Utils.findRequiredView(source, R.id.errorShop_shop, "field 'shop' and method 'updateClick'");
        target.shop = Utils.castView(view, R.id.errorShop_shop, "field 'shop'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.updateClick();
            }
        });
        // These views get no listener. They are only stored in the target's fields.
        target.title = Utils.findRequiredViewAsType(source, R.id.dialogempAye_titel, "field 'title'", TextView.class);
        target.txtBody = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'txtBody'", TextView.class);

    }

    @Override
    public void unbind() {

    }
}
