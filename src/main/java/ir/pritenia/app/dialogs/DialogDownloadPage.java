/*
 * Shows a two-button dialog that back presses and outside taps cannot cancel, with a close
 * control, title and text. Only noClick reports to the caller, with an empty string and true,
 * while closeClick and updateClick just dismiss. show stores the callback, inflates and binds the
 * layout, runs setupViews and opens the dialog. show must run before the handlers, because they
 * read the dialog and callback fields.
 */
package ir.pritenia.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;

public class DialogDownloadPage {
    TextView close;
    TextView title;
    TextView text;
    Button no;
    Button yes;


    ResultCallback callback;

    Dialog dialog;
    public void setupViews() {


    }

    public void show(
            Context context,
            Activity activity,
            ResultCallback callback_) {

        callback = callback_;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so the handlers are the way it closes.
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_downloadpage_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Must follow setContentView so that the binding finds the ids in this view.
        ButterKnife.bind(this, view);
        setupViews();
        dialog.show();
    }

    public void closeClick(){
        dialog.dismiss();
    }


    /**
     * Reports an empty string with true after dismissing. The binding class ties this handler to
     * the view with id dialogDelete_no.
     */
    public void noClick()
    {
        dialog.dismiss();
        callback.onResult("",true);
    }


    /**
     * Dismisses without a result. The binding class ties it to the view with id dialogDelete_yes.
     */
    public void updateClick() {
        dialog.dismiss();
    }

}
