/*
 * Wires one activity's NavigationView. It adds drawer_menu only when the view's menu is still
 * empty, so a menu supplied by the layout is not doubled. It then handles each tap by closing the
 * drawer and starting the matching activity. The exit item runs the log-out steps with appContext
 * before returning to MainActivity.
 */
package ir.pritenia.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.AboutUsActivity;
import ir.pritenia.app.activities.BackUpActivity;
import ir.pritenia.app.activities.HelpActivity;
import ir.pritenia.app.activities.MainActivity;
import ir.pritenia.app.activities.ShopActivity;
import ir.pritenia.app.activities.SignUp2Activity;

/**
 * Fills a screen's navigation drawer from drawer_menu (unless its layout already did) and routes
 * the drawer's items: profile, shop, online backup, help, about us and exit (log out).
 */
public class NavigationDrawerManager {

    public void initialize(final Activity activity, final Context appContext, NavigationView navigationView, final DrawerLayout drawerLayout) {
        if (navigationView.getMenu().size() == 0)
            navigationView.inflateMenu(R.menu.drawer_menu);
        navigationView.setNavigationItemSelectedListener(item -> {
            // The drawer closes before the switch, so it closes for every item, including ids the
            // switch does not handle.
            drawerLayout.closeDrawers();
            switch (item.getItemId()) {
                case R.id.nav_profile:
                    activity.startActivity(new Intent(activity, SignUp2Activity.class).putExtra("act", "editProfile"));
                    break;
                case R.id.nav_shop:
                    activity.startActivity(new Intent(activity, ShopActivity.class));
                    break;
                case R.id.nav_backUp:
                    activity.startActivity(new Intent(activity, BackUpActivity.class));
                    break;
                case R.id.nav_help:
                    activity.startActivity(new Intent(activity, HelpActivity.class));
                    break;
                case R.id.nav_aboutUs:
                    activity.startActivity(new Intent(activity, AboutUsActivity.class));
                    break;
                case R.id.nav_exit:
                    // The same log out as StartActivity's NeedLogout branch.
                    G.migrateLegacyUser(appContext);
                    // Clears both tables through a DatabaseHelper on the application context, then
                    // opens MainActivity; the current activity is not finished.
                    DatabaseHelper dbHelper = new DatabaseHelper(appContext);
                    dbHelper.clearTable(G.lastUserTable);
                    dbHelper.clearTable(G.tokenTable);
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    break;
            }
            // Returning true for every item, handled or not, shows the tapped item as selected.
            return true;
        });
    }
}
