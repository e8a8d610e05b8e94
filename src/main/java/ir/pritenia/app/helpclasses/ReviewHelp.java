package ir.pritenia.app.helpclasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import g.a.a.a.b_2;
import g.a.a.a.g.h.a_2;

import ir.pritenia.app.R;

// Walks the user through the review controls with a chain of tap-target prompts;
// the controls stay disabled until the last prompt closes.
public class ReviewHelp {
    LinearLayout correct;
    LinearLayout incorrect;
    Button mic;
    Button speaker;
    LinearLayout currentAye_show_word;
    LinearLayout currentAye_show_all;
    TextView toolbar_result;
    Activity activity;
    Context context;

    /**
     * Must run after the activity's layout is set; the chain starts as soon as binding ends.
     */
    public void init(Activity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
        context = correct.getContext();
        showShowWordHelp();
    }

    /**
     * Entry point. Order: show word, record, show all, play, correct, incorrect, delete-correct.
     * All seven controls are disabled first.
     */
    public void showShowWordHelp() {
        incorrect.setEnabled(false);
        correct.setEnabled(false);
        speaker.setEnabled(false);
        currentAye_show_all.setEnabled(false);
        mic.setEnabled(false);
        currentAye_show_word.setEnabled(false);
        toolbar_result.setEnabled(false);
        new b_2.m(activity).a(currentAye_show_word).c(R.string.help_showOneWorld).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new a_2()).b(R.dimen.m100).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                // Only states 8 and 3 advance; any other end stops the chain with the controls
                // still disabled.
                if (state == 8 || state == 3) {
                    showRecordHelp();
                }
            }
        }).K();

    }
    /**
     * The disable call repeats the one in showShowWordHelp, so it holds even when this prompt is
     * started on its own.
     */
    public void showRecordHelp() {
        mic.setEnabled(false);
        new b_2.m(activity).a(mic).c(R.string.help_record).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new a_2()).b(R.dimen.m50).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                if (state == 8 || state == 3) {
                    showShowAllHelp();
                }
            }
        }).K();
    }
    /**
     * Disables its own target again before showing, as each step in this chain does.
     */
    public void showShowAllHelp() {
        currentAye_show_all.setEnabled(false);
        new b_2.m(activity).a(currentAye_show_all).c(R.string.help_showAllAye).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new a_2()).b(R.dimen.m100).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                if (state == 8 || state == 3) {
                    showPlayHelp();
                }
            }
        }).K();
    }
    /**
     * Fourth prompt; states 8 or 3 lead on to the correct prompt.
     */
    public void showPlayHelp() {
        speaker.setEnabled(false);
        new b_2.m(activity).a(speaker).c(R.string.help_play).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new a_2()).b(R.dimen.m50).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                if (state == 8 || state == 3) {
                    showCorrectHelp();
                }
            }
        }).K();
    }
    /**
     * Fifth prompt; states 8 or 3 lead on to the incorrect prompt.
     */
    public void showCorrectHelp() {
        correct.setEnabled(false);
        new b_2.m(activity).a(correct).c(R.string.help_correct).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new a_2()).b(R.dimen.m100).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                if (state == 8 || state == 3) {
                    showIncorrectHelp();
                }
            }
        }).K();
    }

    /**
     * Sixth prompt; states 8 or 3 lead on to the delete-correct prompt on the toolbar.
     */
    public void showIncorrectHelp() {
        incorrect.setEnabled(false);
        new b_2.m(activity).a(incorrect).c(R.string.help_incorrect).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new a_2()).b(R.dimen.m100).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                if (state == 8 || state == 3) {
                    showDeleteCorrectHelp();
                }
            }
        }).K();
    }
    /**
     * Last prompt, with a m60 size unlike the other steps; only here are the controls enabled
     * again.
     */
    public void showDeleteCorrectHelp() {
        toolbar_result.setEnabled(false);
        new b_2.m(activity).a(toolbar_result).c(R.string.help_deleteCorrect).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new a_2()).b(R.dimen.m60).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                // Only states 6 and 4 re-enable all seven controls, toolbar_result included.
                if (state == 6 || state == 4) {
                    incorrect.setEnabled(true);
                    correct.setEnabled(true);
                    speaker.setEnabled(true);
                    currentAye_show_all.setEnabled(true);
                    mic.setEnabled(true);
                    currentAye_show_word.setEnabled(true);
                    toolbar_result.setEnabled(true);
                }
            }
        }).K();
    }
}
