/*
 * Shows a message dialog that back presses and outside taps cannot cancel. It either reports back
 * or hands off to a DialogRestore dialog. show stores the message, context, activity and callback,
 * inflates and binds the layout, then writes the message into the bound text view before opening
 * the dialog. The close and no handlers report an empty string with true when a callback is set.
 * updateClick passes the same context, activity and callback on to DialogRestore instead of
 * reporting.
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

public class DialogEmptyAyat {
    TextView close;
    TextView title;
    TextView text;
    Button no;
    Button update;

    Activity activity;

    ResultCallback callback;
    Context context;
    Dialog dialog;
    String message;

    /**
     * The bound text field must already be set, so this runs only after ButterKnife.bind in show.
     * Called earlier, text would still be null.
     */
    public void setupText() {

        text.setText(message);

    }
    public void show(String message,
            Context context,
            Activity activity,
            ResultCallback callback_) {
        this.context=context;
        callback = callback_;
        // The activity is kept because updateClick needs it to create the follow-up dialog.
        this.activity=activity;
        this.message=message;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_emptyayat_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        setupText();
        dialog.show();
    }

    /**
     * The null check lets show be called with no callback. In that case closing just dismisses.
     */
    public void closeClick() {
        dialog.dismiss();
        if (callback!=null)
            callback.onResult("",true);

    }

    /**
     * Same behavior as closeClick: dismiss, then report an empty string with true if a callback
     * exists.
     */
    public void noClick() {
        dialog.dismiss();
        if (callback!=null)
            callback.onResult("",true);

    }

    /**
     * Does not call the callback itself. The same callback object is handed to DialogRestore,
     * which receives any result from there on.
     */
    public void updateClick() {
        dialog.dismiss();
        new DialogRestore().show(context,activity,callback);

    }

}
