/*
 * Runs a three-step guided tour: first the toolbar menu icon, then the show button, then the next
 * control. init binds four views through ButterKnife, takes a Context from one of them and starts
 * the chain. Each prompt's listener starts the following prompt when the user presses inside or
 * outside its target. Only the first step disables the controls and only the last enables them
 * again, so the steps must run in this order.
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

// Walks the user through the screen's controls with a chain of tap-target prompts;
// the controls stay disabled until the last prompt closes.
public class AyatHelp {
    /**
     * Filled by AyatHelp_ViewBinding when ButterKnife.bind runs in init; they are null before
     * that.
     */
    Button show;
    TextView next;
    TextView toolbar_menu;
    LinearLayout add_credit;

    Activity activity;
    Context context;

    /**
     * Binding must come before show.getContext, which would throw on a still-null field.
     * ButterKnife searches the activity's window for all four ids and throws if any is missing.
     */
    public void init(Activity activity){
        this.activity = activity;
        ButterKnife.bind(this,activity);
        context = show.getContext();
        showToolbarHelp();
    }

    /**
     * Second step: only a press, on the target or outside it, moves on to showNextHelp; other
     * state changes are ignored. The font is reloaded from assets for each prompt.
     */
    public void showShowHelp() {
        new MaterialTapTargetPrompt.Builder(activity).setTarget(show).setPrimaryText(R.string.help_showAye).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptBackground(new CirclePromptBackground()).setFocalRadius(R.dimen.m50).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED)
                    showNextHelp();
            }
        }).show();
    }

    /**
     * Last step: the enable calls run once this prompt reaches the dismissed or finished state,
     * undoing what showToolbarHelp disabled.
     */
    public void showNextHelp() {
        new MaterialTapTargetPrompt.Builder(activity).setTarget(next).setPrimaryText(R.string.help_allToList).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptBackground(new CirclePromptBackground()).setFocalRadius(R.dimen.m100).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
                    show.setEnabled(true);
                    next.setEnabled(true);
                    toolbar_menu.setEnabled(true);
                    add_credit.setEnabled(true);
                }
            }
        }).show();
    }
    /**
     * First step: all four controls are disabled before the prompt shows, so taps can't act on
     * them mid-tour, and the menu icon is tinted dark blue while it is highlighted. No background
     * is set here, unlike the other two steps.
     */
    public void showToolbarHelp() {
        show.setEnabled(false);
        next.setEnabled(false);
        toolbar_menu.setEnabled(false);
        add_credit.setEnabled(false);
        toolbar_menu.setTextColor(context.getResources().getColor(R.color.colorBlueDark));
        new MaterialTapTargetPrompt.Builder(activity).setTarget(toolbar_menu).setPrimaryText(R.string.help_menu).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf")).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    // Setting the text back to white undoes the tint above before the chain moves
                    // on to the show button.
                    toolbar_menu.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    showShowHelp();
                }
            }
        }).show();
    }
}
