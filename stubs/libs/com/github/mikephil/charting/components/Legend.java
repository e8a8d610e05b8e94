// Stand-in for MPAndroidChart's Legend (not served by any registry here): the data set's colour and label under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
