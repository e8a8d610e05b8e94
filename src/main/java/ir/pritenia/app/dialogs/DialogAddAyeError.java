/*
 * Shows a non-cancelable, untitled dialog with a caller-supplied title and message plus close, ok
 * and help buttons. show stores the texts and context, inflates the layout, binds views through
 * ButterKnife, fills the texts in updateViews, shows the dialog and then installs a key listener.
 * Close and ok dismiss; help opens HelpActivity while the dialog stays open.
 */
package ir.pritenia.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.HelpActivity;

public class DialogAddAyeError {


    Context context;
    Dialog dialog;
    /**
     * Kept so updateViews, which runs after binding, can copy them into the views.
     */
    String message, titleText;
    TextView textView;
    TextView close;
    Button ok;
    Button help;
    TextView title;
    TextView title_t;

    public void closeClick() {
        dialog.dismiss();
    }

    public void okClick() {
        dialog.dismiss();
    }

    public void helpClick() {

        // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK, which is needed when
        // context is not an Activity.
        context.startActivity(new Intent(context, HelpActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void updateViews() {

        // message goes to textView and titleText to title_t.
        textView.setText(message);
        title_t.setText(titleText);
    }

    public void show(Context context, Activity activity, String message, String titleText) {
        this.context = context;
        this.message = message;
        this.titleText = titleText;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        final LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_dialog_addaye, null);
        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ButterKnife.bind(this, view);

        updateViews();

        dialog.show();
        // The listener returns true for every key, so the dialog consumes all key events; the back
        // key also dismisses it, which setCancelable(false) alone would not do.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DialogAddAyeError.this.dialog.dismiss();
                }
                return true;
            }
        });
    }

}
