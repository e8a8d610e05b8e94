/*
 * Shows a non-cancelable, untitled dialog with fixed title and button labels and a caller-supplied
 * message. show stores the context and message, inflates layout_per_dialog, binds views through
 * ButterKnife, overwrites the labels in populateTexts and shows the dialog. Close and cancel only
 * dismiss; next dismisses and then starts BazarPaymentActivity.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.BazarPaymentActivity;

public class DialogAddAyeShop {
    Context context;
    String message;

    TextView close;
    Button next;
    Button cancel;
    TextView title;
    TextView textView;

    Dialog dialog;

    public void closeClick() {
        dialog.dismiss();
    }

    public void cancelClick() {
        dialog.dismiss();
    }

    public void NextClick() {
        dialog.dismiss();
        // The dialog is dismissed before the activity starts; FLAG_ACTIVITY_NEW_TASK allows
        // starting it from a non-Activity context.
        context.startActivity(new Intent(context, BazarPaymentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void populateTexts() {
        // These labels are set in code after binding, so they override whatever the layout gives
        // the title, cancel and next views; only textView takes caller text.
        title.setText("\u0627\u0641\u0632\u0627\u06cc\u0634 \u0645\u0648\u062c\u0648\u062f\u06cc ");
        textView.setText(message);
        cancel.setText("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645");
        next.setText("\u0647\u062f\u06cc\u0647 \u0628\u0633\u062a\u0647 \u0622\u06cc\u0647");
    }

    public void show(Context context, Activity activity, String message) {
        this.context = context;
        this.message = message;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        final LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_per_dialog, null);
        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ButterKnife.bind(this, view);

        populateTexts();

        dialog.show();
    }

}
