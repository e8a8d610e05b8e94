/*
 * Shows a restore prompt from layout_restore_dialog that cannot be cancelled. It either opens
 * RestoreActivity or reports back to an optional ResultCallback. show stores the listener and
 * context, then builds, binds and shows the dialog. noClick and closeClick dismiss and report true
 * when a listener was given. updateClick dismisses and starts the restore screen without calling
 * the listener.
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

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.RestoreActivity;
import ir.pritenia.app.callbacks.ResultCallback;

public class DialogRestore {


    TextView close;

    Button no;

    Button update;

    TextView title;

    Context context;

    Dialog dialog;
    ResultCallback listener;

    public void noClick() {
        dialog.dismiss();
        // A null listener is allowed here; the dialog then only closes.
        if(listener != null)
            listener.onResult("", true);

    }
    public void closeClick() {
        dialog.dismiss();
        if(listener != null)
            listener.onResult("", true);
    }

    public void updateClick()
    {

        dialog.dismiss();
        // NEW_TASK lets the stored context start the activity even when it is not an Activity.
        context.startActivity(new Intent(context, RestoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }


    public void onInit() {

    }

    public void show (Context context, Activity act, ResultCallback listener){
        this.listener = listener;
        this.context = context;
        dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater li = (LayoutInflater) act.getApplicationContext().getSystemService(act.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_restore_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ButterKnife.bind(this, view);

        onInit();



        dialog.show();

    }

}
