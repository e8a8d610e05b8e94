/*
 * Binds each StringPair of the help list to a row: first as the title, second as the body.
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
import ir.pritenia.app.model.StringPair;

/**
 * Rows of HelpActivity's list: the title (first) and body (second) of each help entry.
 */
public class HelpItemAdapter extends RecyclerView.Adapter<HelpItemAdapter.ViewHolder> {
    List<StringPair> list;

    /**
     * Stores only the list; the DatabaseHelper argument is not kept.
     */
    public HelpItemAdapter(List<StringPair> list, DatabaseHelper databaseHelper) {
        this.list = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, body;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.helpItem_title);
            body = view.findViewById(R.id.helpItem_body);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_help_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StringPair item = list.get(position);
        holder.title.setText(item.getFirst());
        holder.body.setText(item.getSecond());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
