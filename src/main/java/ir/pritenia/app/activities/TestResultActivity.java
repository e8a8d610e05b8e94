/*
 * Shows the summary of one test, whose id comes from the launching intent's "testId" extra and is
 * read again on each resume. showResult loads the test record and per-flag answer counts from
 * DatabaseHelper and computes the score as the percentage of correct answers among answered ones.
 * The continue button is shown only while unanswered questions remain. Buttons start
 * ShowTestActivity or TestAyatActivity with the same test id, or copy the incorrect items for the
 * current user. Back closes the drawer first; otherwise it opens TestListActivity when the
 * activity was launched with action "finish", and finishes it in any other case.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;
import ir.pritenia.app.model.Product;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.NavigationDrawerManager;
import ir.pritenia.app.helper.DatabaseHelper;

import java.text.DecimalFormat;
import java.util.List;

public class TestResultActivity extends AppCompatActivity {

  LinearLayout addIncorrect;

  TextView allQus;

  TextView allTime;

  TextView correct;

  TextView date;

  DrawerLayout drawerLayout;

  TextView incorrect;

  TextView info;

  NavigationView navigationView;

  TextView noAnswer;

  TextView score;

  LinearLayout showAyat;

  String testId;

  LinearLayout testContinue;

  TextView time;

  TextView title;

  TextView toolbar_menu;

  TextView toolbar_play;

  TextView toolbar_title;

  Product test;
  DatabaseHelper db;
  /**
   * The "##.#" pattern keeps at most one fraction digit and drops a zero fraction, so 66.666 gives
   * "66.7" and 100.0 gives "100".
   */
  public String formatScore(double score) {
    DecimalFormat format = new DecimalFormat("##.#");
    return format.format(score);
  }

  /**
   * Reads the link ids with flag 2 (incorrect) for this test and syncs them for G.userId; the
   * toast is shown after the sync call returns.
   */
  public void add_click() {
    List<Integer> links = this.db.getLinkIds(this.testId, 2);
    this.db.syncLinks(links, G.userId);
    Toast.makeText(getApplicationContext(), "آیات به جعبه لایتنر اضافه شد", Toast.LENGTH_LONG).show();
  }

  /**
   * Bound to the toolbar_icon3 view.
   */
  public void back_click() { goBack(); }

  /**
   * setFlags replaces any other intent flags with FLAG_ACTIVITY_NEW_TASK; the extras tell
   * ShowTestActivity which test to continue and that back should lead to the result screen.
   */
  public void continueTest_click() {
    Intent intent = (new Intent(this, ShowTestActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("testId", this.testId);
    intent.putExtra("action", "continue");
    intent.putExtra("backAct", "result");
    startActivity(intent);
  }

  public void menu_click() {
    // The button toggles the start drawer.
    if (drawerLayout.isDrawerOpen(Gravity.START)) {
      drawerLayout.closeDrawers();
        return;
    }
    drawerLayout.openDrawer(Gravity.START);
  }

  /**
   * Only a launch carrying action "finish" leads to TestListActivity, which is started without
   * finishing this one; any other launch simply finishes and returns to the previous screen.
   */
  public void goBack() {
    if (getIntent().hasExtra("action") && getIntent().getStringExtra("action").equals("finish")) {
      startActivity(new Intent(this, TestListActivity.class));
      return;
    }
    finish();
  }

  /**
   * Needs testId already set, which onResume does. Unanswered questions are excluded from the
   * score: 6 correct, 3 incorrect and 1 unanswered give 6 / 9 * 100 = 66.67, shown as "66.7".
   */
  public void showResult() {
    this.test = this.db.getPageByKey(this.testId);
    this.title.setText(" آزمون شماره " + this.test.getNumber());
    this.date.setText(this.test.getDescription());
    this.info.setText(this.test.getInfo());
    this.allQus.setText(String.valueOf(this.db.countCodesByKey(this.testId)));
    // flag 3: unanswered, 1: correct, 2: incorrect
    this.noAnswer.setText(String.valueOf(this.db.countLinksWithFlag(this.testId, 3)));
    // The value from getTimestampByKey is shown as a raw number with no formatting.
    this.allTime.setText(String.valueOf(this.db.getTimestampByKey(this.testId)));
    int correctInt = this.db.countLinksWithFlag(this.testId, 1);
    this.correct.setText(String.valueOf(correctInt));
    int incorrectInt = this.db.countLinksWithFlag(this.testId, 2);
    this.incorrect.setText(String.valueOf(incorrectInt));
    int answered = incorrectInt + correctInt;
    double scoreValue;
    if (answered > 0) {
      // The cast makes the division fractional; without it, 6 / 9 would be 0 in integer
      // arithmetic.
      scoreValue = (double) correctInt / answered * 100.0;
    } else {
      // When nothing is answered, the score is 0 instead of the NaN that 0.0 / 0 would give.
      scoreValue = 0.0;
    }
    this.score.setText(formatScore(scoreValue));
  }

  @Override
  public void onBackPressed() {
    if (drawerLayout.isDrawerOpen(Gravity.START)) {
      drawerLayout.closeDrawers();
      return;
    }
    goBack();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_result);
    ButterKnife.bind(this);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    this.toolbar_title.setText(R.string.testResult_title);
    // The helper is created in onCreate so that onResume can use it on the first resume.
    this.db = new DatabaseHelper(getApplicationContext());
    (new NavigationDrawerManager()).initialize(this, getApplicationContext(), this.navigationView, this.drawerLayout);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Read on every resume, so the counts, the continue button and showResult always use the id
    // from the current intent.
    this.testId = getIntent().getStringExtra("testId");
    // the test can only be continued while unanswered questions remain
    if (this.db.countLinksWithFlag(this.testId, 3) > 0) {
      this.testContinue.setVisibility(View.VISIBLE);
    } else {
      this.testContinue.setVisibility(View.GONE);
    }
    // The user id is refreshed here so that a later add_click syncs for the current user.
    G.userId = G.getUserId(this.db);
    showResult();
  }

  public void showAyat_click() {
    // backAct "result" tells the next screen where back should return.
    Intent intent = (new Intent(this, TestAyatActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("testId", this.testId);
    intent.putExtra("backAct", "result");
    startActivity(intent);
  }
}
