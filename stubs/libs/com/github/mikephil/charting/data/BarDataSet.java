// Stand-in for MPAndroidChart's BarDataSet (not served by any registry here): the bars, their legend label and
// colour, and how their values are printed.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class BarDataSet {

    final List<BarEntry> entries;
    final String label;
    final int color = Color.rgb(140, 234, 255);
    ValueFormatter valueFormatter;
    Typeface valueTypeface;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setValueTypeface(Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    /**
     * Null until set here, unlike MPAndroidChart, which falls back to a default formatter.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
