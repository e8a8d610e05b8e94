/*
 * Lists the verses of a page range with a check box on each row. The checked array keeps each
 * row's tick by position. Every change, one at a time or all at once, is also written as the
 * verse's selection flag through DatabaseHelper, so the stored flags track what the user sees.
 */
package ir.pritenia.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import ir.pritenia.app.R;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.model.PagingInfo;

/**
 * Rows of the verses in the chosen page range, each with a check box. Ticking or unticking a row
 * writes its checked flag in the temporary verse table, which "next" then reads.
 */
public class AyatItemAdapter extends RecyclerView.Adapter<AyatItemAdapter.ViewHolder> {
    List<PagingInfo> list;
    DatabaseHelper databaseHelper;
    /**
     * Tick state parallel to list by position; its length is fixed at construction, so list must
     * not change size afterwards.
     */
    boolean[] checked;

    public AyatItemAdapter(List<PagingInfo> list, DatabaseHelper databaseHelper, boolean checked) {
        this.list = list;
        this.databaseHelper = databaseHelper;
        // Fills every row with the initial state in memory only; the database flags are written
        // only when a row changes or setAllChecked runs.
        this.checked = new boolean[list.size()];
        Arrays.fill(this.checked, checked);
    }

    /**
     * Issues one database update per row. For a range of 300 verses that is 300 writes, followed
     * by a full redraw.
     */
    public void setAllChecked(boolean checked) {
        for (int i = 0; i < list.size(); i++) {
            this.checked[i] = checked;
            databaseHelper.updateSelectionFlag(list.get(i).getVerseId(), checked ? 1 : 0);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView txt, info;

        public ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.itemAyat_checkBox);
            txt = view.findViewById(R.id.itemAyat_txt);
            info = view.findViewById(R.id.itemAyat_info);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ayat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PagingInfo item = list.get(position);
        // The listener is removed before setChecked so that binding a recycled holder does not
        // write the previous row's listener into the database.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked[position]);
        // The lambda captures this bind's position and item, and the next bind replaces it.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checked[position] = isChecked;
            databaseHelper.updateSelectionFlag(item.getVerseId(), isChecked ? 1 : 0);
        });
        holder.txt.setText(item.getArabicText() + " (" + item.getVerseNumber() + ")");
        holder.info.setText(databaseHelper.getUnitName(item.getSura()) + " ، جزء " + item.getJuz() + " ، صفحه " + item.getPage());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
