/*
 * Wires TestResultActivity's view fields and click handlers to its inflated layout through
 * ButterKnife's Utils helpers. The constructor finds each required view under source, casts it to
 * the field's type and assigns it to target. Five of the views also get a
 * DebouncingOnClickListener that calls a target method: the drawer toggle, back, continue, add
 * incorrect and show verses. A missing or wrongly typed view makes the lookup throw with the
 * quoted description. unbind does nothing.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;

public class TestResultActivity_ViewBinding implements Unbinder
{


  /**
   * Every view field of the activity is assigned here, 18 in all; the activity reads them from
   * onCreate onward, so binding has to happen before toolbar_title is used there.
   */
  public TestResultActivity_ViewBinding(final TestResultActivity target, View source)
  {
    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // toolbar_icon1 acts as the menu button; menu_click opens the start drawer or closes it if it
    // is already open.
    view = Utils.findRequiredView(source, R.id.toolbar_icon1, "field 'toolbar_menu' and method 'menu_click'");
    target.toolbar_menu = Utils.castView(view, R.id.toolbar_icon1, "field 'toolbar_menu'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.menu_click();
      }
    });
    // The field is named toolbar_play, but its clicks run back_click, which behaves like goBack.
    view = Utils.findRequiredView(source, R.id.toolbar_icon3, "field 'toolbar_play' and method 'back_click'");
    target.toolbar_play = Utils.castView(view, R.id.toolbar_icon3, "field 'toolbar_play'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.back_click();

      }
    });
    // These are the same drawer views that NavigationDrawerManager is given in onCreate and that
    // back handling checks.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.start_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.start_nav_view, "field 'navigationView'", NavigationView.class);
    // The text views from title to allTime carry no listeners; showResult sets their text on each
    // resume.
    target.title = Utils.findRequiredViewAsType(source, R.id.testResult_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.testResult_date, "field 'date'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.testResult_info, "field 'info'", TextView.class);
    target.allQus = Utils.findRequiredViewAsType(source, R.id.testResult_allQus, "field 'allQus'", TextView.class);
    target.noAnswer = Utils.findRequiredViewAsType(source, R.id.testResult_noAnswer, "field 'noAnswer'", TextView.class);
    target.incorrect = Utils.findRequiredViewAsType(source, R.id.testResult_incorrect, "field 'incorrect'", TextView.class);
    target.correct = Utils.findRequiredViewAsType(source, R.id.testResult_correct, "field 'correct'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.testResult_score, "field 'score'", TextView.class);
    target.allTime = Utils.findRequiredViewAsType(source, R.id.testResult_allTime, "field 'allTime'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.testResult_time, "field 'time'", TextView.class);
    // onResume hides this layout once no unanswered questions remain, so the listener can only be
    // triggered while the layout is visible.
    view = Utils.findRequiredView(source, R.id.testResult_continue, "field 'testContinue' and method 'continueTest_click'");
    target.testContinue = Utils.castView(view, R.id.testResult_continue, "field 'testContinue'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.continueTest_click();
      }
    });
    // Clicks copy this test's incorrect items for the current user through add_click.
    view = Utils.findRequiredView(source, R.id.testResult_addIncorrect, "field 'addIncorrect' and method 'add_click'");
    target.addIncorrect = Utils.castView(view, R.id.testResult_addIncorrect, "field 'addIncorrect'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.add_click();
      }
    });
    // Clicks open TestAyatActivity for the same test id.
    view = Utils.findRequiredView(source, R.id.testResult_showAyat, "field 'showAyat' and method 'showAyat_click'");
    target.showAyat = Utils.castView(view, R.id.testResult_showAyat, "field 'showAyat'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.showAyat_click();
      }
    });
  }

  /**
   * Leaves every field and listener set on target.
   */
  @Override
  public void unbind()
  {
  }
}
