/*
 * Shows a modal dialog with no title bar that back presses and outside taps cannot cancel, and
 * reports through a ResultCallback when its shop button is pressed. show must run before either
 * click handler, because it creates the Dialog and stores the callback that they use. The
 * companion binding class connects the close text to closeClick and the shop button to
 * updateClick.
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

public class DialogCompleteShop {
    TextView close;
    TextView title;
    TextView txtBody;
    Button shop;


    ResultCallback callback;

    Dialog dialog;
    public void setupViews() {


    }

    public void show(
            Context context,
            Activity activity,
            ResultCallback callback_,
            int level) {

        callback = callback_;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog cannot be cancelled, it closes through closeClick or updateClick.
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so the root element's layout_width and layout_height are not turned
        // into layout params at this point.
        View view = inflater.inflate(R.layout.layout_completeshop_dialog, null);
        dialog.setContentView(view);
        // The window background is made transparent so that the layout's own background shape
        // shows instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Binding must follow inflation, because the binding constructor looks up ids inside this
        // view to fill the fields and attach the click listeners.
        ButterKnife.bind(this, view);
        setupViews();
        dialog.show();
    }

    public void closeClick() {
        dialog.dismiss();

    }

    /**
     * Dismisses first, then reports an empty string with true. A null callback given to show makes
     * this call throw, while closeClick reports nothing.
     */
    public void updateClick() {
        dialog.dismiss();
        callback.onResult("",true);


    }

}
