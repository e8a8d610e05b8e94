/*
 * Connects ResultActivity's fields to views in its layout by id and gives the tappable views
 * debouncing click listeners that call the matching handlers on the activity. Each lookup throws
 * if its view is missing or has the wrong type, so the layout has to contain every id used here.
 * The two send views call the teacher and admin send handlers, the toolbar views handle the video
 * link and the not-logged-in banner, and the two tab views switch between chart and table. The
 * constructor is the only place these fields get set.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;
import ir.pritenia.app.customViews.TextIcon;

public class ResultActivity_ViewBinding implements Unbinder {
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    // The progress bar is bound without a listener; the send callbacks show and hide it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.result_progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    // The teacher send view is stored in the send field, and its clicks go to send_click.
    view = Utils.findRequiredView(source, R.id.result_sendToTeacher, "field 'send' and method 'send_click'");
    target.send = Utils.castView(view, R.id.result_sendToTeacher, "field 'send'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.send_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.result_sendToAdmin, "field 'sendToAdmin' and method 'sendAdmin_click'");
    target.sendToAdmin = Utils.castView(view, R.id.result_sendToAdmin, "field 'sendToAdmin'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.sendAdmin_click();
      }
    });
    // The send container and the toolbar title are bound only as fields; loadResult sets the title
    // text.
    target.relativeLayout_send = Utils.findRequiredViewAsType(source, R.id.result_ll, "field 'relativeLayout_send'", RelativeLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar3_title, "field 'toolbar_title'", TextView.class);
    // The toolbar video view is a TextIcon, and its clicks go to video_click.
    view = Utils.findRequiredView(source, R.id.toolbar_video, "field 'toolbar_video' and method 'video_click'");
    target.toolbar_video = Utils.castView(view, R.id.toolbar_video, "field 'toolbar_video'", TextIcon.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.video_click();
      }
    });
    // The banner's login button calls notLogin_login_close, which hides the banner before moving
    // to registration; the close view below only hides it.
    view = Utils.findRequiredView(source, R.id.toolbar_notLogin_btn, "field 'login_notLogin' and method 'notLogin_login_close'");
    target.login_notLogin = Utils.castView(view, R.id.toolbar_notLogin_btn, "field 'login_notLogin'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.notLogin_login_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_notLogin_close, "field 'close_notLogin' and method 'notLogin_close_click'");
    target.close_notLogin = Utils.castView(view, R.id.toolbar_notLogin_close, "field 'close_notLogin'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.notLogin_close_click();
      }
    });
    // notlogin is the banner container that both banner handlers hide.
    target.notlogin = Utils.findRequiredViewAsType(source, R.id.toolbar_notLogin, "field 'notlogin'", RelativeLayout.class);
    target.ayatNo = Utils.findRequiredViewAsType(source, R.id.toolbarResult_ayatNo, "field 'ayatNo'", TextView.class);
    target.result_parent = Utils.findRequiredViewAsType(source, R.id.result_parent, "field 'result_parent'", RelativeLayout.class);
    // The chart and table tab views become the arguments that selectTab highlights and clears.
    view = Utils.findRequiredView(source, R.id.result_tv_chart, "field 'chart' and method 'chart_click'");
    target.chart = Utils.castView(view, R.id.result_tv_chart, "field 'chart'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.chart_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.result_tv_table, "field 'table' and method 'table_click'");
    target.table = Utils.castView(view, R.id.result_tv_table, "field 'table'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.table_click();
      }
    });
  }

  /**
   * Unbinding does nothing, so the field references remain set.
   */
  @Override
  public void unbind() {
  }
}
