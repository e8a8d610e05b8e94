/*
 * Holds a dialog and three text views; isShowing returns false while the dialog is null.
 */
package ir.pritenia.app.dialogs;

import android.app.Dialog;
import android.widget.TextView;

public class DialogNextAye {

    Dialog dialog;


    TextView aye_txt;


    TextView aye_no;

    TextView aye_sure;

    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        else
            return false;
    }
}
