/*
 * Shows a non-cancelable, untitled dialog that displays an address and offers to copy it to the
 * clipboard or to continue. show2 stores the context, callback and address, inflates the layout,
 * lets ButterKnife fill the view fields and click handlers, writes the address into the dialog and
 * shows it. Close, cancel and back only dismiss it; enter dismisses it and reports ("", true) to
 * the callback.
 */
package ir.pritenia.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;

public class DialogShowAddress {

    ResultCallback listener;
    String address;
    Context context;
    Dialog dialog;
    TextView close;
    TextView addr;
    Button cancel;
    Button copy;
    Button enter;


    public void closeClick() {
        dialog.dismiss();
    }

    public void enter() {
        dialog.dismiss();
        listener.onResult("", true);
    }

    public void cancelClick() {
        dialog.dismiss();
    }

    /**
     * Pre-API-11 devices only have the text-only android.text.ClipboardManager; newer ones get a
     * ClipData labelled "Copied Text". Both paths copy what addr currently shows, not the address
     * field, then show a fixed message as a long toast.
     */
    public void copy() {
        if (Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(addr.getText().toString());
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("Copied Text", addr.getText().toString());
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(context, "آدرس مورد نظر کپی شد", Toast.LENGTH_LONG).show();

    }

    public void setAddressText() {
        addr.setText(address);
    }



    public void show2(Context _context, Activity act, ResultCallback listen, String _address) {
        context = _context;
        listener = listen;
        address = _address;
        dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        LayoutInflater li = (LayoutInflater) act.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.layout_dialog_show_addr, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Must run before setAddressText, since addr stays null until the binding class assigns
        // it.
        ButterKnife.bind(this, view);
        setAddressText();

        dialog.show();

        // Set after show. setCancelable(false) blocks the default back dismissal, so this listener
        // dismisses on back itself. It returns true for every key, so no key event reaches the
        // dialog's default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DialogShowAddress.this.dialog.dismiss();
                }
                return true;
            }
        });
    }


}
