/*
 * Shows a non-cancelable, untitled dialog with a text field and a send view, and reports the
 * entered text to a ResultCallback. show keeps the listener, inflates layout_bon_dialog, binds
 * views through ButterKnife and shows the dialog. Close dismisses without calling the listener.
 */
package ir.pritenia.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;

public class DialogBon {

    Dialog dialog;

    TextView close;

    EditText bon;

    TextView sendBon;

    ResultCallback listener;

    public void closeClick() {
        dialog.dismiss();
    }

    public void sendBon_click() {
        dialog.dismiss();
        // Empty input reports ("", false); any other input, even only spaces, is passed untrimmed
        // with true, so " ab " arrives as " ab ". dismiss is called first, so the callback runs
        // with the dialog already closing.
        if (bon.getText().toString().isEmpty())
            listener.onResult("", false);
        else
            listener.onResult(bon.getText().toString(), true);
    }

    public void setupViews() {

    }

    public void show(Context context, Activity activity, ResultCallback listener) {
        this.listener = listener;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        final LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_bon_dialog, null);
        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ButterKnife.bind(this, view);

        setupViews();

        dialog.show();
    }

}
