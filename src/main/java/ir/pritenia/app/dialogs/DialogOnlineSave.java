/*
 * Shows an online-save dialog from layout_onlinesave_dialog that cannot be cancelled. Its save
 * button either opens BackUpActivity or shows a toast instead. show stores the context and
 * listener, then builds, binds and shows the dialog. Close and cancel dismiss and report true to
 * the listener, while the save button dismisses without calling it.
 */
package ir.pritenia.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.BackUpActivity;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;

public class DialogOnlineSave {




    Context context;
    TextView close;

    Button onlineSave;

    Button cancel;

    TextView textView;

    TextView title;
    Dialog dialog;
    ResultCallback listener;

    public void cancelClick() {
        dialog.dismiss();
        // Cancel and close both report true, so the listener cannot tell them apart.
        listener.onResult("", true);
    }
    public void closeClick() {
        dialog.dismiss();
        listener.onResult("", true);
    }

    public void onlineSave()
    {

        dialog.dismiss();

        DatabaseHelper databaseHelper= new DatabaseHelper(context);

        // Continues only when the table named by G.guestUserTable has zero rows; any row there
        // leads to the other toast.
        if (databaseHelper.getTableCount(G.guestUserTable)==0)
        {

            // A nonzero count for G.userId opens the backup screen, and zero shows a toast and
            // opens nothing. NEW_TASK lets a context that is not an Activity start it.
            if (databaseHelper.countUsersOf(G.userId)!=0) {
                context.startActivity(new Intent(context, BackUpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }else {
                Toast.makeText(context,"اطلاعاتی برای ذخیره وجود ندارد", Toast.LENGTH_LONG).show();
            }


        }else {
            Toast.makeText(context,"این قسمت برای مهمان فعال نیست", Toast.LENGTH_LONG).show();
        }
    }


    public void onInit() {


    }

    public void show (Context context, Activity act, ResultCallback listener){
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater li = (LayoutInflater) act.getApplicationContext().getSystemService(act.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_onlinesave_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ButterKnife.bind(this, view);

        onInit();



        dialog.show();

    }

}
