/*
 * Binds the views of the add-test screen to fields of an AddNewTestActivity and routes their
 * events to its handler methods. The constructor finds each view by id under the given root,
 * stores it on the target, and for most views attaches a click, checked-change or item-selected
 * listener that calls one target method. When a required view is missing or has the wrong type,
 * ButterKnife's Utils raises an error, and the quoted description names the field and method for
 * that message. Because every lookup searches the root, the constructor only works after the
 * layout holding these ids has been inflated.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;

public class AddNewTestActivity_ViewBinding implements Unbinder {
  /**
   * Source is the root under which every id is searched. Each listener captures target, so the
   * activity stays reachable for as long as the views keep their listeners.
   */
  public AddNewTestActivity_ViewBinding(final AddNewTestActivity target, View source) {
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.start_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.start_nav_view, "field 'navigationView'", NavigationView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // One local is reused for each id that needs both a field and a listener: findRequiredView
    // does a single lookup, castView types it for the field, and the untyped view is then used for
    // the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_icon1, "field 'toolbar_menu' and method 'menu_click'");
    target.toolbar_menu = Utils.castView(view, R.id.toolbar_icon1, "field 'toolbar_menu'", TextView.class);
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been handled, so a quick double tap calls menu_click once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_click();
      }
    });
    // The view stored as toolbar_play has a click handler named back_click, so the field name and
    // the handler name describe different actions.
    view = Utils.findRequiredView(source, R.id.toolbar_icon3, "field 'toolbar_play' and method 'back_click'");
    target.toolbar_play = Utils.castView(view, R.id.toolbar_icon3, "field 'toolbar_play'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back_click();
      }
    });
    // All five radio buttons report to the same onRadioButtonCheckChanged, which gets the button
    // itself so it can tell which one changed. The event fires on unchecking as well as checking,
    // so the handler also receives calls with checked set to false.
    view = Utils.findRequiredView(source, R.id.addTest_rb_quarn, "field 'rb_quran' and method 'onRadioButtonCheckChanged'");
    target.rb_quran = Utils.castView(view, R.id.addTest_rb_quarn, "field 'rb_quran'", RadioButton.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioButtonCheckChanged(button,checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTest_rb_litner, "field 'rb_litner' and method 'onRadioButtonCheckChanged'");
    target.rb_litner = Utils.castView(view, R.id.addTest_rb_litner, "field 'rb_litner'", RadioButton.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioButtonCheckChanged(button,checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTest_rb_joz, "field 'rb_joz' and method 'onRadioButtonCheckChanged'");
    target.rb_joz = Utils.castView(view, R.id.addTest_rb_joz, "field 'rb_joz'", RadioButton.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioButtonCheckChanged(button,checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTest_rb_sure, "field 'rb_sure' and method 'onRadioButtonCheckChanged'");
    target.rb_sure = Utils.castView(view, R.id.addTest_rb_sure, "field 'rb_sure'", RadioButton.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioButtonCheckChanged(button,checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTest_rb_page, "field 'rb_page' and method 'onRadioButtonCheckChanged'");
    target.rb_page = Utils.castView(view, R.id.addTest_rb_page, "field 'rb_page'", RadioButton.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioButtonCheckChanged(button,checked);
      }
    });
    // The two text views and three layouts below each get a tap handler that takes no arguments.
    // The handler learns which element was tapped only from which method runs.
    view = Utils.findRequiredView(source, R.id.addTest_quran, "field 'tv_quran' and method 'quran_click'");
    target.tv_quran = Utils.castView(view, R.id.addTest_quran, "field 'tv_quran'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quran_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.addTest_litner, "field 'tv_litner' and method 'litner_click'");
    target.tv_litner = Utils.castView(view, R.id.addTest_litner, "field 'tv_litner'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.litner_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.addTest_joz, "field 'll_joz' and method 'joz_click'");
    target.ll_joz = Utils.castView(view, R.id.addTest_joz, "field 'll_joz'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joz_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.addTest_sure, "field 'll_sure' and method 'sure_click'");
    target.ll_sure = Utils.castView(view, R.id.addTest_sure, "field 'll_sure'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.addTest_page, "field 'll_page' and method 'page_click'");
    target.ll_page = Utils.castView(view, R.id.addTest_page, "field 'll_page'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.page_click();
      }
    });
    // Android also calls onItemSelected when a spinner first lays out with its starting selection.
    // Because of this, spinnerItemSelected_juz can run once with position 0 without any user
    // action.
    view = Utils.findRequiredView(source, R.id.addTest_spinnerJoz_1, "field 'spinnerJoz1' and method 'spinnerItemSelected_juz'");
    target.spinnerJoz1 = Utils.castView(view, R.id.addTest_spinnerJoz_1, "field 'spinnerJoz1'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on. The adapter view, the item view and the row id are
        // dropped, so the handler must map the position to a value itself.
        target.spinnerItemSelected_juz(position);
      }

      // Left empty, so when the selection is cleared the target is not told and keeps whatever
      // state the last selection produced.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Unlike the first spinner, this one calls a handler with no arguments. spinnerJuz2_click must
    // therefore read the current selection from the spinnerJoz2 field itself.
    view = Utils.findRequiredView(source, R.id.addTest_spinnerJoz_2, "field 'spinnerJoz2' and method 'spinnerJuz2_click'");
    target.spinnerJoz2 = Utils.castView(view, R.id.addTest_spinnerJoz_2, "field 'spinnerJoz2'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.spinnerJuz2_click();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The surah spinners follow the same pattern as the juz spinners: the first passes the
    // position, and the second calls a method that takes no arguments.
    view = Utils.findRequiredView(source, R.id.addtest_spinnerSure_1, "field 'spinnerSure1' and method 'spinnerItemSelected_sure'");
    target.spinnerSure1 = Utils.castView(view, R.id.addtest_spinnerSure_1, "field 'spinnerSure1'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.spinnerItemSelected_sure(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.addtest_spinnerSure_2, "field 'spinnerSure2' and method 'spinnerSure2_click'");
    target.spinnerSure2 = Utils.castView(view, R.id.addtest_spinnerSure_2, "field 'spinnerSure2'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.spinnerSure2_click();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The two page EditText fields also get debounced click handlers. A tap on them both focuses
    // the field for typing and calls the page click method on the target.
    view = Utils.findRequiredView(source, R.id.addTest_page_1, "field 'page1' and method 'page1_click'");
    target.page1 = Utils.castView(view, R.id.addTest_page_1, "field 'page1'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.page1_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.addTest_page_2, "field 'page2' and method 'page2_click'");
    target.page2 = Utils.castView(view, R.id.addTest_page_2, "field 'page2'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.page2_click();
      }
    });
    // These four views get no listener here. findRequiredViewAsType does the lookup and the cast
    // in one call, and the activity has to read their text or checked state itself when it needs
    // it.
    target.noQuestion = Utils.findRequiredViewAsType(source, R.id.addTest_no_qus, "field 'noQuestion'", EditText.class);
    target.txt_litner = Utils.findRequiredViewAsType(source, R.id.addTest_txt_litner, "field 'txt_litner'", TextView.class);
    target.toggle_litner = Utils.findRequiredViewAsType(source, R.id.addTest_toggle_litner, "field 'toggle_litner'", ToggleButton.class);
    target.toggle_BTest = Utils.findRequiredViewAsType(source, R.id.addtest_toggle_BTest, "field 'toggle_BTest'", ToggleButton.class);
    // Handlers run only from later UI events, never while this constructor is running. So by the
    // time start_click or any spinner callback runs, every field assigned here is set, including
    // fields assigned after that handler's own listener was registered.
    view = Utils.findRequiredView(source, R.id.addTest_start, "field 'start' and method 'start_click'");
    target.start = Utils.castView(view, R.id.addTest_start, "field 'start'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start_click();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
