/*
 * Connects a ShowHistoryAyeActivity to the views of its inflated layout. The constructor assigns
 * each TextView and RecyclerView field from its view id. It gives the toolbar close view a
 * debounced click listener that calls the activity's close_click. The activity's onCreate calls
 * ButterKnife.bind before loadHistory because loadHistory writes to these fields.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

/**
 * Wires each field to its view id; Utils.findRequiredViewAsType throws if a required view is
 * missing from the layout.
 */
public class ShowHistoryAyeActivity_ViewBinding implements Unbinder {
  public ShowHistoryAyeActivity_ViewBinding(final ShowHistoryAyeActivity target, View source) {
    target.aye_no = Utils.findRequiredViewAsType(source, R.id.ayeHistory_no, "field 'aye_no'", TextView.class);
    target.aye_sure = Utils.findRequiredViewAsType(source, R.id.ayeHistory_sure, "field 'aye_sure'", TextView.class);
    target.aye_txt = Utils.findRequiredViewAsType(source, R.id.ayeHistory_txt, "field 'aye_txt'", TextView.class);
    target.excPeriod = Utils.findRequiredViewAsType(source, R.id.ayeHistory_excPeriod, "field 'excPeriod'", TextView.class);
    target.correctTxt = Utils.findRequiredViewAsType(source, R.id.ayeHistory_correctTxt, "field 'correctTxt'", TextView.class);
    target.incorrectTxt = Utils.findRequiredViewAsType(source, R.id.ayeHistory_incorrectTxt, "field 'incorrectTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ayeHistory_rv, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The close view is looked up once and used both for the field and for the click handler, so
    // the cast and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.toolbar3_close, "field 'close' and method 'close_click'");
    target.close = Utils.castView(view, R.id.toolbar3_close, "field 'close'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close_click();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar3_title, "field 'title'", TextView.class);
  }

  /**
   * Does nothing, so the activity's fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
