/*
 * Lists a test's verses, each with a check box, the verse text, its sura and number, and its
 * answer status. The status is looked up in the database on every bind. Ticks are kept as verse
 * ids in selected, so they survive scrolling and view recycling. After each change the listener
 * receives the whole current selection.
 */
package ir.pritenia.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.pritenia.app.R;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.model.PagingInfo;

/**
 * Rows of a test's verses: a check box, the verse, its sura and number, and its answer in the test
 * (status 1 correct, 2 incorrect, 3 unanswered). Each tick change reports the whole selection of
 * verse ids to the listener.
 */
public class TestAyatItemAdapter extends RecyclerView.Adapter<TestAyatItemAdapter.ViewHolder> {
    String testId;
    List<PagingInfo> list;
    DatabaseHelper databaseHelper;
    /**
     * Holds verse ids, not positions, so a tick stays with its verse when rows are rebound.
     */
    List<Integer> selected = new ArrayList<>();
    /**
     * Must be set through setSelectionListener before the user can tick a row, since every change
     * calls it.
     */
    SelectionListener selectionListener;

    public interface SelectionListener {
        void onSelectionChanged(List<Integer> selected);
    }

    public TestAyatItemAdapter(String testId, List<PagingInfo> list, DatabaseHelper databaseHelper) {
        this.testId = testId;
        this.list = list;
        this.databaseHelper = databaseHelper;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView txt, info, status;

        public ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.itemTestAyat_checkBox);
            txt = view.findViewById(R.id.itemTestAyat_txt);
            info = view.findViewById(R.id.itemTestAyat_info);
            status = view.findViewById(R.id.itemTestAyat_status);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_ayat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PagingInfo item = list.get(position);
        holder.txt.setText(item.getArabicText());
        holder.info.setText(databaseHelper.getUnitName(item.getSura()) + " (" + item.getVerseNumber() + ")");
        // Queried on each bind, so a status changed in the database appears as soon as the row is
        // redrawn.
        int status = databaseHelper.getCodeValue(testId, item.getVerseId());
        holder.status.setText(status == 1 ? "صحیح" : status == 2 ? "غلط" : "بدون پاسخ");
        // The listener is removed first so that restoring the tick on a recycled holder does not
        // add or remove an id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selected.contains(item.getVerseId()));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                selected.add(item.getVerseId());
            else
                selected.remove(Integer.valueOf(item.getVerseId()));
            // The listener receives the live list rather than a copy, so later ticks change the
            // list it was given.
            selectionListener.onSelectionChanged(selected);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
