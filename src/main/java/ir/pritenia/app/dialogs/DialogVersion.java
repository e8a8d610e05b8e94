/*
 * Shows a non-cancelable update prompt with fixed texts. show keeps the context and activity,
 * inflates the version layout and binds it. fillTexts then sets the title and message and hides
 * the desc block before the dialog is shown. Update dismisses and passes the stored context to a
 * static method on G; close and no only dismiss.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.helper.G;

public class DialogVersion {

    Context context;
    Activity activity;
    Dialog dialog;
    TextView close;
    TextView versionNo;
    TextView description;
    TextView text;
    TextView title;
    Button no;
    Button update;
    LinearLayout desc;


    public void closeClick() {
        dialog.dismiss();
    }

    public void updateClick() {
        dialog.dismiss();
        G.openMyketPage(context);
    }

    public void noClick() {
        dialog.dismiss();
    }

    /**
     * Runs after binding, so title, desc and text are set; versionNo and description keep the
     * layout's own content.
     */
    public void fillTexts() {
        title.setText("بروزرسانی");
        desc.setVisibility(View.GONE);
        text.setText("کاربر گرامی، در صورت تمایل برنامه را بروزرسانی کنید");
    }

    public void show(Context _context, Activity act) {
        context = _context;
        activity = act;
        dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        LayoutInflater li = (LayoutInflater) act.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_v_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ButterKnife.bind(this, view);

        fillTexts();

        dialog.show();
    }
}
