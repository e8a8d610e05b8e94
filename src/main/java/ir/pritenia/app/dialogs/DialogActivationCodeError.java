/*
 * Shows a fixed, non-cancelable, untitled error dialog from its own layout with a transparent
 * window background; ButterKnife binds the close text and the ok button, and both simply dismiss
 * the dialog.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;

public class DialogActivationCodeError {

    Dialog dialog;

    TextView close;
    Button ok;

    public void closeClick() {
        dialog.dismiss();
    }

    public void okClick() {
        dialog.dismiss();
    }

    public void setupViews() {
    }

    public void show(Context context, Activity activity) {

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps leave it open; only the close or ok
        // views dismiss it.
        dialog.setCancelable(false);

        final LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_actcodeerror_dialog, null);
        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Wires closeClick and okClick; it must come after setContentView so the views exist in
        // the inflated tree.
        ButterKnife.bind(this, view);

        setupViews();

        dialog.show();
    }

}
