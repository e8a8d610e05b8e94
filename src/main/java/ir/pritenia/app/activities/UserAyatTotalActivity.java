/*
 * Lists the verses in the user's box and keeps that list in step with the sort spinner, the filter
 * panel and deletions. onResume refreshes the user id and loads the list sorted by sortId, and
 * each change of sort or confirmed deletion goes through reload. reload decides between the filter
 * fragment and a full load. onCreate also shows the help screen on a schedule whose gap doubles
 * after each showing.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.ListSpinnerAdapter;
import ir.pritenia.app.adapters.UserAyatItemAdapter;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogDeleteAyeError;
import ir.pritenia.app.fragments.FilterFragment;
import ir.pritenia.app.helpclasses.UserAyatHelp;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.model.ItemDetails;

import java.util.Arrays;
import java.util.List;

/**
 * "My verses": the verses in the user's box with level and next date, sorted by the spinner
 * (0..5, as DatabaseHelper.getUserUnitsSorted takes them) or filtered through FilterFragment.
 * Ticked verses can be taken out of the box; add opens AyatActivity.
 */
public class UserAyatTotalActivity extends AppCompatActivity implements FilterFragment.OnFilterListener {

    /**
     * Database access created in onCreate; the list loads, row deletions and the user id lookup
     * all go through it.
     */
    DatabaseHelper db;
    View parent;
    FrameLayout filterFrame;
    Spinner sort;
    RecyclerView recyclerView;
    FilterFragment filterFragment;
    UserAyatItemAdapter adapter;
    /**
     * Spinner position from 0 to 5, passed unchanged to getUserUnitsSorted; it starts at 0, the
     * spinner's first entry.
     */
    int sortId;

    /**
     * Runs when the delete dialog reports back. Its arguments are ignored: the rows ticked in the
     * current adapter are deleted and the list is reloaded.
     */
    ResultCallback deleteListener = new ResultCallback() {
        @Override
        public void onResult(String response, boolean result) {
            db.deleteUserRows(adapter.getSelected());
            reload();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_ayat_total);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        db = new DatabaseHelper(getApplicationContext());

        parent = findViewById(R.id.userAyat_parent);
        filterFrame = findViewById(R.id.userAyat_filterFrame);
        sort = findViewById(R.id.userAyat_sort);
        recyclerView = findViewById(R.id.userAyat_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.toolbar_icon3).setOnClickListener(v -> finish());
        findViewById(R.id.userAyat_add).setOnClickListener(v -> addAyat());
        findViewById(R.id.userAyat_minus).setOnClickListener(v -> deleteAyat());
        // The filter button only shows or hides the panel; the fragment stays attached either way.
        findViewById(R.id.userAyat_filter).setOnClickListener(v ->
                filterFrame.setVisibility(filterFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        filterFragment = new FilterFragment();
        // The filter fragment is added once per onCreate into the frame, whether or not the frame
        // is visible.
        getSupportFragmentManager().beginTransaction().add(R.id.userAyat_filterFrame, filterFragment).commit();

        // The order of these labels defines the sort ids, so it must match the order
        // getUserUnitsSorted expects for 0 to 5.
        List<String> sortNames = Arrays.asList("سطح (صعودی)", "سطح (نزولی)", "تاریخ تمرین (صعودی)",
                "تاریخ تمرین (نزولی)", "شماره آیه (صعودی)", "شماره آیه (نزولی)");
        sort.setAdapter(new ListSpinnerAdapter(this, sortNames));
        sort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner reports its first entry when it is set up; since that equals the
                // initial sortId, no extra load happens beside the one in onResume.
                if (position == sortId)
                    return;
                sortId = position;
                reload();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The help shows on the first visit and then again on each scheduled (Persian) date.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        // Example schedule: on the first visit the next showing is set 4 days ahead at level 3.
        // When that day comes the gap is 2^3 = 8 days and the level becomes 4, then 16 days, and
        // so on.
        String firstUserAyat = settings.getString("FirstUserAyat", "");
        if (firstUserAyat.isEmpty()) {
            new UserAyatHelp().initialize(this);
            editor.putString("FirstUserAyat", G.addDaysToDate(G.getCurrentDateTime(), 4));
            editor.putInt("levelUserAyat", 3);
        } else if (firstUserAyat.compareTo(G.getCurrentDateString()) <= 0) {
            new UserAyatHelp().initialize(this);
            // The default of 2 applies only when no level was stored.
            int level = settings.getInt("levelUserAyat", 2);
            editor.putString("FirstUserAyat", G.addDaysToDate(G.getCurrentDateTime(), (int) Math.pow(2, level)));
            editor.putInt("levelUserAyat", level + 1);
        }
        // When neither branch ran, the editor holds no changes and apply stores nothing.
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so verses added in AyatActivity show up when the user
        // returns.
        G.userId = G.getUserId(db);
        loadAyat();
    }

    public void loadAyat() {
        showList(db.getUserUnitsSorted(G.userId, sortId));
    }

    /**
     * Loads the list again in the current sort, through the filter while its panel is open.
     */
    void reload() {
        // While the filter panel is open, the new sort goes to filterFragment and the list is left
        // to it, so the filtered view is not replaced by the full box.
        if (filterFrame.getVisibility() == View.VISIBLE)
            filterFragment.setSelectedId(sortId);
        else
            loadAyat();
    }

    public void showList(List<ItemDetails> list) {
        // A new adapter is built for every list, so the ticks on the previous list are dropped.
        adapter = new UserAyatItemAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    public void addAyat() {
        startActivity(new Intent(this, AyatActivity.class));
    }

    public void deleteAyat() {
        // With no list loaded yet or no ticked row, an error snackbar appears instead of the
        // dialog.
        if (adapter == null || adapter.getSelected().isEmpty())
            G.showErrorSnackbar(parent, getApplicationContext(), "آیه ای انتخاب نشده است");
        else
            new DialogDeleteAyeError().show(getApplicationContext(), this, deleteListener);
    }

    @Override
    public void onFilterResult(String stage, List<ItemDetails> filteredList) {
        // The filter reports through stage: "close", "add" and "delete" are commands, an empty
        // stage carries a filtered list, and any other text is shown as an error message.
        switch (stage) {
            case "close":
                filterFrame.setVisibility(View.GONE);
                loadAyat();
                break;
            case "add":
                addAyat();
                break;
            case "delete":
                deleteAyat();
                break;
            case "":
                showList(filteredList);
                break;
            default:
                G.showErrorSnackbar(parent, getApplicationContext(), stage);
        }
    }
}
