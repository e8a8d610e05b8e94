/*
 * Binds the views of DialogAddAyeError: the constructor looks up each required view by id, casts
 * it into the target's field and, for close, ok and help, attaches a debounced listener forwarding
 * to closeClick, okClick and helpClick. The three text views get no listener; updateViews later
 * writes into two of them.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogAddAyeError_ViewBinding implements Unbinder {
    public DialogAddAyeError_ViewBinding(final DialogAddAyeError target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.dialogError_close, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.dialogError_close, "field 'close'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialogAddAye_ok, "field 'ok' and method 'okClick'");
        target.ok = Utils.castView(view, R.id.dialogAddAye_ok, "field 'ok'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClick();
            }
        });
        // Help forwards to helpClick, which starts HelpActivity without dismissing the dialog.
        view = Utils.findRequiredView(source, R.id.dialogAddAye_help, "field 'help' and method 'helpClick'");
        target.help = Utils.castView(view, R.id.dialogAddAye_help, "field 'help'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.helpClick();
            }
        });
        // If any of these ids is missing from the inflated layout, findRequiredViewAsType throws
        // and show fails before the dialog appears.
        target.textView = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'textView'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.dialogError_title, "field 'title'", TextView.class);
        // title_t, not title, is the view that updateViews fills with the caller's title text.
        target.title_t = Utils.findRequiredViewAsType(source, R.id.dialogAddAye_tite, "field 'title_t'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
