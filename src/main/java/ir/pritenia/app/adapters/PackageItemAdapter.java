/*
 * Binds the shop's packages to rows showing title, description, price and discounted price, with
 * both prices formatted through G.formatNumber. The adapter keeps only the list, so row taps and
 * purchases are handled outside it.
 */
package ir.pritenia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.model.PackageItem;

/**
 * Rows of the shop's package list: title, description, price and off price of each package.
 * Taps are handled by the screen's RecyclerTouchListener, not here.
 */
public class PackageItemAdapter extends RecyclerView.Adapter<PackageItemAdapter.ViewHolder> {
    List<PackageItem> list;

    /**
     * The helper, callback and context arguments are accepted but not stored; rows are built from
     * the list alone.
     */
    public PackageItemAdapter(List<PackageItem> list, DatabaseHelper databaseHelper, ResultCallback callback, Context context) {
        this.list = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, description, price, offPrice;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.packageItem_title);
            description = view.findViewById(R.id.packageItem_description);
            price = view.findViewById(R.id.packageItem_price);
            offPrice = view.findViewById(R.id.packageItem_offPrice);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PackageItem item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        // Both prices pass through the same formatter, so a row always shows them in the same
        // style.
        holder.price.setText(G.formatNumber(item.getPrice()));
        holder.offPrice.setText(G.formatNumber(item.getOffPrice()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
