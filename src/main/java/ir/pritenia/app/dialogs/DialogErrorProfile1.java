/*
 * Holds the close and profile views that DialogErrorProfile1_ViewBinding fills, plus the click
 * handlers it calls.
 */
package ir.pritenia.app.dialogs;

import android.widget.Button;
import android.widget.TextView;

public class DialogErrorProfile1 {


    TextView close;

    Button profile;



    public void profileClick()
    {
        throw null;
    }

    public void closeClick() {
        throw null;
    }


}
