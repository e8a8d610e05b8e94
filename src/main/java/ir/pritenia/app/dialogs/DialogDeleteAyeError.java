/*
 * Shows a confirmation dialog with close, no and delete controls that back presses and outside
 * taps cannot cancel. show stores the context and callback, inflates the layout, binds the views,
 * runs setupViews and opens the dialog. closeClick and noClick just dismiss it, while updateClick
 * dismisses it and then reports an empty string with true. show must come first, because every
 * handler reads the dialog field that show sets.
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
import ir.pritenia.app.helper.DatabaseHelper;

public class DialogDeleteAyeError {
    TextView close;
    Button no;
    Button delete;


    ResultCallback callback;
    Context context;
    Dialog dialog;
    public void setupViews() {

        DatabaseHelper db = new DatabaseHelper(context);

    }
    public void show(
            Context context,
            Activity activity,
            ResultCallback callback_) {
        // Stored before setupViews runs, which depends on it.
        this.context=context;
        callback = callback_;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog cannot be cancelled, the caller only gets a result when updateClick
        // runs.
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_dialog_delete_error, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Must follow setContentView so that the binding finds the ids in the inflated view.
        // setupViews runs after it, with the fields already filled.
        ButterKnife.bind(this, view);
        setupViews();
        dialog.show();
    }

    public void closeClick() {
        dialog.dismiss();

    }

    public void noClick() {
        dialog.dismiss();

    }

    /**
     * updateClick is the only handler that reaches the callback. Leaving through close or no gives
     * the caller no result at all.
     */
    public void updateClick() {
        dialog.dismiss();
        callback.onResult("",true);
    }

}
