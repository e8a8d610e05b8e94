/*
 * Shows a single prompt over the send view when init runs, after binding send through ButterKnife
 * and taking a Context from it.
 */
package ir.pritenia.app.helpclasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.widget.TextView;

import butterknife.ButterKnife;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

import ir.pritenia.app.R;

// Shows one tap-target prompt on the send button, which stays disabled until the prompt closes.
public class ResultHelp {
    /**
     * Filled by ResultHelp_ViewBinding during init; null before that.
     */
    TextView send;

    Activity activity;
    Context context;

    /**
     * Binding comes first because send.getContext would otherwise run on a null field.
     */
    public void init(Activity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
        context = send.getContext();
        showSendHelp();
    }

    /**
     * send stays disabled while the prompt is up. Only a dismissed or finished state enables it
     * again; presses alone do not.
     */
    public void showSendHelp() {
        send.setEnabled(false);
        new RectanglePromptFocal()
                .setSize(new PointF(500.0f, 140.0f));
        CirclePromptBackground focalShape = new CirclePromptBackground();
        // A circular focal with a fixed 45.0f radius is passed to the builder together with the
        // circular background.
        CirclePromptFocal focal = new CirclePromptFocal();
        focal.setRadius(45.0f);
        new MaterialTapTargetPrompt.Builder(activity)
                .setTarget(send).setPrimaryText(R.string.help_sendToTeacher).setPrimaryTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf"))
                .setPromptBackground(focalShape).setFocalRadius(R.dimen.m100).setPromptFocal(focal).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED)
                    send.setEnabled(true);
            }
        }).show();
    }

}
