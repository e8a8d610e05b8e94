/*
 * Looks up the views of the review screen under source, stores each one in a field of
 * ReviewActivity, and attaches click listeners that forward taps to the activity's handler
 * methods. Every lookup is required, so construction throws if the layout lacks one of these ids
 * or holds a view of a different type than the field expects. The description string passed with
 * each lookup names the field or method in that error message. Views that have a handler are
 * fetched once into the local view, cast into their field, and given a listener on that same
 * object.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;
import ir.pritenia.app.customViews.TextIcon;

public class ReviewActivity_ViewBinding implements Unbinder {
  /**
   * source is the root view the lookups search under. The constructor writes target's fields
   * directly, so those fields must stay accessible from this package. Lookup order only decides
   * which missing id is reported, since the first failure stops the constructor.
   */
  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.review_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.total_layout = Utils.findRequiredViewAsType(source, R.id.review_layout, "field 'total_layout'", LinearLayout.class);
    // Reused for every view that gets both a field and a click handler, so each listener has to be
    // attached before the next lookup overwrites view.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_video, "field 'toolbar_video' and method 'video_click'");
    target.toolbar_video = Utils.castView(view, R.id.toolbar_video, "field 'toolbar_video'", TextIcon.class);
    // DebouncingOnClickListener ignores a click that arrives before the main thread has moved past
    // the previous one. Its flag is shared by every such listener, so two taps in the same
    // instant, even on different views here, reach only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.video_click();
      }
    });
    // The ids use a toolbar2 prefix while the fields use toolbar_, and the next three bindings
    // follow the same pairing. Renaming the id in the layout means editing the R.id reference in
    // both lookups for that view.
    view = Utils.findRequiredView(source, R.id.toolbar2_result, "field 'toolbar_result' and method 'result'");
    target.toolbar_result = Utils.castView(view, R.id.toolbar2_result, "field 'toolbar_result'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.result();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar2_next, "field 'toolbar_next' and method 'nextClick'");
    target.toolbar_next = Utils.castView(view, R.id.toolbar2_next, "field 'toolbar_next'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar2_previous, "field 'toolbar_pre' and method 'preClick'");
    target.toolbar_pre = Utils.castView(view, R.id.toolbar2_previous, "field 'toolbar_pre'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.preClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar2_no_all, "field 'toolbar_noAll' and method 'no_all_click'");
    target.toolbar_noAll = Utils.castView(view, R.id.toolbar2_no_all, "field 'toolbar_noAll'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.no_all_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar2_no_current, "field 'toolbar_noCurrent' and method 'no_current_click'");
    target.toolbar_noCurrent = Utils.castView(view, R.id.toolbar2_no_current, "field 'toolbar_noCurrent'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.no_current_click();
      }
    });
    // currentAye_no is the only one of the nearby aye views that is also a click target. The three
    // views bound after it are fields only, so taps on them reach no handler from here.
    view = Utils.findRequiredView(source, R.id.review_no_aye, "field 'currentAye_no' and method 'currentNo_Click'");
    target.currentAye_no = Utils.castView(view, R.id.review_no_aye, "field 'currentAye_no'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currentNo_Click();
      }
    });
    target.currentAye_sure = Utils.findRequiredViewAsType(source, R.id.review_sure, "field 'currentAye_sure'", TextView.class);
    target.currentAye_txt = Utils.findRequiredViewAsType(source, R.id.review_aye, "field 'currentAye_txt'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.review_aye_points, "field 'points'", TextView.class);
    view = Utils.findRequiredView(source, R.id.review_show_word, "field 'currentAye_show_word' and method 'show_word_click'");
    target.currentAye_show_word = Utils.castView(view, R.id.review_show_word, "field 'currentAye_show_word'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show_word_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.review_show_aye, "field 'currentAye_show_all' and method 'show_currentAye_click'");
    target.currentAye_show_all = Utils.castView(view, R.id.review_show_aye, "field 'currentAye_show_all'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show_currentAye_click();
      }
    });
    // mic and speaker must be Buttons in the layout; castView fails at bind time if either is
    // declared as another view type.
    view = Utils.findRequiredView(source, R.id.review_mic, "field 'mic' and method 'mic_click'");
    target.mic = Utils.castView(view, R.id.review_mic, "field 'mic'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mic_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.review_speaker, "field 'speaker' and method 'speaker_click'");
    target.speaker = Utils.castView(view, R.id.review_speaker, "field 'speaker'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.speaker_click();
      }
    });
    // These three text views get no listener; only their references are stored for ReviewActivity.
    target.exc_period = Utils.findRequiredViewAsType(source, R.id.review_excPeriod, "field 'exc_period'", TextView.class);
    target.correct_txt_history = Utils.findRequiredViewAsType(source, R.id.review_correctTxt, "field 'correct_txt_history'", TextView.class);
    target.incorrect_txt_history = Utils.findRequiredViewAsType(source, R.id.review_incorrectTxt, "field 'incorrect_txt_history'", TextView.class);
    view = Utils.findRequiredView(source, R.id.review_showHistory, "field 'showHistory' and method 'show_history_click'");
    target.showHistory = Utils.castView(view, R.id.review_showHistory, "field 'showHistory'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show_history_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.review_btn_correct, "field 'correct' and method 'correct_click'");
    target.correct = Utils.castView(view, R.id.review_btn_correct, "field 'correct'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.correct_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.review_btn_incorrect, "field 'incorrect' and method 'incorrect_click'");
    target.incorrect = Utils.castView(view, R.id.review_btn_incorrect, "field 'incorrect'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.incorrect_click();
      }
    });
    target.review_parent = Utils.findRequiredViewAsType(source, R.id.review_parent, "field 'review_parent'", RelativeLayout.class);
    // The progress bar, show-page and info ids carry a dailyExc prefix, so whatever layout
    // ReviewActivity inflates must define those ids too. A layout without them throws at these
    // lookups.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dailyExc_progressBar, "field 'progressBar'", ProgressBar.class);
    target.imagePage = Utils.findRequiredViewAsType(source, R.id.pageImage, "field 'imagePage'", ImageView.class);
    // The click target is the container pageImage_ll, not the imagePage ImageView bound just above
    // it, so a tap anywhere in the container calls page_click.
    view = Utils.findRequiredView(source, R.id.pageImage_ll, "field 'imagePage_ll' and method 'page_click'");
    target.imagePage_ll = Utils.castView(view, R.id.pageImage_ll, "field 'imagePage_ll'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.page_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dailyExc_showPage, "field 'showPage' and method 'showPageClick'");
    target.showPage = Utils.castView(view, R.id.dailyExc_showPage, "field 'showPage'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPageClick();
      }
    });
    target.ayeInfo = Utils.findRequiredViewAsType(source, R.id.dailyExc_ayeInfo, "field 'ayeInfo'", TextView.class);
  }
  
  /**
   * Clears nothing: the fields set in the constructor and the listeners attached to the views stay
   * set after this call.
   */
  @Override
  public void unbind() {
  }
}
