/*
 * Wires TestListActivity's view fields and click handlers to its inflated layout through
 * ButterKnife's Utils helpers. The constructor looks up each required view under source, casts it
 * and assigns it to target. Three of the views also get a DebouncingOnClickListener that calls a
 * target method: adding a test, opening the video link, and going back. A missing or wrongly typed
 * view makes the lookup throw; unbind is empty.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;
import ir.pritenia.app.customViews.TextIcon;

public class TestListActivity_ViewBinding implements Unbinder
{
  /**
   * source must hold every id used here, including the shared start_drawer_layout and
   * start_nav_view used by the drawer manager.
   */
  public TestListActivity_ViewBinding(final TestListActivity target, View source)
  {
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.start_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.start_nav_view, "field 'navigationView'", NavigationView.class);
    // Clicks on the testList_add layout run addNewTest_click, which starts AddNewTestActivity.
    view = Utils.findRequiredView(source, R.id.testList_add, "field 'add_newTest' and method 'addNewTest_click'");
    target.add_newTest = Utils.castView(view, R.id.testList_add, "field 'add_newTest'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.addNewTest_click();
      }
    });
    target.emptyList_info = Utils.findRequiredViewAsType(source, R.id.testList_emptyListInfo, "field 'emptyList_info'", RelativeLayout.class);
    // helpMovie is only bound; no listener is attached to it here.
    target.helpMovie = Utils.findRequiredViewAsType(source, R.id.testList_playhelpMovie, "field 'helpMovie'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The toolbar_video icon is cast to the custom TextIcon type; its clicks run video_click.
    view = Utils.findRequiredView(source, R.id.toolbar_video, "field 'toolbarVideo' and method 'video_click'");
    target.toolbarVideo = Utils.castView(view, R.id.toolbar_video, "field 'toolbarVideo'", TextIcon.class);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.video_click();
      }
    });
    // Although the field is named toolbar_play, the toolbar_icon3 view it holds acts as back:
    // clicks run back_toolbar_click.
    view = Utils.findRequiredView(source, R.id.toolbar_icon3, "field 'toolbar_play' and method 'back_toolbar_click'");
    target.toolbar_play = Utils.castView(view, R.id.toolbar_icon3, "field 'toolbar_play'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.back_toolbar_click();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.testList_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Leaves all fields and listeners set on target.
   */
  @Override
  public void unbind()
  {
  }
}
