/*
 * Shows an error dialog with no title bar that back presses and outside taps cannot cancel, and
 * that can send the user to another screen. It has no callback: the ok button opens
 * AboutUsActivity and the retry button opens StartActivity, while close only dismisses. show keeps
 * the given context for those launches, inflates and binds the layout, and opens the dialog. show
 * must run before any handler.
 */
package ir.pritenia.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.AboutUsActivity;
import ir.pritenia.app.activities.StartActivity;

public class DialogErrorBazarConection {
    TextView close;
    TextView title;
    Button ok;
    Button retry;


    Dialog dialog;
    Context context;
    public void setupViews() {


    }

    public void show(
            Context context_,
            Activity activity) {

        // The stored context is used later to build the Intents and start the activities.
        context=context_;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog cannot be cancelled, the user leaves through close, ok or retry.
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_errorbazarconection_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        setupViews();
        dialog.show();
    }

    public void closeClick() {
        dialog.dismiss();

    }

    public void okClick() {
        dialog.dismiss();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is not an
        // Activity. The dialog is dismissed first, so it is not left open over the new screen.
        context.startActivity(new Intent(context, AboutUsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));


    }

    public void retryClick() {
        dialog.dismiss();
        // Same launch pattern as okClick, but it opens StartActivity, so the user is taken back
        // through that screen.
        context.startActivity(new Intent(context, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }

}
