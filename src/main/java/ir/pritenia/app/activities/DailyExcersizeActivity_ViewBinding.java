/*
 * Connects DailyExcersizeActivity to its layout. The constructor looks up each view by resource id
 * under the given root, casts it to the field's type and stores it on the activity. For clickable
 * views it also installs a listener that forwards the tap to one no-argument method on the
 * activity. Lookups run once, in constructor order, so a missing id or a wrong view type throws
 * from Utils and leaves every later field unset. The activity's content must already be inflated
 * under the root passed in, because nothing here inflates or waits for views.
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

public class DailyExcersizeActivity_ViewBinding implements Unbinder {
    /**
     * The view argument is the root searched for every id. The description strings passed to Utils
     * are used only in the exception message when a lookup or cast fails, so they name the field
     * and the click method whose id is broken.
     */
    public DailyExcersizeActivity_ViewBinding(final DailyExcersizeActivity dailyExcersizeActivity, View view) {
        // A required lookup: if DailyExc_drawer_layout is absent under the root,
        // findRequiredViewAsType throws IllegalStateException and the constructor stops here,
        // before any other field is set.
        dailyExcersizeActivity.drawerLayout = Utils.findRequiredViewAsType(view, R.id.DailyExc_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        dailyExcersizeActivity.total_layout = Utils.findRequiredViewAsType(view, R.id.dailyExc_layout, "field 'total_layout'", LinearLayout.class);
        // For views that also take clicks, the plain View is found first. The same object is then
        // cast into the field and given the listener, so the field and the click target are always
        // the one view.
        View toolbarVideoView = Utils.findRequiredView(view, R.id.toolbar_video, "field 'toolbar_video' and method 'video_click'");
        // castView throws if the view under toolbar_video is not a TextIcon, so the layout must
        // declare that custom view type for this id.
        dailyExcersizeActivity.toolbar_video = Utils.castView(toolbarVideoView, R.id.toolbar_video, "field 'toolbar_video'", TextIcon.class);
        // DebouncingOnClickListener shares one enabled flag across all its instances and turns it
        // back on in a post to the main thread. A second tap on this or any other bound control
        // before that post runs is dropped instead of starting a second handler.
        toolbarVideoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.video_click();
            }
        });
        // Ids in the toolbar2_ group map to fields named toolbar_ (for example toolbar2_result to
        // toolbar_result). A rename in the layout must change both the R.id reference and the
        // matching description string here.
        View toolbarResultView = Utils.findRequiredView(view, R.id.toolbar2_result, "field 'toolbar_result' and method 'resultClick'");
        dailyExcersizeActivity.toolbar_result = Utils.castView(toolbarResultView, R.id.toolbar2_result, "field 'toolbar_result'", TextView.class);
        toolbarResultView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.resultClick();
            }
        });
        View toolbarNextView = Utils.findRequiredView(view, R.id.toolbar2_next, "field 'toolbar_next' and method 'nextClick'");
        dailyExcersizeActivity.toolbar_next = Utils.castView(toolbarNextView, R.id.toolbar2_next, "field 'toolbar_next'", TextView.class);
        toolbarNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.nextClick();
            }
        });
        View toolbarPreView = Utils.findRequiredView(view, R.id.toolbar2_previous, "field 'toolbar_pre' and method 'preClick'");
        dailyExcersizeActivity.toolbar_pre = Utils.castView(toolbarPreView, R.id.toolbar2_previous, "field 'toolbar_pre'", TextView.class);
        toolbarPreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.preClick();
            }
        });
        // Two separate toolbar controls, no_all and no_current, each have their own handler.
        // Neither lookup depends on the other.
        View toolbarNoAllView = Utils.findRequiredView(view, R.id.toolbar2_no_all, "field 'toolbar_noAll' and method 'no_all_click'");
        dailyExcersizeActivity.toolbar_noAll = Utils.castView(toolbarNoAllView, R.id.toolbar2_no_all, "field 'toolbar_noAll'", TextView.class);
        toolbarNoAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.no_all_click();
            }
        });
        View toolbarNoCurrentView = Utils.findRequiredView(view, R.id.toolbar2_no_current, "field 'toolbar_noCurrent' and method 'no_current_click'");
        dailyExcersizeActivity.toolbar_noCurrent = Utils.castView(toolbarNoCurrentView, R.id.toolbar2_no_current, "field 'toolbar_noCurrent'", TextView.class);
        toolbarNoCurrentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.no_current_click();
            }
        });
        // currentAye_no is both shown as text and clickable, so the TextView in the layout must
        // exist under dailyExc_no_aye even when its click is not wanted.
        View currentAyeNoView = Utils.findRequiredView(view, R.id.dailyExc_no_aye, "field 'currentAye_no' and method 'currentNo_Click'");
        dailyExcersizeActivity.currentAye_no = Utils.castView(currentAyeNoView, R.id.dailyExc_no_aye, "field 'currentAye_no'", TextView.class);
        currentAyeNoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.currentNo_Click();
            }
        });
        // currentAye_sure, currentAye_txt and points are display-only, so they get no listener
        // here. Their ids still must exist, or binding fails.
        dailyExcersizeActivity.currentAye_sure = Utils.findRequiredViewAsType(view, R.id.dailyExc_sure, "field 'currentAye_sure'", TextView.class);
        dailyExcersizeActivity.currentAye_txt = Utils.findRequiredViewAsType(view, R.id.dailyExc_aye, "field 'currentAye_txt'", TextView.class);
        dailyExcersizeActivity.points = Utils.findRequiredViewAsType(view, R.id.dailyExc_aye_points, "field 'points'", TextView.class);
        // The click target is a whole LinearLayout, so a tap anywhere inside its bounds runs
        // show_word_click, not only a tap on its text.
        View showWordView = Utils.findRequiredView(view, R.id.dailyExc_show_word, "field 'currentAye_show_word' and method 'show_word_click'");
        dailyExcersizeActivity.currentAye_show_word = Utils.castView(showWordView, R.id.dailyExc_show_word, "field 'currentAye_show_word'", LinearLayout.class);
        showWordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.show_word_click();
            }
        });
        View showAllView = Utils.findRequiredView(view, R.id.dailyExc_show_aye, "field 'currentAye_show_all' and method 'show_currentAye_click'");
        dailyExcersizeActivity.currentAye_show_all = Utils.castView(showAllView, R.id.dailyExc_show_aye, "field 'currentAye_show_all'", LinearLayout.class);
        showAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.show_currentAye_click();
            }
        });
        // mic and speaker must be Button (or subclass) views in the layout. A different widget
        // type under these ids makes castView throw.
        View micView = Utils.findRequiredView(view, R.id.dailyExc_mic, "field 'mic' and method 'mic_click'");
        dailyExcersizeActivity.mic = Utils.castView(micView, R.id.dailyExc_mic, "field 'mic'", Button.class);
        micView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.mic_click();
            }
        });
        View speakerView = Utils.findRequiredView(view, R.id.dailyExc_speaker, "field 'speaker' and method 'speaker_click'");
        dailyExcersizeActivity.speaker = Utils.castView(speakerView, R.id.dailyExc_speaker, "field 'speaker'", Button.class);
        speakerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.speaker_click();
            }
        });
        // The period label and the two history counters are plain TextViews that the activity
        // fills itself. No handlers are attached to them.
        dailyExcersizeActivity.exc_period = Utils.findRequiredViewAsType(view, R.id.dailyExc_excPeriod, "field 'exc_period'", TextView.class);
        dailyExcersizeActivity.correct_txt_history = Utils.findRequiredViewAsType(view, R.id.dailyExc_correctTxt, "field 'correct_txt_history'", TextView.class);
        dailyExcersizeActivity.incorrect_txt_history = Utils.findRequiredViewAsType(view, R.id.dailyExc_incorrectTxt, "field 'incorrect_txt_history'", TextView.class);
        // The history toggle is a RelativeLayout container, so its whole area is tappable.
        View showHistoryView = Utils.findRequiredView(view, R.id.dailyExc_showHistory, "field 'showHistory' and method 'show_history_click'");
        dailyExcersizeActivity.showHistory = Utils.castView(showHistoryView, R.id.dailyExc_showHistory, "field 'showHistory'", RelativeLayout.class);
        showHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.show_history_click();
            }
        });
        // correct and incorrect are a pair of LinearLayout targets with separate handlers. Both
        // must be present for binding to finish.
        View correctView = Utils.findRequiredView(view, R.id.dailyExc_btn_correct, "field 'correct' and method 'correct_click'");
        dailyExcersizeActivity.correct = Utils.castView(correctView, R.id.dailyExc_btn_correct, "field 'correct'", LinearLayout.class);
        correctView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.correct_click();
            }
        });
        View incorrectView = Utils.findRequiredView(view, R.id.dailyExc_btn_incorrect, "field 'incorrect' and method 'incorrect_click'");
        dailyExcersizeActivity.incorrect = Utils.castView(incorrectView, R.id.dailyExc_btn_incorrect, "field 'incorrect'", LinearLayout.class);
        incorrectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.incorrect_click();
            }
        });
        // daily_parent and progressBar are plain references with no listener. The activity uses
        // them as it needs.
        dailyExcersizeActivity.daily_parent = Utils.findRequiredViewAsType(view, R.id.daily_parent, "field 'daily_parent'", RelativeLayout.class);
        dailyExcersizeActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.dailyExc_progressBar, "field 'progressBar'", ProgressBar.class);
        // The image view and its container are bound separately. Only the container pageImage_ll
        // gets the click, so taps on the image reach page_click through the container's bounds.
        dailyExcersizeActivity.imagePage = Utils.findRequiredViewAsType(view, R.id.pageImage, "field 'imagePage'", ImageView.class);
        View imagePageLlView = Utils.findRequiredView(view, R.id.pageImage_ll, "field 'imagePage_ll' and method 'page_click'");
        dailyExcersizeActivity.imagePage_ll = Utils.castView(imagePageLlView, R.id.pageImage_ll, "field 'imagePage_ll'", RelativeLayout.class);
        imagePageLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.page_click();
            }
        });
        // showPage is another LinearLayout click target, with its own handler separate from
        // page_click on the image container.
        View showPageView = Utils.findRequiredView(view, R.id.dailyExc_showPage, "field 'showPage' and method 'showPageClick'");
        dailyExcersizeActivity.showPage = Utils.castView(showPageView, R.id.dailyExc_showPage, "field 'showPage'", LinearLayout.class);
        showPageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.showPageClick();
            }
        });
        // ayeInfo and layout_answer are display-only references with no handler.
        dailyExcersizeActivity.ayeInfo = Utils.findRequiredViewAsType(view, R.id.dailyExc_ayeInfo, "field 'ayeInfo'", TextView.class);
        dailyExcersizeActivity.layout_answer = Utils.findRequiredViewAsType(view, R.id.dailyExc_answer, "field 'layout_answer'", LinearLayout.class);
        // Last binding in the constructor: if this lookup fails, every field above is already set
        // but this one is not.
        View correctAnswerView = Utils.findRequiredView(view, R.id.dailyExc_correct_result, "field 'correct_answer' and method 'correct_answer_click'");
        dailyExcersizeActivity.correct_answer = Utils.castView(correctAnswerView, R.id.dailyExc_correct_result, "field 'correct_answer'", TextView.class);
        correctAnswerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dailyExcersizeActivity.correct_answer_click();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
