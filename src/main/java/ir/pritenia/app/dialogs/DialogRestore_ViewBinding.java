/*
 * Wires a DialogRestore instance to an inflated layout. It looks up each required view by id and
 * stores it in the matching field of the target. For the three clickable views it installs a
 * debouncing click listener that forwards to the target's handler. A missing id or a wrong view
 * type makes the lookup throw, so the layout must contain all four views.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogRestore_ViewBinding implements Unbinder {
  public DialogRestore_ViewBinding(final DialogRestore target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
    target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
    // The view with id dialogDelete_yes is stored as 'no' and calls noClick, while dialogDelete_no
    // below is stored as 'update'.
    view = Utils.findRequiredView(source, R.id.dialogDelete_yes, "field 'no' and method 'noClick'");
    target.no = Utils.castView(view, R.id.dialogDelete_yes, "field 'no'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogDelete_no, "field 'update' and method 'updateClick'");
    target.update = Utils.castView(view, R.id.dialogDelete_no, "field 'update'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogempAye_titel, "field 'title'", TextView.class);
  }

  public void unbind() {
  }
}
