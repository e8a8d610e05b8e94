/*
 * Fills DailyExcHelp's six control fields from the view tree that ButterKnife supplies, casting
 * each found view to its declared type.
 */
package ir.pritenia.app.helpclasses;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class DailyExcHelp_ViewBinding implements Unbinder {
    public DailyExcHelp_ViewBinding(final DailyExcHelp target, View source) {
        // Each lookup throws with the quoted field description if its id is missing or the view
        // has a different type, so the bound layout must contain all six.
        target.correct = Utils.findRequiredViewAsType(source, R.id.dailyExc_btn_correct, "field 'correct'", LinearLayout.class);
        target.incorrect = Utils.findRequiredViewAsType(source, R.id.dailyExc_btn_incorrect, "field 'incorrect'", LinearLayout.class);
        target.mic = Utils.findRequiredViewAsType(source, R.id.dailyExc_mic, "field 'mic'", Button.class);
        target.speaker = Utils.findRequiredViewAsType(source, R.id.dailyExc_speaker, "field 'speaker'", Button.class);
        // The dailyExc_show_word and dailyExc_show_aye ids feed the two currentAye_ fields, whose
        // names differ from their ids.
        target.currentAye_show_word = Utils.findRequiredViewAsType(source, R.id.dailyExc_show_word, "field 'currentAye_show_word'", LinearLayout.class);
        target.currentAye_show_all = Utils.findRequiredViewAsType(source, R.id.dailyExc_show_aye, "field 'currentAye_show_all'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
