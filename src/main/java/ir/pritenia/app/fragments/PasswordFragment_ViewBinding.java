/*
 * Finds each view of the password layout by id and puts it into the matching package-private field
 * of PasswordFragment. It attaches debounced click listeners that call next_click and
 * supportClick. ButterKnife.bind in onCreateView runs this constructor, so every field is set
 * before that method enables the button.
 */
package ir.pritenia.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class PasswordFragment_ViewBinding implements Unbinder {
  public PasswordFragment_ViewBinding(final PasswordFragment target, View source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.passFrg_next, "field 'next' and method 'next_click'");
    target.next = Utils.castView(view, R.id.passFrg_next, "field 'next'", Button.class);
    // The listener captures the final target, so taps on the button reach next_click of the
    // fragment that was bound.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        
        @Override
        public void doClick(View p0) {
            target.next_click();
        }
  }
);
    // The remaining lookups cast to the stated class as well, so a layout view of another type
    // makes binding fail.
    target.pass = Utils.findRequiredViewAsType(source, R.id.passFrg_pass, "field 'pass'", EditText.class);
    target.pass_icon = Utils.findRequiredViewAsType(source, R.id.passFrg_pass_icon, "field 'pass_icon'", TextView.class);
    target.repass_icon = Utils.findRequiredViewAsType(source, R.id.passFrg_repass_icon, "field 'repass_icon'", TextView.class);
    target.rePass = Utils.findRequiredViewAsType(source, R.id.passFrg_rePass, "field 'rePass'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.passwordFrg_progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'supportClick'");
    target.support = Utils.castView(view, R.id.support, "field 'support'", TextView.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        
        @Override
        public void doClick(View p0) {
            target.supportClick();
        }
  }
);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }
  
  /**
   * The fields keep their views after this call.
   */
  @Override
  public void unbind() {
    // Nothing to release
  }
  
}
