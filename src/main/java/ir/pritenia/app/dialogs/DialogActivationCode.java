/*
 * Shows a non-cancelable, untitled dialog with a transparent window background that displays a
 * message and, depending on a code string, either a login row or an ok row. show stores the
 * inputs, inflates the layout, lets ButterKnife fill the view fields and wire the click handlers
 * through the generated binding class, then calls updateViews before showing the dialog. Every
 * button dismisses the dialog; login also opens LoginActivity.
 */
package ir.pritenia.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.LoginActivity;
import ir.pritenia.app.callbacks.ResultCallback;

public class DialogActivationCode {
    Context context;
    String message;
    String code;
    /**
     * Created anew on each show call; the click handlers dismiss whichever dialog the last show
     * created.
     */
    Dialog dialog;

    TextView close;
    Button no;
    Button login;
    TextView title;
    Button ok;

    /**
     * After updateViews with a non-null code, exactly one of these two rows is visible.
     */
    LinearLayout ll_login;
    LinearLayout ll_ok;

    public void closeClick() {
        dialog.dismiss();
    }

    public void noClick() {
        dialog.dismiss();
    }

    public void okClick() {
        dialog.dismiss();
    }

    public void loginClick() {
        dialog.dismiss();
        // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an Activity,
        // such as an application context.
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void updateViews() {
        try {
            title.setText(message);
            // With a null code both rows keep the visibility the layout gives them.
            if(this.code == null) {
                //do nothing
            } else{
                // Example: code "2222" shows the login row and hides the ok row; any other
                // non-null code, such as "1000", does the reverse.
                if(this.code.equals("2222")) {
                    ll_login.setVisibility(View.VISIBLE);
                    ll_ok.setVisibility(View.GONE);
                } else {
                    ll_login.setVisibility(View.GONE);
                    ll_ok.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure, for instance a view field still null because binding did not run, is
            // logged to Crashlytics instead of thrown, so show still reaches dialog.show().
            Crashlytics.log("DialogActCode-init : "+e.getMessage());
        }
    }

    public void show(Context context, Activity activity, ResultCallback listener, String message, String code) {
        this.message = message;
        this.context = context;
        this.code = code;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        final LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_activationcode_dialog, null);
        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Must run before updateViews, since updateViews writes to the bound view fields.
        ButterKnife.bind(this, view);

        updateViews();

        dialog.show();
    }
}
