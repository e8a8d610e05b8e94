package ir.pritenia.app.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import ir.pritenia.app.R;

/**
 * Spinner adapter over plain strings (juz numbers, sura names, levels), one item_list_spinner row
 * each.
 */
public class ListSpinnerAdapter extends ArrayAdapter<String> {

    public ListSpinnerAdapter(Context context, List<String> items) {
        // Each string goes into itemSpinner_text of an item_list_spinner row, in list order.
        super(context, R.layout.item_list_spinner, R.id.itemSpinner_text, items);
    }
}
