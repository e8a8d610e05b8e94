/*
 * Shows a dialog from layout_errorshop_dialog that cannot be cancelled, with body text that states
 * a count passed to show. It reports true to a ResultCallback only when the shop button runs
 * updateClick. show stores the listener and count, binds the views, fills the body and shows the
 * dialog. Close and no only dismiss, with no callback.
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

public class DialogErrorShop {


    TextView close;

    Button no;

    Button shop;

    TextView title;

    TextView txtBody;

    Dialog dialog;
    ResultCallback listener;
    int count;


    public void noClick() {

        dialog.dismiss();

    }
    public void closeClick() {

        dialog.dismiss();
    }

    public void updateClick()
    {


        dialog.dismiss();

        listener.onResult("", true);

    }


    public void updateBody() {
        // Places count between two fixed text parts. For example, with count 3 the number 3
        // appears in the middle of the message.
        txtBody.setText("کاربر گرامی، شما "+count+" آیه رایگان داشته و نیاز به خرید ندارید.");
    }

    public void show (Context context, Activity act, ResultCallback listener,int count){
        this.listener = listener;
        this.count = count;
        dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater li = (LayoutInflater) act.getApplicationContext().getSystemService(act.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_errorshop_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ButterKnife.bind(this, view);

        // Must run after binding, because txtBody is null until ButterKnife fills it.
        updateBody();


        dialog.show();

    }
}
