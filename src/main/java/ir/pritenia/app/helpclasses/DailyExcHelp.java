package ir.pritenia.app.helpclasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import g.a.a.a.b_2;
import g.a.a.a.g.h.a_2;

import ir.pritenia.app.R;

// Walks the user through the exercise controls with a chain of tap-target prompts;
// the controls stay disabled until the last prompt closes.
public class DailyExcHelp {
    LinearLayout correct;
    LinearLayout incorrect;
    Button mic;
    Button speaker;
    LinearLayout currentAye_show_word;
    LinearLayout currentAye_show_all;
    Activity activity;
    Context context;

    /**
     * Must run after the activity's layout is set, since binding looks up views and the chain
     * starts at once.
     */
    public void init(Activity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
        context = correct.getContext();
        showShowWordHelp();
    }

    /**
     * Fifth prompt; states 8 or 3 lead on to the incorrect prompt.
     */
    public void showCorrectHelp() {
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
     * Last prompt of the chain, so only here are the controls enabled again.
     */
    public void showIncorrectHelp() {
        new b_2.m(activity).a(incorrect).c(R.string.help_incorrect).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new a_2()).b(R.dimen.m100).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                // Only states 6 and 4 re-enable; any other end leaves all six controls disabled.
                if (state == 6 || state == 4) {
                    incorrect.setEnabled(true);
                    correct.setEnabled(true);
                    speaker.setEnabled(true);
                    currentAye_show_all.setEnabled(true);
                    mic.setEnabled(true);
                    currentAye_show_word.setEnabled(true);
                }
            }
        }).K();
    }
    /**
     * Fourth prompt; states 8 or 3 lead on to the correct prompt.
     */
    public void showPlayHelp() {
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
     * Second prompt; states 8 or 3 lead on to the show-all prompt.
     */
    public void showRecordHelp() {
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
     * Third prompt; states 8 or 3 lead on to the play prompt.
     */
    public void showShowAllHelp() {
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
     * Entry point. Order: show word, record, show all, play, correct, incorrect. All six controls
     * are disabled first so they can't be used while prompts run.
     */
    public void showShowWordHelp() {
        incorrect.setEnabled(false);
        correct.setEnabled(false);
        speaker.setEnabled(false);
        currentAye_show_all.setEnabled(false);
        mic.setEnabled(false);
        currentAye_show_word.setEnabled(false);
        new b_2.m(activity).a(currentAye_show_word).c(R.string.help_showOneWorld).a(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).a(new a_2()).b(R.dimen.m100).a(new b_2.n() {
            @Override
            public void a(b_2 prompt, int state) {
                if (state == 8 || state == 3) {
                    showRecordHelp();
                }
            }
        }).K();

    }
}
