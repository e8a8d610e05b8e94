/*
 * Fills DialogErrorNationalCode1's close and profile fields and routes their clicks to closeClick
 * and profileClick. It then looks up the text view by the dialogempAye_text id.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogErrorNationalCode1_ViewBinding implements Unbinder {

    public DialogErrorNationalCode1_ViewBinding(final DialogErrorNationalCode1 target, View source) {


        View view;

        // Each required lookup throws when its id is missing or the view has the wrong class, so
        // every id here must exist in the source layout.
        view = Utils.findRequiredView(source, R.id.dialogError_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogError_close, "field 'close'", TextView.class);
        // Debounced, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });



        view = Utils.findRequiredView(source, R.id.dialogError_profile, "field 'profile' and method 'profileClick'");
        target.profile = Utils.castView(view, R.id.dialogError_profile, "field 'profile'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profileClick();

            }
        });

        // The text view only needs a typed lookup and gets no click listener.
        target.text = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'text'", TextView.class);


    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
