/*
 * Lists the verses of one test and lets the user pick some to add through dbHelper.syncLinks.
 * onCreate binds views, creates dbHelper, builds the drawer and starts with an empty selection.
 * onResume reads testId and backAct from the launching intent, loads the test's rows with
 * getJoinedByCode and hands them to a new TestAyatItemAdapter. The adapter reports the current
 * selection through a listener that replaces selectedAyatIds, which add_click passes on for
 * G.userId. Back and the toolbar back control finish when backAct is "result" and open
 * TestListActivity otherwise.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.TestAyatItemAdapter;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.NavigationDrawerManager;
import ir.pritenia.app.model.PagingInfo;

import java.util.ArrayList;
import java.util.List;

public class TestAyatActivity extends AppCompatActivity {

    List<PagingInfo> ayats;
    RecyclerView recyclerView;
    DatabaseHelper dbHelper;
    DrawerLayout drawerLayout;
    TextView toolbar_title;
    TextView toolbar_menu;
    TextView toolbar_back;
    NavigationView navigationView;
    String testId;
    TextView no_selected;
    TextView info1;
    TextView info2;
    LinearLayout all;
    /**
     * Replaced as a whole by the adapter's selection listener. It starts as an empty list in
     * onCreate, so add_click before any selection shows the nothing-selected toast.
     */
    List<Integer> selectedAyatIds;
    String backAct;

    /**
     * A new adapter and layout manager are created on each call, and onResume calls this every
     * time the screen comes back.
     */
    public void showAyats(List<PagingInfo> data){
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        TestAyatItemAdapter testAyatItemAdapter = new TestAyatItemAdapter(testId,data,dbHelper);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(testAyatItemAdapter);

        // Each selection change stores the adapter's list and shows its size in no_selected.
        testAyatItemAdapter.setSelectionListener(list -> {
            selectedAyatIds = list;
            if(list.size()>=0) {
                no_selected.setText(String.valueOf(list.size()));
            }
        });
    }

    public void add_click(){
        if(selectedAyatIds.size()>0){
            dbHelper.syncLinks(selectedAyatIds, G.userId);
            Toast.makeText(getApplicationContext(),"آیات با موفقیت به جعبه لایتنر اضافه شد",Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(getApplicationContext(),"آیه ای انتخاب نشده است",Toast.LENGTH_LONG).show();
        }
    }

    public void back_toolbar_click(){
        // With backAct "result" the activity finishes and the earlier screen shows again; any
        // other value, including the empty default, opens TestListActivity.
        if(backAct.equals("result")){
            finish();
        }
        else {
            startActivity(new Intent(TestAyatActivity.this, TestListActivity.class));
        }
    }

    public void menuClick(){
        if(drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawers();
        else
            drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(backAct.equals("result")){
            finish();
        }
        else {
            startActivity(new Intent(TestAyatActivity.this, TestListActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ayat);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dbHelper = new DatabaseHelper(getApplicationContext());
        new NavigationDrawerManager().initialize(this,getApplicationContext(),navigationView,drawerLayout);
        selectedAyatIds = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // backAct is reset to empty on each resume, so equals is never called on null when the
        // extra is absent.
        backAct = "";
        if(getIntent().hasExtra("backAct")){
            backAct = getIntent().getStringExtra("backAct");
        }
        // testId has no default. It is read from the intent and used for the row query, the page
        // number in the title and the adapter.
        testId = getIntent().getStringExtra("testId");
        ayats = dbHelper.getJoinedByCode(testId);

        toolbar_title.setText(" آزمون شماره "+dbHelper.getPageNumber(testId));
        // G.userId is refreshed here; add_click later passes it to syncLinks.
        G.userId= G.getUserId(dbHelper);
        showAyats(ayats);
    }

}
