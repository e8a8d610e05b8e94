/*
 * Binds InviteActivity's views to its fields and wires the close, send-link and send-code taps to
 * its handler methods, all in the constructor. parent becomes the anchor for the activity's error
 * snackbars. The four text views bound last are the ones the invitation callback fills. Every
 * lookup is required, so a missing id or a view of another class throws during binding, before
 * onCreate goes on to set the toolbar title.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class InviteActivity_ViewBinding implements Unbinder {
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.invite_parent, "field 'parent'", RelativeLayout.class);
    // The title is looked up under the toolbar3_ id while the close button uses toolbar_close, so
    // the layout must carry both ids.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar3_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_close, "field 'close' and method 'toolbarClose_click'");
    target.close = Utils.castView(view, R.id.toolbar_close, "field 'close'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClose_click();
      }
    });
    // Send-link and send-code both share a fixed message; only send-code inserts the loaded
    // invitation code.
    view = Utils.findRequiredView(source, R.id.inviteAct_sendLink, "field 'sendLink' and method 'sendLink_click'");
    target.sendLink = Utils.castView(view, R.id.inviteAct_sendLink, "field 'sendLink'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendLink_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteAct_sendCode, "field 'sendCode' and method 'sendCode_click'");
    target.sendCode = Utils.castView(view, R.id.inviteAct_sendCode, "field 'sendCode'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode_click();
      }
    });
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.inviteAct_inviteCode, "field 'inviteCode'", TextView.class);
    // The progress bar is looked up under shop_progressBar, so that is the id this screen's layout
    // must carry.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.shop_progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.invite_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalCountInvitation = Utils.findRequiredViewAsType(source, R.id.inviteAct_totalInvitation, "field 'totalCountInvitation'", TextView.class);
    target.countAccepted = Utils.findRequiredViewAsType(source, R.id.inviteAct_accepted, "field 'countAccepted'", TextView.class);
    target.countAye = Utils.findRequiredViewAsType(source, R.id.inviteAct_aye, "field 'countAye'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
