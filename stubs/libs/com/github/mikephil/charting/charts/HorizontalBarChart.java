// Stand-in for MPAndroidChart's HorizontalBarChart (not served by any registry here): draws one horizontal bar per
// entry, scaled to the largest value, with its x label before it and its formatted value after it, and the legend
// and description on the bottom line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Unlike MPAndroidChart, this stub draws no axis lines, grid lines or axis labels, and never reads
 * the styles set on the left or right axis. It draws only one data set, with labels, bars and
 * printed values in three columns above a legend line.
 */
public class HorizontalBarChart extends View {

    final XAxis xAxis = new XAxis();
    final YAxis axisLeft = new YAxis();
    final YAxis axisRight = new YAxis();
    final Legend legend = new Legend();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    BarData data;
    String description = "";

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data, this stub draws nothing, whereas MPAndroidChart draws its no-data text in
        // the empty chart.
        if (data == null)
            return;
        float dp = getResources().getDisplayMetrics().density;
        BarDataSet set = data.getDataSet();
        List<BarEntry> entries = set.getEntries();
        List<String> labels = data.getXVals();
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();

        // Bottom line: a colour box and the data set's label, and the description at the right.
        textStyle(legend, dp);
        float line = bottom - paint.descent();
        float box = paint.getTextSize() * 0.8f;
        paint.setColor(set.getColor());
        canvas.drawRect(left, line - box, left + box, line, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(set.getLabel(), left + box + 4 * dp, line, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, right, line, paint);
        bottom -= paint.getFontSpacing() + 8 * dp;

        // Columns: the labels, the bars, the values.
        float max = 0, labelWidth = 0, valueWidth = 0;
        String[] values = new String[entries.size()];
        textStyle(xAxis, dp);
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getVal());
            labelWidth = Math.max(labelWidth, paint.measureText(labels.get(entry.getXIndex())));
        }
        valueStyle(set, dp);
        for (int i = 0; i < values.length; i++) {
            values[i] = set.getValueFormatter().getFormattedValue(entries.get(i).getVal());
            valueWidth = Math.max(valueWidth, paint.measureText(values[i]));
        }
        float barLeft = left + labelWidth + 4 * dp;
        float room = Math.max(0, right - valueWidth - 4 * dp - barLeft);
        float row = (bottom - top) / entries.size();

        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float rowTop = top + i * row, middle = rowTop + row / 2;
            float barRight = barLeft + (max > 0 ? room * entry.getVal() / max : 0);

            textStyle(xAxis, dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(labels.get(entry.getXIndex()), barLeft - 4 * dp, middle - (paint.ascent() + paint.descent()) / 2, paint);

            paint.setColor(set.getColor());
            canvas.drawRect(barLeft, rowTop + row * 0.1f, barRight, rowTop + row * 0.9f, paint);

            valueStyle(set, dp);
            canvas.drawText(values[i], barRight + 4 * dp, middle - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    void textStyle(ComponentBase component, float dp) {
        paint.setTypeface(component.getTypeface());
        paint.setTextSize(component.getTextSize() * dp);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    void valueStyle(BarDataSet set, float dp) {
        paint.setTypeface(set.getValueTypeface());
        paint.setTextSize(9 * dp);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
