/*
 * Connects a DialogShowAddress to its inflated layout. Each required view is looked up by id and
 * cast to the field's type, throwing if it is absent or of another type. Close, copy, enter and
 * cancel get debouncing listeners, which drop rapid repeat clicks, and these call the target's
 * closeClick, copy, enter and cancelClick. addr is only stored.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogShowAddress_ViewBinding implements Unbinder {
  public DialogShowAddress_ViewBinding(final DialogShowAddress target, View source) {
    View view;
    // The close and cancel views use dialogError_ ids, so the show-address layout must define
    // those ids as well.
    view = Utils.findRequiredView(source, R.id.dialogError_close, "field 'close' and method 'closeClick'");
    target.close = Utils.castView(view, R.id.dialogError_close, "field 'close'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
    // addr must be bound here because show2 writes the address into it right after binding.
    target.addr = Utils.findRequiredViewAsType(source, R.id.dialogShowAddr_Addr, "field 'addr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialogShowAddr_copy, "field 'copy' and method 'copy'");
    target.copy = Utils.castView(view, R.id.dialogShowAddr_copy, "field 'copy'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogShowAddr_enter, "field 'enter' and method 'enter'");
    target.enter = Utils.castView(view, R.id.dialogShowAddr_enter, "field 'enter'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogError_cancel, "field 'cancel' and method 'cancelClick'");
    target.cancel = Utils.castView(view, R.id.dialogError_cancel, "field 'cancel'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
  }

  public void unbind() {
  }
}
