/*
 * Shows a dialog from layout_dialog_profileshop that cannot be cancelled. Its profile button opens
 * SignUp2Activity when the last stored user's profile is incomplete, passing along the action
 * given to show. show saves the context and action, builds, binds and shows the dialog, and then
 * installs a key listener. Close and cancel only dismiss. Every handler uses state that show sets,
 * so show must come first.
 */
package ir.pritenia.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.SignUp2Activity;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.helper.DatabaseHelper;

public class DialogErrorProfileShop {


    TextView close;

    Button profile;

    Button cancel;



    String action;

    Context context;
    Dialog dialog;

    public void cancelClick() {
        dialog.dismiss();
    }
    public void closeClick() {
        dialog.dismiss();
    }

    public void profileClick() {
        dialog.dismiss();
        DatabaseHelper db = new DatabaseHelper(context);
        NotificationDraft lastUser = db.getLastUser();
        if (lastUser != null) {
            // محاسبه وضعیت موجود
            if (lastUser.getNationalCode().isEmpty() ||
                    lastUser.getFirstName().isEmpty() ||
                    lastUser.getLastName().isEmpty() ||
                    lastUser.getGender() <= 0) {

                // The act extra carries the action from show unchanged. NEW_TASK lets the activity
                // start from a context that is not an Activity.
                context.startActivity(new Intent(context, SignUp2Activity.class).putExtra("act",action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }


    public void onInit() {

    }

    public void show(Context context, Activity act,String action) {

        this.context = context;
        this.action = action;
        dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater li = (LayoutInflater) act.getApplicationContext().getSystemService(act.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_dialog_profileshop, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ButterKnife.bind(this, view);

        onInit();



        dialog.show();

        // Registered after show. It returns true for every key, so it consumes them all, and it
        // dismisses on back, so back closes the dialog even though setCancelable(false) was set.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }

        });

    }
}
