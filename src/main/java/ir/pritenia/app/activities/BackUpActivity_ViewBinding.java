/*
 * Connects BackUpActivity's fields to the views of its layout and sends taps on the exit and retry
 * views to exitClick and sendClick. Every id must exist with the declared widget type, or
 * ButterKnife throws while binding.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class BackUpActivity_ViewBinding implements Unbinder {
    public BackUpActivity_ViewBinding(final BackUpActivity target, View source) {
        target.parent = Utils.findRequiredViewAsType(source, R.id.backUp_parent, "field 'parent'", RelativeLayout.class);
        target.ll_again = Utils.findRequiredViewAsType(source, R.id.backUp_again, "field 'll_again'", LinearLayout.class);
        target.ll_waiting = Utils.findRequiredViewAsType(source, R.id.backUp_waiting, "field 'll_waiting'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.backUp_exit, "field 'exit' and method 'exitClick'");
        target.exit = Utils.castView(view, R.id.backUp_exit, "field 'exit'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exitClick();
            }
        });
        // This is the retry button; sendClick shows the waiting views again and reruns
        // startBackUp.
        view = Utils.findRequiredView(source, R.id.backUp_sendAgain, "field 'send' and method 'sendClick'");
        target.send = Utils.castView(view, R.id.backUp_sendAgain, "field 'send'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendClick();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.backUp_progressBar, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * This does nothing; the fields and click listeners stay in place.
     */
    public void unbind() {
    }
}
