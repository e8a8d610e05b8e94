/*
 * Binds LoginActivity's fields and routes three taps to target: the next button to nextClick, the
 * forgot-password text to forgetPass_click and the support text to supportClick. The two
 * EditTexts, the progress bar and the parent layout get no listener; the activity anchors its
 * error snackbars on the parent. A missing or retyped view makes construction throw, so every
 * bound field is non-null once binding finishes.
 */
package ir.pritenia.app.activities;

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

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.login_next, "field 'next' and method 'nextClick'");
    target.next = Utils.castView(view, R.id.login_next, "field 'next'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    target.pass = Utils.findRequiredViewAsType(source, R.id.login_pass, "field 'pass'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.login_mobile, "field 'mobile'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.login_progressBar, "field 'progressBar'", ProgressBar.class);
    target.login_parent = Utils.findRequiredViewAsType(source, R.id.login_parent, "field 'login_parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_forgetPass, "field 'forgetPass' and method 'forgetPass_click'");
    target.forgetPass = Utils.castView(view, R.id.login_forgetPass, "field 'forgetPass'", TextView.class);
    // The debounced listener keeps a fast double tap from sending two reset requests before
    // forgetPass_click disables the text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPass_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'supportClick'");
    target.support = Utils.castView(view, R.id.support, "field 'support'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supportClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
