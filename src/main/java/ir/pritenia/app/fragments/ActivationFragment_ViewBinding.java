/*
 * Binds ActivationFragment's view fields to their layout ids and attaches click listeners that
 * call its click methods. The constructor does all of the work in one pass over the given view,
 * and each description string names the field and method that Utils reports when a required view
 * is missing. It must run before any fragment method touches a view field.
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

public class ActivationFragment_ViewBinding implements Unbinder {
  public ActivationFragment_ViewBinding(final ActivationFragment target, View source) {
    target.code = Utils.findRequiredViewAsType(source, R.id.activationFrg_code, "field 'code'", EditText.class);
    
    View view;
    // One lookup serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.activationFrg_next, "field 'next' and method 'next_click'");
    target.next = Utils.castView(view, R.id.activationFrg_next, "field 'next'", Button.class);
    // ButterKnife's debouncing listener ignores clicks that follow too quickly, so a double tap
    // does not send the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next_click();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activationFrg_progressBar, "field 'progressBar'", ProgressBar.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.activation_counter, "field 'counter'", TextView.class);
    
    view = Utils.findRequiredView(source, R.id.activation_resend, "field 'resend' and method 'resend_click'");
    target.resend = Utils.castView(view, R.id.activation_resend, "field 'resend'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resend_click();
      }
    });
    
    // The layout id activation_support is bound to requestCode, while the support field below uses
    // the id support.
    view = Utils.findRequiredView(source, R.id.activation_support, "field 'requestCode' and method 'requestCode_click'");
    target.requestCode = Utils.castView(view, R.id.activation_support, "field 'requestCode'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCode_click();
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.activation_phone, "field 'phone'", TextView.class);
    
    view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'support_click'");
    target.support = Utils.castView(view, R.id.support, "field 'support'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.support_click();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  /**
   * Nothing is cleared, so fields and listeners stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
