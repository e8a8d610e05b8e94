/*
 * Creates ReviewHelp's view binding. The constructor looks up seven views under the given root by
 * id and stores them in ReviewHelp's fields. A lookup throws if a view is missing or has the wrong
 * type. unbind does nothing, so the fields keep their views afterwards.
 */
package ir.pritenia.app.helpclasses;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class ReviewHelp_ViewBinding implements Unbinder {

    /**
     * The quoted string argument is used only to name the field in the exception message when a
     * lookup fails.
     */
    public ReviewHelp_ViewBinding(ReviewHelp reviewHelp, View view) {
        // field binding:
        reviewHelp.correct = Utils.findRequiredViewAsType(view, R.id.review_btn_correct, "field 'correct'", LinearLayout.class);
        reviewHelp.incorrect = Utils.findRequiredViewAsType(view, R.id.review_btn_incorrect, "field 'incorrect'", LinearLayout.class);
        reviewHelp.mic = Utils.findRequiredViewAsType(view, R.id.review_mic, "field 'mic'", Button.class);
        reviewHelp.speaker = Utils.findRequiredViewAsType(view, R.id.review_speaker, "field 'speaker'", Button.class);
        reviewHelp.toolbar_result = Utils.findRequiredViewAsType(view, R.id.toolbar2_result, "field 'toolbar_result'", TextView.class);
        reviewHelp.currentAye_show_word = Utils.findRequiredViewAsType(view, R.id.review_show_word, "field 'currentAye_show_word'", LinearLayout.class);
        reviewHelp.currentAye_show_all = Utils.findRequiredViewAsType(view, R.id.review_show_aye, "field 'currentAye_show_all'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
