// Stand-in for MPAndroidChart's value formatter (not served by any registry here): turns a bar's value into its printed text.
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
