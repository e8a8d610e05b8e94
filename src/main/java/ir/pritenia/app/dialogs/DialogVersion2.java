/*
 * Shows a non-cancelable update prompt built from the static G.latestVersion. show stores the
 * context, activity and callback, inflates the version layout, binds it, fills it through
 * populateTexts and then shows it. The update button opens G.websiteUrl in a viewer and closes the
 * dialog without calling the callback. Close and no share one outcome: they end the task's
 * activities when the version is featured and otherwise report ("", true) so the caller can
 * continue.
 */
package ir.pritenia.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.model.PlanInfo;

/**
 * Update prompt driven by G.latestVersion: when isFeatured is true the update is mandatory.
 */
public class DialogVersion2 {

    ResultCallback listener;
    Context context;
    Dialog dialog;
    Activity activity;
    TextView close;
    TextView versionNo;
    TextView description;
    TextView text;
    TextView title;
    Button no;
    Button update;


    /**
     * finishAffinity finishes this activity together with the activities below it in the same task
     * that share its affinity.
     */
    public void closeClick() {
        dialog.dismiss();
        if (G.latestVersion.isFeatured())
            activity.finishAffinity();
        else
            listener.onResult("", true);
    }

    public void updateClick() {
        dialog.dismiss();
        String url = G.websiteUrl;
        Intent i = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity,
        // such as an application context.
        i.setData(Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public void noClick() {
        dialog.dismiss();
        if (G.latestVersion.isFeatured())
            activity.finishAffinity();
        else
            listener.onResult("", true);
    }

    public void populateTexts() {
        DatabaseHelper myDbHelper = new DatabaseHelper(context);
        PlanInfo planInfo = G.latestVersion;
        // With null settings no text is filled and the layout's defaults remain; closeClick and
        // noClick would still read latestVersion.
        if (planInfo != null) {
            // The plan's title goes into the description view and its description into versionNo.
            description.setText(planInfo.getTitle());
            versionNo.setText(G.latestVersion.getDescription());
            // A featured version hides the no button, leaving close and update. Otherwise no is
            // shown again and the milder title and text are used.
            if (G.latestVersion.isFeatured()) {
                no.setVisibility(View.GONE);
                title.setText("بروزرسانی مهم");
                text.setText("کاربر گرامی، برای ادامه لطفا برنامه را بروزرسانی کنید");
            } else {
                no.setVisibility(View.VISIBLE);
                title.setText("بروزرسانی");
                text.setText("کاربر گرامی، در صورت تمایل برنامه را بروزرسانی کنید");
            }
        }

    }


    public void show(Context _context, Activity act, ResultCallback listen) {
        context = _context;
        activity = act;
        listener = listen;
        dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        LayoutInflater li = (LayoutInflater) act.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_v_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ButterKnife.bind(this, view);

        populateTexts();

        dialog.show();
    }
}
