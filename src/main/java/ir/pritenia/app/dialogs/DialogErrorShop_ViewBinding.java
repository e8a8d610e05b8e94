/*
 * Binds DialogErrorShop. close, no and shop are found, cast, and routed to closeClick, noClick and
 * updateClick. title and txtBody are filled by typed lookups with no listener.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogErrorShop_ViewBinding implements Unbinder {

    public DialogErrorShop_ViewBinding(final DialogErrorShop target, View source) {


        View view;
        // The close id has a dialogDelete_ prefix, unlike the errorShop_ buttons. Each lookup
        // throws if its id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });


        view = Utils.findRequiredView(source, R.id.errorShop_no, "field 'no' and method 'noClick'");
        target.no = Utils.castView(view, R.id.errorShop_no, "field 'no'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noClick();
            }
        });


        // The button stored as shop runs updateClick, the only handler that calls the listener.
        view = Utils.findRequiredView(source, R.id.errorShop_shop, "field 'shop' and method 'updateClick'");
        target.shop = Utils.castView(view, R.id.errorShop_shop, "field 'shop'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateClick();
            }
        });



        target.title = Utils.findRequiredViewAsType(source, R.id.dialogempAye_titel, "field 'title'", TextView.class);

        // txtBody must be set here before show calls updateBody, or setText would be called on
        // null.
        target.txtBody = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'txtBody'", TextView.class);

    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
