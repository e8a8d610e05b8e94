/*
 * Binds ChooseMainActivity's toolbar, drawer and chooser views into its package-visible fields. It
 * also attaches debounced click listeners that call menu_click, test_click, litner_click, the two
 * banner-hiding handlers and toolbar_register_click. Everything is done in the constructor, which
 * ButterKnife.bind runs from onCreate once the layout has been inflated.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;

public class ChooseMainActivity_ViewBinding implements Unbinder {
  /**
   * Every id must exist in the inflated layout with the expected view class, or Utils throws; the
   * quoted strings name the field and handler in that error message.
   */
  public ChooseMainActivity_ViewBinding(final ChooseMainActivity mainActivity, View view) {
    // icon_menu drives menu_click, which toggles the drawer bound further down, so the drawer
    // fields are assigned before any click can arrive.
    mainActivity.icon_menu = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_icon1, "field 'icon_menu' and method 'menu_click'"), R.id.toolbar_icon1, "field 'icon_menu'", TextView.class);
    mainActivity.icon_menu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        mainActivity.menu_click();
      }
    });
    // icon_help is bound without a listener, so tapping it triggers nothing from this binding.
    mainActivity.icon_help = Utils.findRequiredViewAsType(view, R.id.toolbar_icon3, "field 'icon_help'", TextView.class);
    mainActivity.chooseTest = Utils.castView(Utils.findRequiredView(view, R.id.mainChoose_test, "field 'chooseTest' and method 'test_click'"), R.id.mainChoose_test, "field 'chooseTest'", TextView.class);
    mainActivity.chooseTest.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        mainActivity.test_click();
      }
    });
    mainActivity.chooseLitner = Utils.castView(Utils.findRequiredView(view, R.id.mainChoose_litner, "field 'chooseLitner' and method 'litner_click'"), R.id.mainChoose_litner, "field 'chooseLitner'", TextView.class);
    mainActivity.chooseLitner.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        mainActivity.litner_click();
      }
    });
    // drawerLayout and navigationView carry no listeners here; menu_click, onBackPressed and
    // NavigationDrawerManager drive them after binding.
    mainActivity.drawerLayout = Utils.findRequiredViewAsType(view, R.id.start_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    mainActivity.navigationView = Utils.findRequiredViewAsType(view, R.id.start_nav_view, "field 'navigationView'", NavigationView.class);
    mainActivity.parent = Utils.findRequiredViewAsType(view, R.id.start_parent, "field 'parent'", RelativeLayout.class);
    // A tap anywhere on the notlogin layout hides it; the close text and the register button have
    // listeners of their own.
    mainActivity.notlogin = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_notLogin, "field 'notlogin' and method 'relativeLayout_notLogin_click'"), R.id.toolbar_notLogin, "field 'notlogin'", RelativeLayout.class);
    mainActivity.notlogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        mainActivity.relativeLayout_notLogin_click();
      }
    });
    mainActivity.close_notLogin = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_notLogin_close, "field 'close_notLogin' and method 'close_register_click'"), R.id.toolbar_notLogin_close, "field 'close_notLogin'", TextView.class);
    mainActivity.close_notLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        mainActivity.close_register_click();
      }
    });
    // The shared debouncer drops a click that arrives before the previous one has been handled, so
    // a quick double tap opens RegisterActivity once.
    mainActivity.toolbar_register = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_notLogin_btn, "field 'toolbar_register' and method 'toolbar_register_click'"), R.id.toolbar_notLogin_btn, "field 'toolbar_register'", Button.class);
    mainActivity.toolbar_register.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        mainActivity.toolbar_register_click();
      }
    });
  }

  public void unbind() {}
}
