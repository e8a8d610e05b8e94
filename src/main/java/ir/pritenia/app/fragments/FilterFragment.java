/*
 * Filter panel that lets the user pick one of four range types (date, level, page, verse) and
 * reports the outcome to the host activity. Tabs are switched by selectTab, and the selected tab's
 * tag string records which filter showClick applies. showClick checks the range for that filter
 * and queries DatabaseHelper.getUserUnitsFiltered. It then calls OnFilterListener.onFilterResult,
 * either with an empty stage and the result list or with a message and a null list. onAttach must
 * have run to set up the listener and repository, and onCreateView to bind the views and select
 * the date tab.
 */
package ir.pritenia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.ListSpinnerAdapter;
import ir.pritenia.app.model.ItemDetails;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterFragment extends Fragment {

    /**
     * Static and rebuilt on every onAttach; selectedId is static too, is set only through
     * setSelectedId and is passed to every query.
     */
    private static DatabaseHelper verseRepository;
    /**
     * Set in onAttach and cleared in onDetach, so the click methods are only meant to run while
     * the fragment is attached.
     */
    private OnFilterListener listener;

    TextView selectedTab;
    LinearLayout selectedLayout;
    /**
     * Holds the last query result that showClick hands to the listener.
     */
    List<ItemDetails> results;
    private static int selectedId;


    TextView date;
    EditText Faye, Taye;
    TextView Fdate, Tdate;
    Spinner Flevel, Tlevel;
    TextView Fpage, Tpage;
    TextView aye, page, level, close;
    LinearLayout date_layout, aye_layout, page_layout, level_layout;

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        ButterKnife.bind(this, view);
        // The date tab starts selected with tag "1" without going through selectTab, so its look
        // comes from the layout.
        selectedTab = date;
        selectedTab.setTag("1");
        selectedLayout = date_layout;

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        verseRepository = new DatabaseHelper(context);
        if (context instanceof OnFilterListener) {
            listener = (OnFilterListener) context;
        } else {
            // A host that does not implement OnFilterListener fails at attach time.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Position 0 is the prompt text, position 1 is the "new" entry and positions 2 to 12 are
     * levels 0 to 10. showClick subtracts 2, so the prompt maps to -2, "new" to -1 and level k to
     * k.
     */
    public void fillLevelSpinner(Spinner spinner, String first) {
        List<String> levels = new ArrayList<>();
        levels.add(first);
        levels.add("جدید");
        levels.add("سطح 0");
        levels.add("سطح 1");
        levels.add("سطح 2");
        levels.add("سطح 3");
        levels.add("سطح 4");
        levels.add("سطح 5");
        levels.add("سطح 6");
        levels.add("سطح 7");
        levels.add("سطح 8");
        levels.add("سطح 9");
        levels.add("سطح 10");

        ListSpinnerAdapter levelAdapter = new ListSpinnerAdapter(spinner.getContext(), levels);
        spinner.setAdapter(levelAdapter);
    }

    public void selectTab(TextView tab, LinearLayout layout, String tag) {
        if (selectedTab != null) {
            // Restores the previous tab's colour, removes its background and hides its fields
            // before showing the new ones.
            selectedTab.setTextColor(getResources().getColor(R.color.colorBlueDark));
            selectedTab.setBackgroundResource(0);
            selectedLayout.setVisibility(View.GONE);
        }
        layout.setVisibility(View.VISIBLE);
        tab.setBackgroundResource(R.drawable.corner_tab_selected);
        tab.setTextColor(getResources().getColor(R.color.colorWhite));
        selectedTab = tab;
        // The tag is the filter code that showClick switches on.
        selectedTab.setTag(tag);
        selectedLayout = layout;
    }

    public void closeClick() {
        // Close, delete and add only forward a fixed stage word with a null list and leave the
        // action to the host.
        listener.onFilterResult("close",null);
    }

    public void ayeClick() {
        selectTab(aye, aye_layout, "4");
    }

    public void pageClick() {
        selectTab(page, page_layout, "3");
    }

    public void dateClick() {
        selectTab(date, date_layout, "1");
    }

    public void levelClick() {
        selectTab(level, level_layout, "2");
        // The spinners are refilled each time this tab is chosen, so earlier selections go back to
        // the prompt.
        fillLevelSpinner(Flevel, "از سطح");
        fillLevelSpinner(Tlevel, "تا سطح");
    }

    public void deleteClick() {
        listener.onFilterResult("delete",null);
    }

    public void addClick() {
        listener.onFilterResult("add",null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    // The selected tab's tag picks the filter: 1 date, 2 level, 3 page, 4 aye
    public void showClick() {
        // An unknown tag returns without calling the listener.
        String filterBy = selectedTab.getTag().toString();
        switch (filterBy) {
            case "2": {
                // With From at position 4 (level 2) and To at position 1 ("new"), 2 > -1, so the
                // range is refused. With both left on the prompt, -2 ≤ -2 passes.
                int seF = Flevel.getSelectedItemPosition() - 2;
                int seT = Tlevel.getSelectedItemPosition() - 2;
                if(seF > seT) {
                    listener.onFilterResult("اطلاعات وارده درست نمی باشد" ,null);
                    return;
                }
                else {
                    results = verseRepository.getUserUnitsFiltered(G.userId, "2",
                            String.valueOf(seF),String.valueOf(seT),selectedId);
                }
                break;
            }
            case "1": {
                // These texts come from the pickers' onDateSet in year/month/day form.
                String stringFdate = Fdate.getText().toString() ;
                String stringTdate = Tdate.getText().toString() ;

                // Both dates are zero-padded yyyy/MM/dd, so the text order is the date order.
                int dateOrder = stringFdate.compareTo(stringTdate);
                // Rejects when either field lacks a picked date ("/").
                if(!stringFdate.contains("/") || !stringTdate.contains("/")){
                    listener.onFilterResult("لطفا تاریخ ها را وارد کنید" ,null);
                    return;
                }
                // A from-date after the to-date is refused like a reversed level range.
                else if(dateOrder > 0) {
                    listener.onFilterResult("اطلاعات وارده درست نمی باشد" ,null);
                    return;
                }
                else {
                    // Only this branch refreshes G.userId from the repository before querying; the
                    // others use its current value.
                    G.userId = G.getUserId(verseRepository);
                    results = verseRepository.getUserUnitsFiltered(G.userId, "1",
                            stringFdate, stringTdate, selectedId);
                }
                break;
            }
            case "3": {
                // For example, from "3" with To empty gives SpT 0, so 3 ≤ 0 fails and the message
                // is sent.
                int SpF = 0;
                int SpT = 0;
                if(!Fpage.getText().toString().isEmpty())
                 SpF = Integer.valueOf(Fpage.getText().toString());
                if(!Tpage.getText().toString().isEmpty())
                 SpT = Integer.valueOf(Tpage.getText().toString());
                // Requires 1 ≤ from ≤ to < G.verseCount; empty fields count as 0 and fail.
                // Integer.valueOf throws on text that is not a number.
                if(SpF > 0 && (SpT < G.verseCount) && SpF <= SpT )
                  results = verseRepository.getUserUnitsFiltered(G.userId, "3",
                        Fpage.getText().toString(),Tpage.getText().toString(),selectedId);
                else {
                    listener.onFilterResult("لطفا شماره صفحات را درست وارد کنید" ,null);
                    return;
                }
                break;
            }
            case "4": {
                int SayeF = 0;
                int SayeT = 0;
                if(!Faye.getText().toString().isEmpty())
                    SayeF = Integer.valueOf(Faye.getText().toString());
                if(!Taye.getText().toString().isEmpty())
                    SayeT = Integer.valueOf(Taye.getText().toString());
                // Same rule with G.verseCount (the last verse) as the upper limit, included.
                if(SayeF > 0 && (SayeT <= G.verseCount) && SayeF <= SayeT )

                    results = verseRepository.getUserUnitsFiltered(G.userId, "4",
                        Faye.getText().toString(),Taye.getText().toString(),selectedId);
                else {
                    listener.onFilterResult("اطلاعات وارده درست نمی باشد" ,null);
                    return;
                }
                break;
            }
            default:
                return;
        }
        // Reached only after a branch has filled results; the empty stage tells the host that a
        // list follows.
        listener.onFilterResult("",results);
    }

    public void fromDate_Click() {
        // The empty subclass provides getCalendar, which gives this picker its starting date.
        com.alirezaafkar.sundatepicker.components.DateItem persianDatePicker = new DatePickerDialogFragment();

        Calendar maxDate = Calendar.getInstance();
        // The from picker allows ten years either side of today and uses id 1, while the to picker
        // uses id 2.
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) + 10);

        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.YEAR, minDate.get(Calendar.YEAR) - 10);

        com.alirezaafkar.sundatepicker.DatePicker.Builder builder = new com.alirezaafkar.sundatepicker.DatePicker.Builder();
        builder.id(1);
        builder.minDate(minDate);
        builder.maxDate(maxDate);
        builder.date(persianDatePicker.getCalendar());
        builder.build(new DateSetListener() {
                    @Override
                    public void onDateSet(int viewId, Calendar fromFullCalendar, int day, int month, int year) {
                        String yearC = String.valueOf(year);
                        String monthC = String.valueOf(month);
                        String dayC = String.valueOf(day);

                        // Month and day are padded to two digits: month 3 and day 7 become "03"
                        // and "07".
                        if (month < 10)
                            monthC = "0" + String.valueOf(month);

                        if (day < 10)
                            dayC = "0" + String.valueOf(day);
                        // The slashes written here are what showClick's date check looks for.
                        Fdate.setText(yearC + "/" + monthC + "/" + dayC);
                    }
                }).show(getFragmentManager(), "");
    }

    public void toDate_Click() {
        try {

            com.alirezaafkar.sundatepicker.DatePicker.Builder builder = new com.alirezaafkar.sundatepicker.DatePicker.Builder();
            builder.id(2);
            // The second picker runs from 1397 to ten years after today and starts on today's date.
            builder.minDate(1397, 1, 1);
            // Each JDF call makes a new instance to read the current Iranian year, month or day.
            builder.maxDate(new com.alirezaafkar.sundatepicker.components.JDF().getIranianYear() + 10, 1, 1);
            builder.date(new com.alirezaafkar.sundatepicker.components.JDF().getIranianDay(),
                    new com.alirezaafkar.sundatepicker.components.JDF().getIranianMonth(),
                    new com.alirezaafkar.sundatepicker.components.JDF().getIranianYear());
            builder.build(new DateSetListener() {
                        @Override
                        public void onDateSet(int viewId, Calendar fromFullCalendar, int day, int month, int year) {
                            String yearC = String.valueOf(year);
                            String monthC = String.valueOf(month);
                            String dayC = String.valueOf(day);
                            if (month < 10)
                                monthC = "0" + String.valueOf(month);

                            if (day < 10)
                                dayC = "0" + String.valueOf(day);
                            Tdate.setText(yearC + "/" + monthC + "/" + dayC);
                        }
                    }).show(getFragmentManager(), "");

        } catch (Exception exc) {
            // A picker failure is only logged, and the date field keeps its old text.
            Log.e("date picker", exc.getMessage());
        }
    }

    /**
     * Exists only so fromDate_Click can create a DateItem and read its calendar.
     */
    class DatePickerDialogFragment extends com.alirezaafkar.sundatepicker.components.DateItem {

    }

    public void setSelectedId(int selectedId) {
        // Stores the id for every instance, then reruns showClick at once with the current tab and
        // fields, so the host immediately gets a new list or a message.
        FilterFragment.selectedId = selectedId;
        showClick();
    }

    /**
     * Stage "" comes with a list; "close", "delete", "add" and the validation messages come with
     * null.
     */
    public interface OnFilterListener {
        void onFilterResult(String stage, List<ItemDetails> filteredList);
    }


}
