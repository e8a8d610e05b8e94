/*
 * Assigns the two RecyclerViews of the result layout, found by id, to rv_future and rv_level, and
 * throws if either id is missing. It runs inside ButterKnife.bind in onCreateView, before
 * populateRecycler uses the fields.
 */
package ir.pritenia.app.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class ResultTableFragment_ViewBinding implements Unbinder {
  public ResultTableFragment_ViewBinding(ResultTableFragment target, View source) {
    target.rv_future = Utils.findRequiredViewAsType(source, R.id.result_rv_future, "field 'rv_future'", RecyclerView.class);
    target.rv_level = Utils.findRequiredViewAsType(source, R.id.result_rv_level, "field 'rv_level'", RecyclerView.class);
  }
  
  @Override
  public void unbind() {
    // Nothing to release
  }
  
}
