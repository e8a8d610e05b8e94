/*
 * Binds HelpActivity's toolbar, its not-logged-in bar and its list to fields on target in one
 * constructor pass, and wires four of these views to click handlers on target. The close button
 * and title come from the toolbar3_ ids and the sign-up prompt from the toolbar_notLogin ids. The
 * layout must therefore include both sets, or construction throws.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar3_close, "field 'toolbar_close' and method 'close_page_click'");
    target.toolbar_close = Utils.castView(view, R.id.toolbar3_close, "field 'toolbar_close'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_page_click();
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar3_title, "field 'toolbar_title'", TextView.class);
    // The whole not-logged-in bar, its close text and its button each have their own handler. A
    // tap on the inner close text or button goes to that child's listener, not to the bar's.
    view = Utils.findRequiredView(source, R.id.toolbar_notLogin, "field 'notlogin' and method 'relativeLayout_notLogin_click'");
    target.notlogin = Utils.castView(view, R.id.toolbar_notLogin, "field 'notlogin'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayout_notLogin_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_notLogin_close, "field 'close_notLogin' and method 'close_register_click'");
    target.close_notLogin = Utils.castView(view, R.id.toolbar_notLogin_close, "field 'close_notLogin'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_register_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_notLogin_btn, "field 'toolbar_register' and method 'toolbar_register_click'");
    target.toolbar_register = Utils.castView(view, R.id.toolbar_notLogin_btn, "field 'toolbar_register'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_register_click();
      }
    });
    // The list is only assigned here; its adapter and items are left to the activity.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.help_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
