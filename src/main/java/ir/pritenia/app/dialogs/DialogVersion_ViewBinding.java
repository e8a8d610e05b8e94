/*
 * Binds a DialogVersion to the version layout, storing each required view in the target's field
 * and throwing if an id is missing or has another type. close, no and update forward taps through
 * debouncing listeners to closeClick, noClick and updateClick, which all dismiss the dialog.
 */
package ir.pritenia.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DialogVersion_ViewBinding implements Unbinder {
  public DialogVersion_ViewBinding(final DialogVersion target, View source) {
    View view;
    target.versionNo = Utils.findRequiredViewAsType(source, R.id.dialogVersion_versionNo, "field 'versionNo'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.dialogVersion_desc, "field 'description'", TextView.class);
    // The click handlers capture target, so each tap reaches the same dialog instance that was
    // bound.
    view = Utils.findRequiredView(source, R.id.dialogDelete_close, "field 'close' and method 'closeClick'");
    target.close = Utils.castView(view, R.id.dialogDelete_close, "field 'close'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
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
    target.text = Utils.findRequiredViewAsType(source, R.id.dialogempAye_text, "field 'text'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialogempAye_titel, "field 'title'", TextView.class);
    // desc must be a LinearLayout in this layout. fillTexts hides it, so DialogVersion needs this
    // binding even though DialogVersion2 on the same layout does not look it up.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", LinearLayout.class);
  }

  public void unbind() {
  }
}
