/*
 * Binds each ItemDetails of the given list to a row inflated from item_user_ayat and tracks ticked
 * rows by their userAyat id, so ticks follow the data rather than the recycled row views. The list
 * is used as given, and getSelected returns the live selection list, which the check box listeners
 * keep changing.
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
import ir.pritenia.app.model.ItemDetails;

/**
 * Rows of the user's verses: a check box, the verse text, sura, verse number, juz and page, the
 * current level and the next review date. The ticked rows' userAyat ids are kept in selected.
 */
public class UserAyatItemAdapter extends RecyclerView.Adapter<UserAyatItemAdapter.ViewHolder> {
    List<ItemDetails> list;
    /**
     * Holds userAyat ids, not positions, so a tick stays with its verse when rows scroll or are
     * recycled.
     */
    List<String> selected = new ArrayList<>();

    public UserAyatItemAdapter(List<ItemDetails> list) {
        this.list = list;
    }

    public List<String> getSelected() {
        return selected;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView txt, info, level, date;

        public ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.itemUserAyat_checkBox);
            txt = view.findViewById(R.id.itemUserAyat_txt);
            info = view.findViewById(R.id.itemUserAyat_info);
            level = view.findViewById(R.id.itemUserAyat_level);
            date = view.findViewById(R.id.itemUserAyat_date);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_ayat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ItemDetails item = list.get(position);
        holder.txt.setText(item.getText());
        // For example, name X, verse 5, juz 1 and page 2 give "X (5) جزء 1 صفحه 2".
        holder.info.setText(item.getName() + " (" + item.getVerse() + ") جزء " + item.getJuz() + " صفحه " + item.getPage());
        // A level of -1 shows the word for new in place of "سطح" and a number.
        holder.level.setText(item.getLevel() == -1 ? "جدید" : "سطح " + item.getLevel());
        holder.date.setText(item.getNextDate());
        // A recycled holder may still carry the previous row's listener; clearing it first stops
        // setChecked below from adding or removing that other row's id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selected.contains(item.getUserAyatId()));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                selected.add(item.getUserAyatId());
            else
                selected.remove(item.getUserAyatId());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
