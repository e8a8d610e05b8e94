/*
 * Shows an error dialog with no title bar that back presses and outside taps cannot cancel. It
 * reports to the caller when its ok button is pressed. show stores the callback, inflates and
 * binds the layout, runs setupViews and opens the dialog. closeClick just dismisses, while okClick
 * dismisses and then reports an empty string with true. show must run first, because both handlers
 * read the dialog field that show sets.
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

public class DialogErrorBazar {
    TextView close;
    TextView title;
    Button ok;


    ResultCallback callback;

    Dialog dialog;
    public void setupViews() {


    }

    public void show(
            Context context,
            Activity activity,
            ResultCallback callback_,
            String message) {

        callback = callback_;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog cannot be cancelled, it closes through closeClick or okClick.
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_errorbazar_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Binding follows setContentView so that the ids resolve in the inflated layout.
        ButterKnife.bind(this, view);
        setupViews();
        dialog.show();
    }

    public void closeClick() {
        dialog.dismiss();

    }

    /**
     * A null callback given to show makes this call throw after the dismiss.
     */
    public void okClick() {
        dialog.dismiss();
        callback.onResult("",true);

    }

}
