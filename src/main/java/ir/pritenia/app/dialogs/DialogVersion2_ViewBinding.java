/*
 * Binds a DialogVersion2 to the version layout. Each required view is found by id and cast,
 * throwing if it is missing or of another type. versionNo, description, text and title are only
 * stored. close, no and update get debouncing listeners that drop rapid repeat clicks and call
 * closeClick, noClick and updateClick.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogVersion2_ViewBinding implements Unbinder {
  public DialogVersion2_ViewBinding(final DialogVersion2 target, View source) {
    View view;
    target.versionNo = Utils.findRequiredViewAsType(source, R.id.dialogVersion_versionNo, "field 'versionNo'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.dialogVersion_desc, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
    target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
    // no is the view with id dialogDelete_yes and update is the one with dialogDelete_no, so
    // renaming either id changes which handler a tap reaches.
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
    // Unlike DialogVersion's binding, no desc layout is looked up here.
    target.text = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'text'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogempAye_titel, "field 'title'", TextView.class);
  }

  public void unbind() {
  }
}
