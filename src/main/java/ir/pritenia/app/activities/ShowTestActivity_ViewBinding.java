/*
 * Connects the views of the daily-exercise layout to the fields of a ShowTestActivity and routes
 * their clicks to its handler methods. The constructor looks up each view by id in the given root
 * view and casts it to the field's widget type. Any missing id or wrong widget type throws at
 * once, named by the description string. For clickable views the same looked-up View is both
 * stored and given a listener, so the binding must run before any handler can fire or any field is
 * read.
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

public class ShowTestActivity_ViewBinding implements Unbinder {

	/**
	 * Needs a fully inflated source tree containing every id below, and the target's fields and
	 * handlers must not be private because they are assigned and called directly from here.
	 */
	public ShowTestActivity_ViewBinding(final ShowTestActivity target, View source) {
		// Holds each view that needs both a field and a click listener, reused for every such
		// pair.
		View view;
		target.drawerLayout = Utils.findRequiredViewAsType(source,
				R.id.DailyExc_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
		target.total_layout = Utils.findRequiredViewAsType(source,
				R.id.dailyExc_layout, "field 'total_layout'", LinearLayout.class);
		// Looks up and casts in two steps so the same object can be kept in the field and also get
		// the listener below.
		view = Utils.findRequiredView(source,
				R.id.toolbar2_result, "field 'toolbar_result' and method 'resultClick'");
		target.toolbar_result = Utils.castView(view,
				R.id.toolbar2_result, "field 'toolbar_result'", TextView.class);
		// DebouncingOnClickListener drops a click that comes before the previous click has been
		// handled, so a fast double tap calls resultClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.resultClick();
			}

		});
		// These two counters and the line after are display-only; no listener is attached to them.
		target.toolbar_noAll = Utils.findRequiredViewAsType(source,
				R.id.toolbar2_no_all, "field 'toolbar_noAll'", TextView.class);
		target.toolbar_noCurrent = Utils.findRequiredViewAsType(source,
				R.id.toolbar2_no_current, "field 'toolbar_noCurrent'", TextView.class);
		target.ayeInfo = Utils.findRequiredViewAsType(source,
				R.id.showTest_ayeInfo, "field 'ayeInfo'", TextView.class);
		// Tapping the current item's number calls currentNo_Click.
		view = Utils.findRequiredView(source,
				R.id.dailyExc_no_aye, "field 'currentAye_no' and method 'currentNo_Click'");
		target.currentAye_no = Utils.castView(view,
				R.id.dailyExc_no_aye, "field 'currentAye_no'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.currentNo_Click();
			}

		});
		target.currentAye_sure = Utils.findRequiredViewAsType(source,
				R.id.dailyExc_sure, "field 'currentAye_sure'", TextView.class);
		target.currentAye_txt = Utils.findRequiredViewAsType(source,
				R.id.dailyExc_aye, "field 'currentAye_txt'", TextView.class);
		target.points = Utils.findRequiredViewAsType(source,
				R.id.dailyExc_aye_points, "field 'points'", TextView.class);
		// The word and full-item containers are LinearLayouts acting as buttons, not Button
		// widgets, so castView checks for LinearLayout.
		view = Utils.findRequiredView(source,
				R.id.dailyExc_show_word, "field 'currentAye_show_word' and method 'show_word_click'");
		target.currentAye_show_word = Utils.castView(view,
				R.id.dailyExc_show_word, "field 'currentAye_show_word'", LinearLayout.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.show_word_click();
			}

		});
		view = Utils.findRequiredView(source,
				R.id.dailyExc_show_aye, "field 'currentAye_show_all' and method 'show_currentAye_click'");
		target.currentAye_show_all = Utils.castView(view,
				R.id.dailyExc_show_aye, "field 'currentAye_show_all'", LinearLayout.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.show_currentAye_click();
			}

		});
		// mic and speaker are the only real Button widgets bound here, each sending its click to
		// its own handler.
		view = Utils.findRequiredView(source,
				R.id.dailyExc_mic, "field 'mic' and method 'mic_click'");
		target.mic = Utils.castView(view,
				R.id.dailyExc_mic, "field 'mic'", Button.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.mic_click();
			}

		});
		view = Utils.findRequiredView(source,
				R.id.dailyExc_speaker, "field 'speaker' and method 'speaker_click'");
		target.speaker = Utils.castView(view,
				R.id.dailyExc_speaker, "field 'speaker'", Button.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.speaker_click();
			}

		});
		// The correct/incorrect history texts and their RelativeLayout container are only stored,
		// with no listeners.
		target.correct_txt_history = Utils.findRequiredViewAsType(source,
				R.id.dailyExc_correctTxt, "field 'correct_txt_history'", TextView.class);
		target.incorrect_txt_history = Utils.findRequiredViewAsType(source,
				R.id.dailyExc_incorrectTxt, "field 'incorrect_txt_history'", TextView.class);
		target.showHistory = Utils.findRequiredViewAsType(source,
				R.id.dailyExc_showHistory, "field 'showHistory'", RelativeLayout.class);
		// The correct and incorrect answer controls are LinearLayouts; their clicks go to
		// correct_click and incorrect_click.
		view = Utils.findRequiredView(source,
				R.id.dailyExc_btn_correct, "field 'correct' and method 'correct_click'");
		target.correct = Utils.castView(view,
				R.id.dailyExc_btn_correct, "field 'correct'", LinearLayout.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.correct_click();
			}

		});
		view = Utils.findRequiredView(source,
				R.id.dailyExc_btn_incorrect, "field 'incorrect' and method 'incorrect_click'");
		target.incorrect = Utils.castView(view,
				R.id.dailyExc_btn_incorrect, "field 'incorrect'", LinearLayout.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.incorrect_click();
			}

		});
		target.daily_parent = Utils.findRequiredViewAsType(source,
				R.id.daily_parent, "field 'daily_parent'", RelativeLayout.class);
		target.progressBar = Utils.findRequiredViewAsType(source,
				R.id.dailyExc_progressBar, "field 'progressBar'", ProgressBar.class);
		// The ImageView itself gets no listener; clicks are taken by the pageImage_ll layout bound
		// next and sent to page_click.
		target.imagePage = Utils.findRequiredViewAsType(source,
				R.id.pageImage, "field 'imagePage'", ImageView.class);
		view = Utils.findRequiredView(source,
				R.id.pageImage_ll, "field 'imagePage_ll' and method 'page_click'");
		target.imagePage_ll = Utils.castView(view,
				R.id.pageImage_ll, "field 'imagePage_ll'", RelativeLayout.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.page_click();
			}

		});
		// Last binding: the showPage container forwards clicks to showPageClick.
		view = Utils.findRequiredView(source,
				R.id.dailyExc_showPage, "field 'showPage' and method 'showPageClick'");
		target.showPage = Utils.castView(view,
				R.id.dailyExc_showPage, "field 'showPage'", LinearLayout.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.showPageClick();
			}

		});
	}

	@Override
	public void unbind() {
	}
}
