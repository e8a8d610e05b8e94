/*
 * Runs the main chooser screen. onCreate binds the views and sets up the navigation drawer. When
 * online, it also starts SendMobileInfoService and asks VersionChecker for the latest version,
 * whose answer reaches appVersionCallback; offline, showFontDialog runs at once.
 * appVersionCallback either shows DialogVersion2 and saves the server's flags, or falls through to
 * showFontDialog. Each time the screen resumes, onResume checks the local user tables: a logged-in
 * user with stored purchases and selections triggers SendBazarService, and anyone else sees the
 * not-logged-in banner.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogChooseFont;
import ir.pritenia.app.dialogs.DialogVersion;
import ir.pritenia.app.dialogs.DialogVersion2;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.LoadingIndicator;
import ir.pritenia.app.helper.NavigationDrawerManager;
import ir.pritenia.app.helper.VersionChecker;
import ir.pritenia.app.services.SendBazarService;
import ir.pritenia.app.services.SendMobileInfoService;

public class ChooseMainActivity extends AppCompatActivity {
    TextView icon_menu;
    TextView icon_help;
    TextView chooseTest;
    TextView chooseLitner;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    RelativeLayout parent;
    RelativeLayout notlogin;
    TextView close_notLogin;
    Button toolbar_register;

    DatabaseHelper dbHelper;
    VersionChecker versionChecker;
    LoadingIndicator progressHelper;
    SharedPreferences preferences;

    ResultCallback versionCheckCallback = new ResultCallback() {
        @Override
        public void onResult(String serverVersion, boolean success) {
            progressHelper.show();
            // For example, "382" shows DialogVersion, while "381" or "-1" falls back to the font
            // dialog. A failed result short-circuits before any parsing, but a successful
            // non-numeric string makes Integer.valueOf throw NumberFormatException.
            if (success && Integer.valueOf(serverVersion) != -1 && 381 < Integer.valueOf(serverVersion)) {
                new DialogVersion().show(getApplicationContext(), ChooseMainActivity.this);
            } else {
                showFontDialog();
            }
        }
    };
    /**
     * The store-page update prompt; checkVersion registers appVersionCallback.
     */
    ResultCallback dialogVersionCallback = new ResultCallback() {
        @Override
        public void onResult(String serverVersion, boolean success) {
            // Same rule as versionCheckCallback, but without showing progressHelper first.
            if (success && Integer.valueOf(serverVersion) != -1 && 381 < Integer.valueOf(serverVersion)) {
                new DialogVersion().show(getApplicationContext(), ChooseMainActivity.this);
            } else {
                showFontDialog();
            }
        }
    };
    ResultCallback appVersionCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean success) {
            // A null latestVersion is checked first so the price comparison never dereferences
            // null.
            if (success && G.latestVersion != null && G.latestVersion.getPrice() > G.getBuildCode()) {
                // For example, a stored price of 400 against a build code of 390 shows
                // DialogVersion2; equal values go straight to the font dialog.
                DialogVersion2 dialogVersion2 = new DialogVersion2();
                dialogVersion2.show(getApplicationContext(), ChooseMainActivity.this, fallbackCallback);
                // NeedLogout copies latestVersion.isActive() and AndroidVersion keeps the server's
                // price value; apply() writes them asynchronously.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("NeedLogout", G.latestVersion.isActive());
                editor.putInt("AndroidVersion", G.latestVersion.getPrice());
                editor.apply();
            } else {
                showFontDialog();
            }
        }
    };
    /**
     * Ignores both its result and its success flag, so whatever DialogVersion2 reports leads on to
     * showFontDialog.
     */
    ResultCallback fallbackCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean success) {
            showFontDialog();
        }
    };

    public void close_register_click(){
        notlogin.setVisibility(View.GONE);
    }

    public void litner_click(){
        Intent intent = new Intent(ChooseMainActivity.this , StartActivity.class);
        startActivity(intent);
    }

    /**
     * Gravity.START makes the drawer toggle from the start edge in both left-to-right
     * and right-to-left layouts.
     */
    public void menu_click(){
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * A new VersionChecker is built on every call with appVersionCallback, so the answer always
     * goes to that callback.
     */
    public void checkVersion() {
        versionChecker = new VersionChecker(getApplicationContext(), appVersionCallback);
        versionChecker.checkVersion();
    }

    /**
     * Shows the font picker when no typeface has been saved (getInt returns its -1 default) or
     * when G.isDebugMode is set. The flag is cleared first, so debug mode forces the picker only
     * once. Any exception is caught and dropped, leaving the screen without the picker.
     */
    public void showFontDialog(){
        try {
            if (preferences.getInt("userTypeface",-1) == -1 || G.isDebugMode) {
                G.isDebugMode = false;
                DialogChooseFont dialogChooseFont = new DialogChooseFont();
                dialogChooseFont.show(getApplicationContext(), ChooseMainActivity.this);
            }
        }catch (Exception ex){
            ex.getMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_main);
        // Binding has to follow setContentView, because the generated binder looks up each view by
        // id in the inflated layout and throws if one is missing.
        ButterKnife.bind(ChooseMainActivity.this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        G.limitFontScale(getApplicationContext(), getResources().getConfiguration());

        NavigationDrawerManager navigationDrawerManager = new NavigationDrawerManager();
        navigationDrawerManager.initialize(ChooseMainActivity.this, getApplicationContext(), navigationView, drawerLayout);

        // dbHelper and preferences are set before the network branch: the offline path calls
        // showFontDialog right away, which reads preferences, and onResume, which runs after
        // onCreate, reads dbHelper.
        dbHelper = new DatabaseHelper(getApplicationContext());
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (G.isNetworkConnected(getApplicationContext())) {
            startMobileInfoService();
            checkVersion();
        } else {
            showFontDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only a press with the drawer already closed runs
        // migrateLegacyUser and then finishAffinity, which finishes this activity and those below
        // it in the task.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            G.migrateLegacyUser(getApplicationContext());
            finishAffinity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user counts as logged in when the guest table is empty and the user table has at least
        // one row. For example, guest 0 and user 1 takes the first branch; guest 1, or user 0,
        // shows the banner again on every resume.
        if (dbHelper.getTableCount(G.guestUserTable) <= 0 && dbHelper.getTableCount(G.userTable) != 0){
            if (G.isNetworkConnected(getApplicationContext())) {
                // The service starts only when the device is online, purchase rows exist, and
                // getSelections for G.userId returns at least one item. G.bookmarkList is replaced
                // even when the list comes back empty.
                if (dbHelper.getTableCount(G.bazarPurchaseTable) > 0) {
                    G.bookmarkList = dbHelper.getSelections(G.userId);
                    if (G.bookmarkList.size() > 0) {
                        Intent intent = new Intent(ChooseMainActivity.this, SendBazarService.class);
                        startService(intent);
                    }
                }
            }
        }else{
            notlogin.setVisibility(View.VISIBLE);
        }
    }

    public void startMobileInfoService() {
        Intent intent = new Intent(ChooseMainActivity.this, SendMobileInfoService.class);
        startService(intent);
    }

    public void relativeLayout_notLogin_click() {
        notlogin.setVisibility(View.GONE);
    }

    public void test_click() {
        // The test list needs only an empty guest table; unlike onResume, this check does not look
        // at the user table.
        if (dbHelper.getTableCount(G.guestUserTable) == 0){
            Intent intent = new Intent(ChooseMainActivity.this , TestListActivity.class);
            startActivity(intent);
        }else{
            G.showErrorSnackbar(parent, getApplicationContext(), "برای استفاده از این قسمت لطفا ثبت نام کنید");
        }
    }

    public void toolbar_register_click() {
        // The banner is hidden before RegisterActivity opens; if the user tables still fail the
        // onResume check on return, it shows again.
        notlogin.setVisibility(View.GONE);
        Intent intent = new Intent(ChooseMainActivity.this , RegisterActivity.class);
        startActivity(intent);
    }
}
