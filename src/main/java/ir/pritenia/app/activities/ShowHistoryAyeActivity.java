/*
 * Shows one verse's details, passed in through Intent extras, and lists the daily records stored
 * for it. onCreate inflates the layout and binds views through ButterKnife, so the TextView and
 * RecyclerView fields are set before it calls loadHistory. loadHistory opens DatabaseHelper, fills
 * the text views from the extras and loads the records for the userAyatId extra into the shared
 * G.historyList. Only when that list is non-empty does it call setupRecyclerView to attach the
 * adapter.
 */
package ir.pritenia.app.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.AyeHistoryItemAdapter;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;

public class ShowHistoryAyeActivity extends AppCompatActivity {
    TextView aye_no;
    TextView aye_sure;
    TextView aye_txt;
    TextView excPeriod;
    TextView correctTxt;
    TextView incorrectTxt;

    RecyclerView recyclerView;
    TextView close;
    TextView title;

    DatabaseHelper database;
    /**
     * Key from the "userAyatId" extra, passed to getDailyRecords to pick which records are listed.
     */
    String userAyatId;

    /**
     * Bound to the toolbar close view's click listener in the view binding.
     */
    public void close_click() {
        finish();
    }

    public void setupRecyclerView() {
        try {

            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
            // The adapter reads the shared G.historyList, so loadHistory must fill it before this
            // runs.
            AyeHistoryItemAdapter adapter = new AyeHistoryItemAdapter(G.historyList, database);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(adapter);

        } catch (Exception ex) {
            // Any failure while configuring the list is shown to the user as a long toast of the
            // exception text rather than being rethrown.
            Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
        }

    }

    public void loadHistory() {

        // Created here, before setupRecyclerView runs, because the adapter receives this same
        // instance.
        database = new DatabaseHelper(getApplicationContext());

        title.setText(R.string.toolbat_showHistoryAye_title);
        aye_no.setText(getIntent().getStringExtra("no"));
        aye_sure.setText(getIntent().getStringExtra("sure"));
        aye_txt.setText(getIntent().getStringExtra("txt"));

        excPeriod.setText(getIntent().getStringExtra("periodExc"));
        correctTxt.setText(getIntent().getStringExtra("correct"));
        incorrectTxt.setText(getIntent().getStringExtra("incorrect"));

        userAyatId = getIntent().getStringExtra("userAyatId");
        // Overwrites the shared list on every load, so the adapter always sees this verse's
        // records.
        G.historyList = database.getDailyRecords(userAyatId);
        // With no records, setupRecyclerView is skipped and the RecyclerView is left without an
        // adapter or layout manager.
        if (G.historyList.size() > 0) {
            setupRecyclerView();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_history_aye);
        ButterKnife.bind(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        loadHistory();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
