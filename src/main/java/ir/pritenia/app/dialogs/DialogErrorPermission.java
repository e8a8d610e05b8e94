/*
 * Shows a permission prompt from layout_per_dialog that cannot be cancelled, and reports the
 * user's choice through a ResultCallback. show stores the listener, builds and binds the dialog,
 * then shows it. The next button reports true, and the close and cancel buttons report false, each
 * after dismissing the dialog. The handlers use the listener and dialog that show sets, so show
 * must come first.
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

public class DialogErrorPermission {


    TextView close;

    Button next;

    Button cancel;



    Dialog dialog;
    ResultCallback listener;

    public void cancelClick() {
        dialog.dismiss();
        listener.onResult("", false);
    }
    public void closeClick() {
        dialog.dismiss();
        listener.onResult("", false);
    }

    public void profileClick()
    {


        dialog.dismiss();
        // The string argument is always empty; only the boolean carries the answer.
        listener.onResult("", true);

    }


    public void onInit() {

    }

    public void show(Context context, Activity act, ResultCallback listener) {
        this.listener = listener;
        dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater li = (LayoutInflater) act.getApplicationContext().getSystemService(act.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_per_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ButterKnife.bind(this, view);

        onInit();



        dialog.show();

    }

}
