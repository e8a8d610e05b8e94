/*
 * Shows two lists of KeyValue items in two vertical RecyclerViews, one for level results and one
 * for future results. Each list uses a ResultlevelItemAdapter that also gets a DatabaseHelper.
 * newInstance stores both lists and the helper in static fields, so they must be set before the
 * view is created, and every instance shares them. onCreateView binds the RecyclerViews through
 * ButterKnife and then fills each with populateRecycler.
 */
package ir.pritenia.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.ResultlevelItemAdapter;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.model.KeyValue;

import java.util.List;

public class ResultTableFragment extends Fragment {
    RecyclerView rv_future;
    RecyclerView rv_level;
    /**
     * Static fields, each overwritten by every newInstance call and read when a view is created.
     */
    private static List<KeyValue> levelResults;
    private static List<KeyValue> futureResults;
    private static DatabaseHelper helper;

    public static ResultTableFragment newInstance(List<KeyValue> list, List<KeyValue> futureList, DatabaseHelper dbHelper) {
        ResultTableFragment fragment = new ResultTableFragment();
        levelResults = list;
        futureResults = futureList;
        helper = dbHelper;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView  = inflater.inflate(R.layout.fragment_result_table, container, false);
        // Bind views with the ButterKnife library
        ButterKnife.bind(this,rootView);
        populateRecycler(levelResults, rv_level);
        populateRecycler(futureResults, rv_future);
        return rootView;
    }

    /**
     * Sets up one RecyclerView with a vertical layout manager, the default animator, a vertical
     * divider and a new adapter over items. Any exception is logged to Crashlytics and leaves that
     * list without an adapter; the second call in onCreateView still runs.
     */
    public void populateRecycler(List<KeyValue> items, RecyclerView currentRecycler){
        try {
            LinearLayoutManager llm = new LinearLayoutManager(currentRecycler.getContext(), LinearLayoutManager.VERTICAL, false);
            ResultlevelItemAdapter adapter = new ResultlevelItemAdapter(items, helper);
            // Tells RecyclerView that changes to the adapter's contents do not change its own
            // size, so it can skip re-measuring itself.
            currentRecycler.setHasFixedSize(true);
            currentRecycler.setLayoutManager(llm);
            currentRecycler.setItemAnimator(new DefaultItemAnimator());
            currentRecycler.addItemDecoration(new DividerItemDecoration(currentRecycler.getContext(), LinearLayoutManager.VERTICAL));
            currentRecycler.setAdapter(adapter);
        } catch (Exception e) { Crashlytics.log("resultAct_fillRV " + e.getMessage()); }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
