/*
 * Binds a DialogTestNumber to its layout by id, throwing if a view is missing or of the wrong
 * type. Close, start and change get debouncing click listeners; title and text are only stored.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogTestNumber_ViewBinding implements Unbinder {
  public DialogTestNumber_ViewBinding(final DialogTestNumber target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
    target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
    // start forwards to updateClick, the only handler that calls the result callback. change below
    // forwards to noClick, which just dismisses.
    view = Utils.findRequiredView(source, R.id.dialogTestNo_start, "field 'start' and method 'updateClick'");
    target.start = Utils.castView(view, R.id.dialogTestNo_start, "field 'start'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogTestNo_change, "field 'change' and method 'noClick'");
    target.change = Utils.castView(view, R.id.dialogTestNo_change, "field 'change'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogempAye_titel, "field 'title'", TextView.class);
    // text must be bound, since updateMessage writes to it on every path.
    target.text = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'text'", TextView.class);
  }

  public void unbind() {
  }
}
