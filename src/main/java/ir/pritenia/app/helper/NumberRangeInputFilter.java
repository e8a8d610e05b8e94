package ir.pritenia.app.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only if the text it leaves is a number within [min, max]; an edit that empties
 * the field is accepted.
 */
public class NumberRangeInputFilter implements InputFilter {
    private final int min, max;

    public NumberRangeInputFilter(String min, String max) {
        // A bound that is not an integer string throws NumberFormatException here.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the text as it would read after the edit. With dest "12" and "3" typed at the
        // end, it is "123".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty())
            return null;
        try {
            int value = Integer.parseInt(result);
            // Each keystroke is checked on its own. With min 10, a first digit "1" is refused
            // because 1 is below 10.
            if (value >= min && value <= max)
                return null;
        } catch (NumberFormatException ignored) {
        }
        // Returning the replaced part of dest undoes the edit. With max 100, typing "3" after "12"
        // is refused and "12" stays.
        return dest.subSequence(dstart, dend);
    }
}
