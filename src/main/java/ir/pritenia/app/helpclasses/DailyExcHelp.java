/*
 * Runs a six-step guided tour of an exercise screen. init binds six controls, takes a Context from
 * correct and calls showShowWordHelp, which disables every control and starts the chain: show
 * word, record, show all, play, correct, incorrect. Each prompt's listener calls the next step on
 * a press inside or outside its target. The last step re-enables everything once its prompt is
 * dismissed or finished. The methods appear in the file in a different order from the one in which
 * they run.
 */
package ir.pritenia.app.helpclasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground;

import ir.pritenia.app.R;

// Walks the user through the exercise controls with a chain of tap-target prompts;
// the controls stay disabled until the last prompt closes.
public class DailyExcHelp {
    /**
     * Bound by DailyExcHelp_ViewBinding. All six are disabled together at the start of the tour
     * and enabled together at its end.
     */
    LinearLayout correct;
    LinearLayout incorrect;
    Button mic;
    Button speaker;
    LinearLayout currentAye_show_word;
    LinearLayout currentAye_show_all;
    /**
     * activity anchors every prompt. context supplies the asset manager for the font and is taken
     * from correct after binding.
     */
    Activity activity;
    Context context;

    /**
     * ButterKnife.bind must run first, since correct is null until then and getContext would
     * throw.
     */
    public void init(Activity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
        context = correct.getContext();
        showShowWordHelp();
    }

    /**
     * Step five: highlights correct and advances to showIncorrectHelp on either kind of press.
     * Other states are ignored.
     */
    public void showCorrectHelp() {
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
     * Step six and the end of the chain. Unlike the earlier steps, it reacts to the dismissed or
     * finished state rather than to a press. Only then does it give back the six controls that
     * showShowWordHelp disabled.
     */
    public void showIncorrectHelp() {
        new MaterialTapTargetPrompt.Builder(activity).setTarget(incorrect).setPrimaryText(R.string.help_incorrect).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptBackground(new CirclePromptBackground()).setFocalRadius(R.dimen.m100).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
                    incorrect.setEnabled(true);
                    correct.setEnabled(true);
                    speaker.setEnabled(true);
                    currentAye_show_all.setEnabled(true);
                    mic.setEnabled(true);
                    currentAye_show_word.setEnabled(true);
                }
            }
        }).show();
    }
    /**
     * Step four: points at the speaker with the m50 focal radius, which this class uses for the
     * two buttons while the layouts get m100. A press hands over to showCorrectHelp.
     */
    public void showPlayHelp() {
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
     * Step two: prompts on the mic and moves to showShowAllHelp when the user presses inside or
     * outside the target.
     */
    public void showRecordHelp() {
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
     * Step three: highlights the show-all layout, then passes to showPlayHelp on a press.
     */
    public void showShowAllHelp() {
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
     * Step one and the entry point from init. Disabling all six controls before the first prompt
     * keeps the screen from reacting during the tour, and they stay disabled until
     * showIncorrectHelp's prompt closes. Calling a later step directly skips this disabling.
     */
    public void showShowWordHelp() {
        incorrect.setEnabled(false);
        correct.setEnabled(false);
        speaker.setEnabled(false);
        currentAye_show_all.setEnabled(false);
        mic.setEnabled(false);
        currentAye_show_word.setEnabled(false);
        // The typeface is created from the bundled font asset for every prompt. If the asset is
        // missing, createFromAsset throws.
        new MaterialTapTargetPrompt.Builder(activity).setTarget(currentAye_show_word).setPrimaryText(R.string.help_showOneWorld).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptBackground(new CirclePromptBackground()).setFocalRadius(R.dimen.m100).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    showRecordHelp();
                }
            }
        }).show();

    }
}
