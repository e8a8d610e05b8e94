/*
 * Connects RestoreActivity's fields to views in its layout by id and gives the exit and retry
 * views click listeners that call exitClick and sendClick. The lookups through Utils throw if a
 * required view is missing or has the wrong type. The listeners are ButterKnife's debouncing kind,
 * which drops repeated clicks that arrive too close together.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class RestoreActivity_ViewBinding implements Unbinder {
  public RestoreActivity_ViewBinding(final RestoreActivity target, View source) {
    target.parent = Utils.findRequiredViewAsType(source, R.id.backUp_parent, "field 'parent'", RelativeLayout.class);
    target.ll_again = Utils.findRequiredViewAsType(source, R.id.backUp_again, "field 'll_again'", LinearLayout.class);
    target.ll_waiting = Utils.findRequiredViewAsType(source, R.id.backUp_waiting, "field 'll_waiting'", LinearLayout.class);
    View view;
    // One lookup serves both the field and its click listener; the description string names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.backUp_exit, "field 'exit' and method 'exitClick'");
    target.exit = Utils.castView(view, R.id.backUp_exit, "field 'exit'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.exitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backUp_sendAgain, "field 'send' and method 'sendClick'");
    target.send = Utils.castView(view, R.id.backUp_sendAgain, "field 'send'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.sendClick();
      }
    });
    target.attention = Utils.findRequiredViewAsType(source, R.id.backUp_attention, "field 'attention'", TextView.class);
  }

  /**
   * Unbinding does nothing, so the activity's view fields remain set.
   */
  @Override
  public void unbind() {
  }
}
