/*
 * Runs a seven-step guided tour of a review screen: show word, record, show all, play, correct,
 * incorrect, then the toolbar result icon. init binds seven controls through ButterKnife, takes a
 * Context from correct and calls showShowWordHelp, which disables all seven. Every step but the
 * last calls the next one when the user presses inside or outside its target. The last step
 * re-enables all seven once its prompt is dismissed or finished. Each step also disables its own
 * target before showing, so a step started directly still blocks the control it points at.
 */
package ir.pritenia.app.helpclasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground;

import ir.pritenia.app.R;

// Walks the user through the review controls with a chain of tap-target prompts;
// the controls stay disabled until the last prompt closes.
public class ReviewHelp {
    /**
     * Filled by ButterKnife.bind in init and null before it. All are disabled at the first step
     * and enabled together at the last.
     */
    LinearLayout correct;
    LinearLayout incorrect;
    Button mic;
    Button speaker;
    LinearLayout currentAye_show_word;
    LinearLayout currentAye_show_all;
    /**
     * The seventh control, prompted only in the final step.
     */
    TextView toolbar_result;
    Activity activity;
    Context context;

    /**
     * correct must be bound before its getContext call, hence this order.
     */
    public void init(Activity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
        context = correct.getContext();
        showShowWordHelp();
    }

    /**
     * Step one: disables all seven controls, including toolbar_result, which is only prompted at
     * the end. None react to taps until showDeleteCorrectHelp's prompt closes. A press moves to
     * showRecordHelp.
     */
    public void showShowWordHelp() {
        incorrect.setEnabled(false);
        correct.setEnabled(false);
        speaker.setEnabled(false);
        currentAye_show_all.setEnabled(false);
        mic.setEnabled(false);
        currentAye_show_word.setEnabled(false);
        toolbar_result.setEnabled(false);
        new MaterialTapTargetPrompt.Builder(activity).setTarget(currentAye_show_word).setPrimaryText(R.string.help_showOneWorld).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptBackground(new CirclePromptBackground()).setFocalRadius(R.dimen.m100).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    showRecordHelp();
                }
            }
        }).show();

    }
    /**
     * Step two: disabling mic here only changes anything when this step is entered without step
     * one. The prompt advances to showShowAllHelp on a press.
     */
    public void showRecordHelp() {
        mic.setEnabled(false);
        new MaterialTapTargetPrompt.Builder(activity).setTarget(mic).setPrimaryText(R.string.help_record).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptBackground(new CirclePromptBackground()).setFocalRadius(R.dimen.m50).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    showShowAllHelp();
                }
            }
        }).show();
    }
    /**
     * Step three: blocks the show-all layout, prompts on it and continues to showPlayHelp when
     * pressed.
     */
    public void showShowAllHelp() {
        currentAye_show_all.setEnabled(false);
        new MaterialTapTargetPrompt.Builder(activity).setTarget(currentAye_show_all).setPrimaryText(R.string.help_showAllAye).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptBackground(new CirclePromptBackground()).setFocalRadius(R.dimen.m100).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    showPlayHelp();
                }
            }
        }).show();
    }
    /**
     * Step four: same pattern on the speaker button with the m50 radius, leading to
     * showCorrectHelp.
     */
    public void showPlayHelp() {
        speaker.setEnabled(false);
        new MaterialTapTargetPrompt.Builder(activity).setTarget(speaker).setPrimaryText(R.string.help_play).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptBackground(new CirclePromptBackground()).setFocalRadius(R.dimen.m50).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    showCorrectHelp();
                }
            }
        }).show();
    }
    /**
     * Step five: disables and highlights correct, then calls showIncorrectHelp on a press inside
     * or outside it.
     */
    public void showCorrectHelp() {
        correct.setEnabled(false);
        new MaterialTapTargetPrompt.Builder(activity).setTarget(correct).setPrimaryText(R.string.help_correct).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptBackground(new CirclePromptBackground()).setFocalRadius(R.dimen.m100).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    showIncorrectHelp();
                }
            }
        }).show();
    }

    /**
     * Step six: unlike in DailyExcHelp, incorrect is not the end of the tour here; a press hands
     * over to showDeleteCorrectHelp.
     */
    public void showIncorrectHelp() {
        incorrect.setEnabled(false);
        new MaterialTapTargetPrompt.Builder(activity).setTarget(incorrect).setPrimaryText(R.string.help_incorrect).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptBackground(new CirclePromptBackground()).setFocalRadius(R.dimen.m100).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    showDeleteCorrectHelp();
                }
            }
        }).show();
    }
    /**
     * Last step: prompts on the toolbar result icon with the m60 radius. Its listener waits for
     * the dismissed or finished state instead of a press. It then enables all seven controls,
     * including those disabled by earlier steps; a press alone restores nothing.
     */
    public void showDeleteCorrectHelp() {
        toolbar_result.setEnabled(false);
        new MaterialTapTargetPrompt.Builder(activity).setTarget(toolbar_result).setPrimaryText(R.string.help_deleteCorrect).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptBackground(new CirclePromptBackground()).setFocalRadius(R.dimen.m60).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                // Enabling all seven here, not only toolbar_result, is what ends the lockout begun
                // in showShowWordHelp.
                if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
                    incorrect.setEnabled(true);
                    correct.setEnabled(true);
                    speaker.setEnabled(true);
                    currentAye_show_all.setEnabled(true);
                    mic.setEnabled(true);
                    currentAye_show_word.setEnabled(true);
                    toolbar_result.setEnabled(true);
                }
            }
        }).show();
    }
}
