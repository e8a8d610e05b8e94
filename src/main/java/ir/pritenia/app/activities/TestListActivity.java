/*
 * Lists the current user's tests and toggles between a RecyclerView and an empty-list panel.
 * onCreate binds views, opens a DatabaseHelper, sets up the navigation drawer and starts with an
 * empty list. Each onResume refreshes G.userId, reloads the tests with getPagesFor and either
 * shows the list with a fresh adapter or shows the empty panel. The adapter reports back through
 * testChangeListener, which deletes the pages for the given test id and repeats the same reload
 * and toggle. Toolbar and button clicks, wired by the view binding, open ChooseMainActivity or
 * AddNewTestActivity, or pass a fixed link to G.openLink.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.TestListAdapter;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.model.Product;
import ir.pritenia.app.customViews.TextIcon;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.NavigationDrawerManager;
import ir.pritenia.app.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class TestListActivity extends AppCompatActivity
{
    LinearLayout add_newTest;
    DrawerLayout drawerLayout;
    RelativeLayout emptyList_info;
    LinearLayout helpMovie;
    NavigationView navigationView;
    RecyclerView recyclerView;
    DatabaseHelper db;
    TextIcon toolbarVideo;
    TextView toolbar_play;
    TextView toolbar_title;
    List<Product> tests;
    /**
     * Handed to each new adapter. Each call deletes the pages stored under testId, whatever result
     * is, then reloads and either rebuilds the adapter or hides the list once no tests remain.
     */
    ResultCallback testChangeListener = new ResultCallback()
    {
        @Override
        public void onResult(String testId, boolean result)
        {
            TestListActivity.this.db.deletePagesFor(testId);
            TestListActivity.this.loadTests();
            if (TestListActivity.this.tests.size() > 0) {
                TestListActivity.this.emptyList_info.setVisibility(View.GONE);
                TestListActivity.this.recyclerView.setVisibility(View.VISIBLE);
                TestListActivity.this.setupRecyclerView();
            } else {
                TestListActivity.this.recyclerView.setVisibility(View.GONE);
                TestListActivity.this.emptyList_info.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Bound to the testList_add layout; the new activity is started on top and this one keeps
     * running.
     */
    public void addNewTest_click() {
        startActivity(new Intent(this, AddNewTestActivity.class));
    }

    /**
     * Bound to toolbar_icon3; opens ChooseMainActivity without finishing this activity.
     */
    public void back_toolbar_click() {
        startActivity(new Intent(this, ChooseMainActivity.class));
    }

    /**
     * Builds a new adapter over the current tests list on every call, so it must run after
     * loadTests; otherwise the adapter would show the previous list.
     */
    public void setupRecyclerView() {
        // false keeps normal (not reversed) item order.
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this.recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        // Passing testChangeListener lets the adapter trigger the delete-and-reload cycle in this
        // activity.
        TestListAdapter recyclerViewAdapter = new TestListAdapter(this.tests, this.db, getApplicationContext(), this.testChangeListener, this);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(recyclerViewLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Reads with G.userId as it stands at call time; onResume refreshes G.userId first.
     */
    public void loadTests() {
        // Replaces the list reference instead of filling it, so an adapter built earlier keeps the
        // old list until setupRecyclerView runs again.
        this.tests = this.db.getPagesFor(G.userId);
    }

    @Override
    public void onBackPressed() {
        // Gravity.START is the drawer's edge. Back closes an open drawer first and only
        // otherwise opens ChooseMainActivity, without finishing this activity.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            startActivity(new Intent(this, ChooseMainActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binding looks up every
        // field's view inside it.
        setContentView(R.layout.activity_test_list);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.toolbar_title.setText(R.string.testlist_title);
        // The database helper is created here so that it is ready before the first onResume reads
        // from it.
        this.db = new DatabaseHelper(getApplicationContext());
        new NavigationDrawerManager().initialize(this, getApplicationContext(), this.navigationView, this.drawerLayout);
        // Gives tests a non-null empty value until onResume loads the real list.
        this.tests = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing the user id first makes loadTests read the tests of the user current at this
        // resume.
        G.userId = G.getUserId(this.db);
        loadTests();
        if (this.tests.size() > 0) {
            this.emptyList_info.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            setupRecyclerView();
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyList_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the toolbar_video icon by the view binding.
     */
    public void video_click() {
        G.openLink("https://www.aparat.com/v/7JKqh", getApplicationContext());
    }
}
