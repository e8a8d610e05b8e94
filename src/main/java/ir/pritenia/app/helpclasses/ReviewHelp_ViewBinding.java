package ir.pritenia.app.helpclasses;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class ReviewHelp_ViewBinding implements Unbinder {

    public ReviewHelp_ViewBinding(ReviewHelp reviewHelp, View view) {
        // field binding:
        reviewHelp.correct = Utils.b(view, R.id.review_btn_correct, "field 'correct'", LinearLayout.class);
        reviewHelp.incorrect = Utils.b(view, R.id.review_btn_incorrect, "field 'incorrect'", LinearLayout.class);
        reviewHelp.mic = Utils.b(view, R.id.review_mic, "field 'mic'", Button.class);
        reviewHelp.speaker = Utils.b(view, R.id.review_speaker, "field 'speaker'", Button.class);
        reviewHelp.toolbar_result = Utils.b(view, R.id.toolbar2_result, "field 'toolbar_result'", TextView.class);
        reviewHelp.currentAye_show_word = Utils.b(view, R.id.review_show_word, "field 'currentAye_show_word'", LinearLayout.class);
        reviewHelp.currentAye_show_all = Utils.b(view, R.id.review_show_aye, "field 'currentAye_show_all'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
