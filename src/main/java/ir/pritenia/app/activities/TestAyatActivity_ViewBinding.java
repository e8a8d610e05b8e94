/*
 * Wires TestAyatActivity's view fields and click handlers to its inflated layout using
 * ButterKnife's Utils helpers. The constructor looks up each required view under source, casts it
 * to the field's declared type and stores it on target. For three of those views it also attaches
 * a DebouncingOnClickListener that forwards the click to a method on target. A lookup fails with
 * an exception if an id is absent from source or the view has a different type; unbind does
 * nothing.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;

public class TestAyatActivity_ViewBinding implements Unbinder
{
  /**
   * source must contain every id looked up here; the quoted description strings only feed the
   * exception message when a lookup fails.
   */
  public TestAyatActivity_ViewBinding(final TestAyatActivity target, View source)
  {
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_icon1, "field 'toolbar_menu' and method 'menuClick'");
    target.toolbar_menu = Utils.castView(view, R.id.toolbar_icon1, "field 'toolbar_menu'", TextView.class);
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so menuClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.menuClick();
      }
    });
    // toolbar_icon3 is the toolbar's back icon for this screen; clicks run back_toolbar_click on
    // target.
    view = Utils.findRequiredView(source, R.id.toolbar_icon3, "field 'toolbar_back' and method 'back_toolbar_click'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_icon3, "field 'toolbar_back'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.back_toolbar_click();
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.start_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.start_nav_view, "field 'navigationView'", NavigationView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.testAyat_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.no_selected = Utils.findRequiredViewAsType(source, R.id.testAyat_no_selected, "field 'no_selected'", TextView.class);
    // The field is named all although the id is testAyat_add; both refer to the same LinearLayout,
    // whose clicks run add_click.
    view = Utils.findRequiredView(source, R.id.testAyat_add, "field 'all' and method 'add_click'");
    target.all = Utils.castView(view, R.id.testAyat_add, "field 'all'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.add_click();
      }
    });
    target.info1 = Utils.findRequiredViewAsType(source, R.id.testAyat_info1, "field 'info1'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.testAyat_info2, "field 'info2'", TextView.class);
  }

  /**
   * Leaves target's fields and listeners in place, so the views stay referenced after unbinding.
   */
  @Override
  public void unbind()
  {
  }
}
