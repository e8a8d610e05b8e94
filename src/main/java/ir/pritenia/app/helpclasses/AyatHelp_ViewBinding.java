/*
 * Fills AyatHelp's four view fields from the view tree ButterKnife passes in, mapping each layout
 * id to its field with a checked type cast.
 */
package ir.pritenia.app.helpclasses;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class AyatHelp_ViewBinding implements Unbinder {
    public AyatHelp_ViewBinding(final AyatHelp target, View source) {
        // Each lookup throws, naming its field, if the id is absent or the view has another type.
        // The toolbar_icon1 view becomes toolbar_menu.
        target.toolbar_menu = Utils.findRequiredViewAsType(source, R.id.toolbar_icon1, "field 'toolbar_menu'", TextView.class);
        target.add_credit = Utils.findRequiredViewAsType(source, R.id.ayat_add_credit, "field 'add_credit'", LinearLayout.class);
        target.show = Utils.findRequiredViewAsType(source, R.id.ayat_show, "field 'show'", Button.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.Ayat_btn, "field 'next'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
