/*
 * Connects StartActivity's fields to views in its layout and routes taps to the activity's handler
 * methods. ButterKnife.bind in onCreate creates it with the activity and the window's root view.
 * Each required lookup throws if its id is missing from the layout, so layout changes must keep
 * these ids. Clickable views get ButterKnife's debouncing listener, which drops a second tap that
 * arrives before the first has been handled, so a fast double tap does not run a handler twice.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;
import ir.pritenia.app.customViews.TextIcon;

public class StartActivity_ViewBinding implements Unbinder {
    /**
     * target is the activity whose package-private fields are set; source is the root view in
     * which every id is looked up.
     */
    public StartActivity_ViewBinding(final StartActivity target, View source) {
        View view;
        // The start_test tile is stored as test, and a tap runs reviewClick.
        view = Utils.findRequiredView(source, R.id.start_test, "field 'test' and method 'reviewClick'");
        target.test = Utils.castView(view, R.id.start_test, "field 'test'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reviewClick();
            }
        });
        // start_dailyExc runs dailyExcClick, the path that may start SendService and show the
        // online-save dialog.
        view = Utils.findRequiredView(source, R.id.start_dailyExc, "field 'dailyExc' and method 'dailyExcClick'");
        target.dailyExc = Utils.castView(view, R.id.start_dailyExc, "field 'dailyExc'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dailyExcClick();
            }
        });
        // start_result is both the result field and the trigger for result_click.
        view = Utils.findRequiredView(source, R.id.start_result, "field 'result' and method 'result_click'");
        target.result = Utils.castView(view, R.id.start_result, "field 'result'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.result_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_userAyat, "field 'userAyat' and method 'userAyat_click'");
        target.userAyat = Utils.castView(view, R.id.start_userAyat, "field 'userAyat'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userAyat_click();
            }
        });
        // toolbar_icon1 is the menu icon: initData sets its text, and a tap toggles the drawer.
        view = Utils.findRequiredView(source, R.id.toolbar_icon1, "field 'toolbar_menu' and method 'menuClick'");
        target.toolbar_menu = Utils.castView(view, R.id.toolbar_icon1, "field 'toolbar_menu'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick();
            }
        });
        // These views are looked up and cast in one step and get no listener.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.start_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.start_nav_view, "field 'navigationView'", NavigationView.class);
        // Tapping the guest banner or its close control only hides the banner; only
        // toolbar_notLogin_btn also opens registration.
        view = Utils.findRequiredView(source, R.id.toolbar_notLogin, "field 'notlogin' and method 'relativeLayout_notLogin_click'");
        target.notlogin = Utils.castView(view, R.id.toolbar_notLogin, "field 'notlogin'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relativeLayout_notLogin_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_notLogin_close, "field 'close_notLogin' and method 'close_register_click'");
        target.close_notLogin = Utils.castView(view, R.id.toolbar_notLogin_close, "field 'close_notLogin'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close_register_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_notLogin_btn, "field 'toolbar_register' and method 'toolbar_register_click'");
        target.toolbar_register = Utils.castView(view, R.id.toolbar_notLogin_btn, "field 'toolbar_register'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolbar_register_click();
            }
        });
        // no_today and no_zero show the values written by updateTodayCount and updateZeroCount;
        // start_parent is the anchor for the snackbars.
        target.no_today = Utils.findRequiredViewAsType(source, R.id.start_no_today, "field 'no_today'", TextView.class);
        target.no_zero = Utils.findRequiredViewAsType(source, R.id.start_no_zero, "field 'no_zero'", TextView.class);
        target.start_parent = Utils.findRequiredViewAsType(source, R.id.start_parent, "field 'start_parent'", RelativeLayout.class);
        target.quran_img = Utils.findRequiredViewAsType(source, R.id.main_imageView6, "field 'quran_img'", ImageView.class);
        // toolbar is kept as a plain View, so no cast is checked for it.
        target.toolbar = Utils.findRequiredView(source, R.id.start_toolbar, "field 'toolbar'");
        // help_sound is only the icon; taps are taken by the separate start_help layout, which
        // calls sound_help_click.
        target.help_sound = Utils.findRequiredViewAsType(source, R.id.start_help_sound, "field 'help_sound'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_help, "field 'help' and method 'sound_help_click'");
        target.help = Utils.castView(view, R.id.start_help, "field 'help'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sound_help_click();
            }
        });

        // Each of the two video icons opens a fixed external link through G.openLink.
        view = Utils.findRequiredView(source, R.id.start_help_video, "field 'startVideo' and method 'startHelp_click'");
        target.startVideo = Utils.castView(view, R.id.start_help_video, "field 'startVideo'", TextIcon.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startHelp_click();
            }
        });

        view = Utils.findRequiredView(source, R.id.start_help_des_video, "field 'startDesVideo' and method 'helpDes_click'");
        target.startDesVideo = Utils.castView(view, R.id.start_help_des_video, "field 'startDesVideo'", TextIcon.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.helpDes_click();
            }
        });

    }

    /**
     * The body is empty, so the fields and listeners stay attached after unbind.
     */
    @Override
    public void unbind() {

    }
}
