// Stand-in for MPAndroidChart's XAxis (not served by any registry here): the bar labels; on a horizontal bar chart
// its BOTTOM position puts them at the chart's left, the only place the stand-in draws them.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    public enum XAxisPosition { BOTTOM }

    /**
     * Ignored here, unlike MPAndroidChart, which moves the labels to the given side.
     */
    public void setPosition(XAxisPosition position) {
    }
}
