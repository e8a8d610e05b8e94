/*
 * Binds each KeyValue of the results to a row, with the key in one column and the value in the
 * other, unchanged.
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
import ir.pritenia.app.model.KeyValue;

/**
 * Rows of the result table: a key (level or date) and its verse count.
 */
public class ResultlevelItemAdapter extends RecyclerView.Adapter<ResultlevelItemAdapter.ViewHolder> {
    List<KeyValue> list;

    /**
     * Keeps only the list; the helper argument is not stored.
     */
    public ResultlevelItemAdapter(List<KeyValue> list, DatabaseHelper databaseHelper) {
        this.list = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView key, value;

        public ViewHolder(View view) {
            super(view);
            key = view.findViewById(R.id.itemResult_key);
            value = view.findViewById(R.id.itemResult_value);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        KeyValue item = list.get(position);
        holder.key.setText(item.getKey());
        holder.value.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
