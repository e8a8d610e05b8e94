/*
 * Shows a login-error dialog that cannot be cancelled and has no title. Its profile button opens
 * SignUp3Activity when the most recently stored user has an empty teacher mobile. show stores the
 * context, builds the dialog, inflates layout_login_error_dialog, binds views and handlers through
 * ButterKnife, and then shows it. closeClick and profileClick use the dialog and context that show
 * sets, so show must run first.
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
import ir.pritenia.app.activities.SignUp3Activity;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.helper.DatabaseHelper;

public class DialogErrorLogin {


    TextView close;


    Button profile;


    Context context;
    Dialog dialog;

    public void closeClick() {
        dialog.dismiss();

    }

    public void profileClick()
    {

        dialog.dismiss();
        // Reads the last user from a new DatabaseHelper. If there is none, or its teacher mobile
        // is not empty, the dialog only closes.
        NotificationDraft lastUser = new DatabaseHelper(context).getLastUser();
        if (lastUser != null) {
            if (lastUser.getTeacherMobile().isEmpty()) {

                // NEW_TASK lets the stored context start the activity even when that context is
                // not an Activity.
                context.startActivity(new Intent(context, SignUp3Activity.class).putExtra("act", "result").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }


    public void onInit() {

    }

    public void show(Context context, Activity act) {

        this.context = context;
        dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater li = (LayoutInflater) act.getApplicationContext().getSystemService(act.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_login_error_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ButterKnife.bind(this, view);

        onInit();



        dialog.show();

    }


}
