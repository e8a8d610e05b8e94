/*
 * Shows one verse's history, one row per LevelProgress, with its answer date, the level reached
 * and the next due date, all taken directly from the item.
 */
package ir.pritenia.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.pritenia.app.R;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.model.LevelProgress;

/**
 * Rows of one verse's answered history: the day it was answered, the level it reached (0 after a
 * wrong answer) and the day it is due next.
 */
public class AyeHistoryItemAdapter extends RecyclerView.Adapter<AyeHistoryItemAdapter.ViewHolder> {
    List<LevelProgress> list;

    /**
     * Only the list is kept; the helper argument is not stored.
     */
    public AyeHistoryItemAdapter(List<LevelProgress> list, DatabaseHelper databaseHelper) {
        this.list = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView doneDate, level, nextDate;

        public ViewHolder(View view) {
            super(view);
            doneDate = view.findViewById(R.id.itemAyeHistory_doneDate);
            level = view.findViewById(R.id.itemAyeHistory_level);
            nextDate = view.findViewById(R.id.itemAyeHistory_nextDate);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aye_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LevelProgress item = list.get(position);
        holder.doneDate.setText(item.getDoneDate());
        // The level is turned into a String first, because setText with a bare int would treat it
        // as a resource id.
        holder.level.setText(String.valueOf(item.getLevel()));
        holder.nextDate.setText(item.getNextDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
