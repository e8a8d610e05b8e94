/*
 * Holds the close, profile and text views that DialogErrorNationalCode1_ViewBinding fills, plus
 * the two click handlers it calls.
 */
package ir.pritenia.app.dialogs;

import android.widget.Button;
import android.widget.TextView;

public class DialogErrorNationalCode1 {


    TextView close;

    Button profile;

    TextView text;



    public void profileClick() {
        throw null;
    }

    public void closeClick() {
        throw null;
    }


}
