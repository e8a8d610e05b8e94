package ir.pritenia.app.helper;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Prints a chart value as a whole number (bar values are verse counts).
 */
public class IntegerValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero: 2.9 prints "2" and -2.9 prints "-2".
        return String.valueOf((int) value);
    }
}
