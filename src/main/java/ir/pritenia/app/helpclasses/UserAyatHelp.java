/*
 * Shows a tap-target prompt that points at an activity's addAye view. initialize must run first.
 * It stores the activity, lets ButterKnife fill addAye through UserAyatHelp_ViewBinding, takes the
 * context from that view and then calls showAddAyeHint. While the prompt is up, addAye stays
 * disabled.
 */
package ir.pritenia.app.helpclasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import butterknife.ButterKnife;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground;

import ir.pritenia.app.R;
import ir.pritenia.app.customViews.TextIcon;

public class UserAyatHelp {

    Activity activity;
    Context context;

    TextIcon addAye;

    public void showAddAyeHint() {
        addAye.setEnabled(false);
        new MaterialTapTargetPrompt.Builder(activity)
                .setTarget(addAye)
                .setPrimaryText(R.string.help_addAye)
                .setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf"))
                .setPromptBackground(new CirclePromptBackground())
                .setFocalRadius(R.dimen.m60)
                .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                    @Override
                    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                        // Both ways the prompt can close re-enable addAye; any other state change
                        // leaves it disabled.
                        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
                            addAye.setEnabled(true);
                        }
                    }
                })
                .show();
    }

    public void initialize(Activity act) {
        activity = act;
        ButterKnife.bind(this, activity);
        // The context comes from the bound view, so this line needs the ButterKnife call above to
        // have filled addAye first.
        context = addAye.getContext();

        showAddAyeHint();
    }
}
