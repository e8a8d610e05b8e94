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
  private RestoreActivity target;

  private View viewBackUp_exit;

  private View viewBackUp_sendAgain;

  /**
   * Wires the restore layout views into the activity fields and routes the exit and retry clicks
   * to its handlers.
   */
  public RestoreActivity_ViewBinding(final RestoreActivity target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.backUp_parent, "field 'parent'", RelativeLayout.class);
    target.ll_again = Utils.findRequiredViewAsType(source, R.id.backUp_again, "field 'll_again'", LinearLayout.class);
    target.ll_waiting = Utils.findRequiredViewAsType(source, R.id.backUp_waiting, "field 'll_waiting'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backUp_exit, "field 'exit' and method 'exitClick'");
    target.exit = Utils.castView(view, R.id.backUp_exit, "field 'exit'", TextView.class);
    viewBackUp_exit = view;
    // Debounced listeners drop rapid repeat taps, so one tap starts one restore or one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.exitClick();
      }
    });
    // The retry button is both bound to the field and set to call sendClick.
    view = Utils.findRequiredView(source, R.id.backUp_sendAgain, "field 'send' and method 'sendClick'");
    target.send = Utils.castView(view, R.id.backUp_sendAgain, "field 'send'", Button.class);
    viewBackUp_sendAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.sendClick();
      }
    });
    target.attention = Utils.findRequiredViewAsType(source, R.id.backUp_attention, "field 'attention'", TextView.class);
  }

  @Override
  public void unbind() {
    RestoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.ll_again = null;
    target.ll_waiting = null;
    target.exit = null;
    target.send = null;
    target.attention = null;

    viewBackUp_exit.setOnClickListener(null);
    viewBackUp_exit = null;

    viewBackUp_sendAgain.setOnClickListener(null);
    viewBackUp_sendAgain = null;
  }
}
