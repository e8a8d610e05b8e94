// Stand-in for the welcome-screen library's WelcomeActivity (not served by any registry here): shows the pages that
// the subclass gives in a ViewPager; completing it stores the "seen" flag and returns RESULT_OK to the starter.
package com.stephentuso.welcome;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class WelcomeActivity extends AppCompatActivity {

    static final String KEY = "welcome_screen_key";
    static final int PAGER_ID = 0x00ffff01;

    /** The pages, in order; called once on each creation of the activity. */
    protected abstract Fragment[] pages();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving without completing (back) still answers the starter with an intent.
        setResult(RESULT_CANCELED, new Intent().putExtra(KEY, getClass().getName()));
        Fragment[] pages = pages();
        ViewPager pager = new ViewPager(this);
        pager.setId(PAGER_ID);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        setContentView(pager);
    }

    public void completeWelcomeScreen() {
        getSharedPreferences(WelcomeHelper.PREFS, MODE_PRIVATE).edit().putBoolean(getClass().getName(), true).apply();
        setResult(RESULT_OK, new Intent().putExtra(KEY, getClass().getName()));
        finish();
    }
}
