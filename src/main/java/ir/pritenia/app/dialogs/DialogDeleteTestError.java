/*
 * Shows a confirmation dialog for one test id that back presses and outside taps cannot cancel. It
 * returns that id through the ResultCallback when the delete button is pressed. show stores the
 * context, callback and id, inflates the layout, binds it, runs setupViews and opens the dialog.
 * The close and no handlers just dismiss, and updateClick dismisses and then reports. show must
 * run before any handler, because the dialog and callback fields are set there.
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

public class DialogDeleteTestError {
    TextView close;
    Button no;
    Button delete;


    ResultCallback callback;
    Context context;
    Dialog dialog;
    String testId;
    public void setupViews() {

        DatabaseHelper db = new DatabaseHelper(context);

    }
    public void show(
            Context context,
            Activity activity,
            ResultCallback callback_,String testId_) {
        this.context=context;
        callback = callback_;
        // The id is kept so that updateClick can hand it back. For example, show(ctx, act, cb,
        // "42") followed by a delete tap leads to cb.onResult("42", true).
        testId=testId_;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so it closes through one of the three handlers.
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_dialog_delete_test, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Binding follows setContentView so that the ids resolve inside the inflated layout.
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

    public void updateClick() {
        dialog.dismiss();
        // Dismisses before reporting, so the dialog is already closing when the caller acts on the
        // id.
        callback.onResult(testId,true);
    }

}
