/*
 * Finds the HorizontalBarChart with id barchart and assigns it to ResultChartFragment.barChart,
 * throwing if the id is absent. ButterKnife.bind in onCreateView runs it before setupChart draws.
 */
package ir.pritenia.app.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import ir.pritenia.app.R;

public class ResultChartFragment_ViewBinding implements Unbinder {
  public ResultChartFragment_ViewBinding(ResultChartFragment target, View source) {
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", HorizontalBarChart.class);
  }
  
  @Override
  public void unbind() {
    // Nothing to release
  }
  
}
