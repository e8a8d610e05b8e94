/*
 * Binds the saved tests to rows showing number, date, info and a correct-answer count. The count
 * is taken from DatabaseHelper on each bind. A tap on a row opens TestResultActivity with that
 * row's testId. The delete control opens DialogDeleteTestError with the same id and callback, and
 * whatever follows a deletion is left to the callback's owner.
 */
package ir.pritenia.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.TestResultActivity;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogDeleteTestError;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.model.Product;

/**
 * Rows of the test list: number, date, info and correct answers of each test. Tapping a row opens
 * its result; delete asks through DialogDeleteTestError, which reports the test id to callback.
 */
public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.ViewHolder> {
    List<Product> list;
    DatabaseHelper databaseHelper;
    Context context;
    ResultCallback callback;
    /**
     * Starts the result screen and serves as the dialog's host; context is passed separately to
     * the dialog.
     */
    Activity activity;

    public TestListAdapter(List<Product> list, DatabaseHelper databaseHelper, Context context, ResultCallback callback, Activity activity) {
        this.list = list;
        this.databaseHelper = databaseHelper;
        this.context = context;
        this.callback = callback;
        this.activity = activity;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView no, date, info, result, delete;

        public ViewHolder(View view) {
            super(view);
            no = view.findViewById(R.id.itemTest_no);
            date = view.findViewById(R.id.itemTest_date);
            info = view.findViewById(R.id.itemTest_info);
            result = view.findViewById(R.id.itemTest_result);
            delete = view.findViewById(R.id.itemTest_delete);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Product test = list.get(position);
        holder.no.setText(" آزمون شماره " + test.getNumber());
        holder.date.setText(test.getDescription());
        holder.info.setText(test.getInfo());
        // The correct count is the links flagged 1 for this test, and the total is all codes under
        // its id; with 7 and 10 the row reads "correct answers 7 of 10" in Persian.
        holder.result.setText("پاسخ صحیح " + databaseHelper.countLinksWithFlag(test.getTestId(), 1) + " از " + databaseHelper.countCodesByKey(test.getTestId()));
        // The listeners are set again on every bind, so a recycled row always opens and deletes
        // its current test.
        holder.itemView.setOnClickListener(v ->
                activity.startActivity(new Intent(activity, TestResultActivity.class).putExtra("testId", test.getTestId())));
        // The dialog receives this row's test id, which is then passed on to callback.
        holder.delete.setOnClickListener(v -> new DialogDeleteTestError().show(context, activity, callback, test.getTestId()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
