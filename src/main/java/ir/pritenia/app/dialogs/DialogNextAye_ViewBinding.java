/*
 * Fills DialogNextAye's three text views by id with typed lookups and attaches no click listeners.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogNextAye_ViewBinding implements Unbinder {

    public DialogNextAye_ViewBinding(DialogNextAye target, View source) {



        // Each lookup throws with the quoted field name when its id is missing or the view is not
        // a TextView.
        target.aye_txt = Utils.findRequiredViewAsType(source, R.id.dialog_aye, "field 'aye_txt'", TextView.class);

        target.aye_no = Utils.findRequiredViewAsType(source, R.id.dialogAye_no, "field 'aye_no'", TextView.class);

        target.aye_sure = Utils.findRequiredViewAsType(source, R.id.dialogAye_sure, "field 'aye_sure'", TextView.class);



    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
