/*
 * Draws a horizontal bar chart of the KeyValue list given to newInstance. Each item becomes one
 * bar, its value parsed as a float and its label built from its position. The list is kept in a
 * static field, and onCreateView binds barChart through ButterKnife before setupChart reads it, so
 * that order must hold. A null or empty list leaves the chart without data.
 */
package ir.pritenia.app.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import ir.pritenia.app.R;
import ir.pritenia.app.helper.IntegerValueFormatter;
import ir.pritenia.app.model.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class ResultChartFragment extends Fragment {
    HorizontalBarChart barChart;
    /**
     * Static, so it is shared by all instances and replaced by each newInstance call.
     */
    private static List<KeyValue> results;
    public ResultChartFragment() {//Required empty public constructor
    }

    public static ResultChartFragment newInstance(List<KeyValue> list, List<KeyValue> futureList) {
        ResultChartFragment fragment = new ResultChartFragment();
        results = list;
        return fragment;
    }

    private void setupChart(){
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        // Returns before touching the chart, so with no results no data set is attached.
        if(results == null || results.size() == 0){
            return;
        }
        for (int i = 0; i < results.size(); i++) {
            // getValue must parse as a float; otherwise Float.parseFloat throws
            // NumberFormatException out of onCreateView.
            float f = Float.parseFloat(results.get(i).getValue());
            // The x index i links each bar to the label at the same position in labels.
            entries.add(new BarEntry(f, i));
        }
        // The first bar gets a fixed label, and each later bar gets a fixed prefix plus a counter
        // from 0, so there are as many labels as entries. For example, three results give the
        // fixed label, prefix0 and prefix1.
        labels.add("جدید");
        for (int i = 0; i < results.size()-1; i++) {
            labels.add("سطح"+i);
        }
        BarDataSet dataset = new BarDataSet(entries, "تعداد آیات");
        dataset.setValueFormatter(new IntegerValueFormatter());
        // The font is loaded from the assets file for each use; getContext is non-null here
        // because the fragment is attached while onCreateView runs.
        dataset.setValueTypeface(Typeface.createFromAsset(getContext().getAssets(),  "fonts/iransans.ttf"));
        BarData data = new BarData(labels, dataset);
        barChart.setData(data);

        // An empty description keeps the chart's default description text from being drawn.
        barChart.setDescription("");
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getAxisLeft().setTypeface(Typeface.createFromAsset(getContext().getAssets(),  "fonts/iransans.ttf"));
        barChart.getAxisRight().setTypeface(Typeface.createFromAsset(getContext().getAssets(),  "fonts/iransans.ttf"));
        barChart.getXAxis().setTypeface(Typeface.createFromAsset(getContext().getAssets(),  "fonts/iransans.ttf"));
        barChart.getLegend().setTypeface(Typeface.createFromAsset(getContext().getAssets(),  "fonts/iransans.ttf"));
        barChart.getLegend().setTextSize(12f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView  = inflater.inflate(R.layout.fragment_chart_table, container, false);
        // Bind views with the ButterKnife library
        ButterKnife.bind(this,rootView);
        setupChart();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
