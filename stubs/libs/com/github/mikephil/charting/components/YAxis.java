// Stand-in for MPAndroidChart's YAxis (not served by any registry here): a value axis; its style is kept, but the
// stand-in prints each bar's value at the bar instead of drawing the axis.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
}
