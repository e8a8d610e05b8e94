/*
 * Collects the settings for a new test and creates it: one scope radio, a question count and two
 * toggles. start_click turns these into question ids queried from DatabaseHelper. The radios form
 * a manual group tracked in selectedRadio. Each get*TestList method both queries ids and writes a
 * description, type code and range into the shared Product testLogger. When enough ids come back,
 * or the user accepts fewer in the dialog, the Product is inserted to obtain G.sessionId. The ids
 * are then linked to that session and ShowTestActivity starts.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.ListSpinnerAdapter;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogTestNumber;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.NavigationDrawerManager;
import ir.pritenia.app.helper.NumberRangeInputFilter;
import ir.pritenia.app.model.Product;

import java.util.ArrayList;
import java.util.List;

public class AddNewTestActivity  extends AppCompatActivity {

    /**
     * Package-private view fields, assigned by ButterKnife.bind in onCreate and null until then.
     */
    DrawerLayout drawerLayout;

    EditText page1;

    EditText page2;

    EditText noQuestion;

    TextView tv_quran;

    TextView tv_litner;

    TextView txt_litner;

    Spinner spinnerJoz1;

    Spinner spinnerJoz2;

    Spinner spinnerSure1;

    Spinner spinnerSure2;

    RadioButton rb_quran;

    RadioButton rb_litner;

    RadioButton rb_joz;

    RadioButton rb_sure;

    RadioButton rb_page;

    ToggleButton toggle_litner;

    ToggleButton toggle_BTest;


    TextView toolbar_title;


    NavigationView navigationView;

    LinearLayout start;

    LinearLayout ll_sure;

    LinearLayout ll_joz;

    LinearLayout ll_page;


    TextView toolbar_play;

    TextView toolbar_menu;

    // اولین بار که از صفحه در آمدیم
    boolean firstResume;

    /**
     * Full list from getUnitNames(1), the same list that fills spinnerSure1, so a spinnerSure1
     * position indexes it directly.
     */
    List<String> suraNames;


    // نگهداری شمار سوال های این آزمون
    List<Integer> questionIndexes ;


    public  void back_click()
    {
        finish();
    }

    public  void joz_click()
    {
        // Passes true only when rb_joz is not yet checked, so clicking the current scope again
        // changes nothing. The four handlers around this one follow the same pattern.
        onRadioButtonCheckChanged(rb_joz,!rb_joz.isChecked());
    }

    public  void litner_click()
    {
        onRadioButtonCheckChanged(rb_litner,!rb_litner.isChecked());
    }

    public  void quran_click()
    {
        onRadioButtonCheckChanged(rb_quran,!rb_quran.isChecked());
    }

    public  void sure_click()
    {
        onRadioButtonCheckChanged(rb_sure,!rb_sure.isChecked());
    }

    public  void page_click()
    {
        onRadioButtonCheckChanged(rb_page,!rb_page.isChecked());
    }


    public  void menu_click()
    {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        }
        else
            drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Created in onCreate and used to fill the spinners, to query ids and to insert the test.
     * onResume also reads the user id through it.
     */
    DatabaseHelper testGenerator;

    // lasy hold test param
    Product testLogger;


    public void page1_click()
    {
        selectRadioButton(rb_page);
    }

    public void page2_click()
    {
        // Touching the end field switches the scope to rb_page, then narrows that field's filter
        // to start at the current start page. With page1 = 20, page2 accepts 20 to 604; with page1
        // empty, the earlier 1 to 604 filter stays.
        selectRadioButton(rb_page);
        // end page can not be lower than start page
        String pagestr = page1.getText().toString();
        if (!pagestr.isEmpty()) {
            int startPage = Integer.valueOf(pagestr);
            page2.setFilters(new InputFilter[]{new NumberRangeInputFilter(String.valueOf(startPage), "604")});
        }
    }


    public void start_click()
    {
        DialogTestNumber showDialog= new DialogTestNumber() ;

        //convert dp to px
        int pixel = (int) ((10 * getResources().getDisplayMetrics().density) + 0.5f);
        // Reset on every start so no ids from an earlier attempt remain. For an unmatched scope
        // the list stays empty, and the dialog below reports 0.
        questionIndexes = new ArrayList<>();

        // validate question count
        if (noQuestion.getText().toString().isEmpty())
        {
            noQuestion.setBackgroundResource(R.drawable.corner_red_2);
            // setBackgroundResource can replace the view's padding with the drawable's, so the 10
            // dp right padding is reapplied after each change. At density 2.0 that is (int)(20 +
            // 0.5) = 20 px.
            noQuestion.setPadding(0, 0, pixel, 0);
            // Count 0 plus this message makes the dialog ask for the missing count, and the same
            // testCreatedListener is passed.
            showDialog.show(getApplicationContext(),this,testCreatedListener,0,"لطفا تعداد سوالات آزمون را وارد کنید");
            return;
        }
        noQuestion.setBackgroundResource(R.drawable.bg_dialog);
        noQuestion.setPadding(0, 0, pixel, 0);

        // Stays true for every scope except rb_page, whose inputs are checked below before any
        // query.
        boolean isValid = true;
        // get available question count
        int selectedQCount = Integer.valueOf(noQuestion.getText().toString());
        // quran selected
        if (selectedRadio == rb_quran) {
            questionIndexes = getQuranTestList(selectedQCount, toggle_litner.isChecked(),toggle_BTest.isChecked());
        }
        else  if (selectedRadio == rb_litner) {
            questionIndexes = getLitnerTestList(selectedQCount,toggle_BTest.isChecked());
        }
        else  if (selectedRadio == rb_joz) {
            questionIndexes = getJozTestList(selectedQCount, toggle_litner.isChecked(),toggle_BTest.isChecked());
        }
        else  if (selectedRadio == rb_sure) {
            questionIndexes = getSureTestList(selectedQCount, toggle_litner.isChecked(),toggle_BTest.isChecked());
        }
        else  if (selectedRadio == rb_page) {
            // Invalid until both page fields are filled and end >= start; only then is the page
            // query made.
            isValid = false;
            if (!page1.getText().toString().isEmpty())
            {
                page1.setBackgroundResource(R.drawable.corner_addtest_spinner);
                page1.setPadding(0, 0, pixel, 0);
                if (!page2.getText().toString().isEmpty())
                {
                    page2.setBackgroundResource(R.drawable.corner_addtest_spinner);
                    page2.setPadding(0, 0, pixel, 0);

                    // check for page range
                    int startPage = Integer.valueOf(page1.getText().toString());
                    int endPage = Integer.valueOf(page2.getText().toString());
                    // Equal pages pass, so 12 to 12 tests one page. 15 to 12 leaves isValid false
                    // and marks page2.
                    if (endPage >= startPage)
                    {
                        isValid = true;
                        page2.setBackgroundResource(R.drawable.corner_addtest_spinner);
                        page2.setPadding(0, 0, pixel, 0);
                        // get test list
                        questionIndexes = getPageTestList(selectedQCount, toggle_litner.isChecked(),toggle_BTest.isChecked());
                    }
                }
                // Reached with page1 filled but page2 empty or lower than page1; only page2 is
                // marked.
                if (!isValid)
                {
                    page2.setBackgroundResource(R.drawable.corner_trans_red);
                    page2.setPadding(0, 0, pixel, 0);
                }
            }
            else
            {
                // With page1 empty, page2 is neither checked nor marked.
                page1.setBackgroundResource(R.drawable.corner_trans_red);
                page1.setPadding(0, 0, pixel, 0);
            }
            if (!isValid)
            {
                showDialog.show(getApplicationContext(),this,testCreatedListener,0,"لطفا شماره صفحه را به درستی وارد کنید");
                return;
            }
        }

        // if have enough questions
        if (questionIndexes.size() > 0 && selectedQCount <= questionIndexes.size())
        {
            // The order matters. The Product gets the user id, insertPage returns the session id
            // kept in G.sessionId, and insertLinks ties every id to that session before
            // ShowTestActivity opens. For example, asking for 10 and getting 10 ids starts
            // directly, while getting 7 goes to the dialog.
            testLogger.setUserId(G.userId);
            // insert test
            G.sessionId = testGenerator.insertPage(testLogger,G.userId);
            // insert lines
            testGenerator.insertLinks(questionIndexes,G.sessionId);
            // show test
            startActivity(new Intent(this, ShowTestActivity.class));
        }
        else
        {
            // Shows the available count. A positive answer in testCreatedListener then creates the
            // test from the shorter questionIndexes.
            showDialog.show(getApplicationContext(),this,testCreatedListener,questionIndexes.size(),"");
        }
    }

    /**
     * Shared by every dialog start_click shows. A positive click repeats the direct insert
     * sequence with whatever questionIndexes holds, and a negative click leaves the form open.
     */
    ResultCallback testCreatedListener = new ResultCallback() {
        @Override
        public void onResult(String dialogTag, boolean isPositiveClick) {
            if (isPositiveClick) {
                testLogger.setUserId(G.userId);
                // insert test
                G.sessionId = testGenerator.insertPage(testLogger,G.userId);
                // insert lines
                testGenerator.insertLinks(questionIndexes,G.sessionId);
                // show test
                startActivity(new Intent(AddNewTestActivity.this, ShowTestActivity.class));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_test);
        ButterKnife.bind(this);
        // show vertically
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        toolbar_title.setText(R.string.addtest_title);

        testGenerator = new DatabaseHelper(getApplicationContext());
        // refresh spinner
        suraNames = testGenerator.getUnitNames(1);
        // Both juz spinners start from getOwnerKeys(1). spinnerJoz2 and spinnerSure2 are refilled
        // later from the first spinner's selection, and spinnerSure2 gets no list here.
        fillSpinner(spinnerJoz1, testGenerator.getOwnerKeys(1));
        fillSpinner(spinnerJoz2, testGenerator.getOwnerKeys(1));
        fillSpinner(spinnerSure1, testGenerator.getUnitNames(1));

        // Page inputs start limited to 1..604; page2_click later raises page2's lower bound.
        page1.setFilters(new InputFilter[]{new NumberRangeInputFilter("1", "604")});
        page2.setFilters(new InputFilter[]{new NumberRangeInputFilter("1", "604")});

        // حداکثر تعداد سوالات
        noQuestion.setFilters(new InputFilter[]{new NumberRangeInputFilter("1", "100")});

        // One Product reused across attempts; each builder overwrites its description and type
        // before it is inserted.
        testLogger = new Product() ;



        new NavigationDrawerManager().initialize(this, getApplicationContext(), navigationView, drawerLayout);

    }

    // from litner
    public List<Integer> getLitnerTestList(int questionCount,boolean processTest)
    {
        // set test logger
        List<Integer> questionIndexes = testGenerator.getRandomUserIds(questionCount, processTest,G.userId);
        // Type codes set by the builders: 1 getQuranTestList, 2 here, 3 getJozTestList, 4
        // getSureTestList, 5 getPageTestList. This mode writes no range, and toggle_litner is not
        // passed.
        testLogger.setDescription("جعبه لایتنر ");
        testLogger.setType(2);

        return questionIndexes;
    }


    // get id lines for genetrate test
    public List<Integer> getJozTestList(int questionCount,boolean isLitner,boolean processTest)
    {
        int spinner1Position ;
        int offset ;
        // getSelectedItemPosition returns -1 when nothing is selected, and that falls back to
        // position 0.
        if (spinnerJoz1.getSelectedItemPosition() > - 1)
            spinner1Position = spinnerJoz1.getSelectedItemPosition();
        else
            spinner1Position = 0 ;
        if (spinnerJoz2.getSelectedItemPosition() > -1)
            offset = spinnerJoz2.getSelectedItemPosition();
        else
            offset = 0;


        // spinnerJoz2's position counts as an offset from the first selection, so the 1-based
        // range is start+1 to start+offset+1. For example, positions 2 and 3 give 3 to 6.
        List<Integer> items = testGenerator.getRandomIdsByJuz(questionCount, spinner1Position+1, spinner1Position+offset+1,isLitner,processTest,G.userId);
        // set test logger
        testLogger.setDescription("از جزء "+(spinner1Position+1)+" تا جزء "+(spinner1Position+offset+1));
        testLogger.setType(3);
        // Unlike getSureTestList, this stores the zero-based start position and the raw offset,
        // not 1-based bounds.
        testLogger.setRangeStart(spinner1Position);
        testLogger.setRangeEnd(offset);

        return items;

    }


    // from sure spinner select
    public List<Integer> getSureTestList(int questionCount,boolean isLitner,boolean processTest)
    {
        int spinner1Position ;
        int offset ;
        if (spinnerSure1.getSelectedItemPosition() > - 1)
            spinner1Position = spinnerSure1.getSelectedItemPosition();
        else
            spinner1Position = 0 ;

        if (spinnerSure2.getSelectedItemPosition() > -1)
            offset = spinnerSure2.getSelectedItemPosition();
        else
            offset = 0;

        // Same offset scheme as the juz case: positions 1 and 2 query 2 to 4, and the description
        // uses suraNames at indices 1 and 3.
        List<Integer> items =  testGenerator.getRandomIdsByChapter(questionCount, spinner1Position + 1, spinner1Position + offset + 1, isLitner,processTest,G.userId);
        // set test logger
        testLogger.setDescription("از سوره "+suraNames.get(spinner1Position)+" تا سوره "+suraNames.get(spinner1Position+offset));
        testLogger.setType(4);
        // Stored 1-based, matching the bounds passed to the query.
        testLogger.setRangeStart(spinner1Position + 1);
        testLogger.setRangeEnd(spinner1Position + offset + 1);

        return items;
    }

    // get ids from page range
    public List<Integer> getPageTestList(int questionCount,boolean isLitner,boolean processTest)
    {

        // Called only after start_click has checked that both fields are filled and end >= start.
        int page_range1 =  Integer.valueOf(page1.getText().toString());
        int page_range2 =  Integer.valueOf(page2.getText().toString());
        List<Integer> items =  testGenerator.getRandomIdsByPage(questionCount, page_range1, page_range2, isLitner, processTest, G.userId);

        testLogger.setDescription("از صفحه "+page_range1+" تا صفحه "+page_range2);
        testLogger.setType(5);
        testLogger.setRangeStart(page_range1);
        testLogger.setRangeEnd(page_range2);

        return items;
    }



    // get ids from the whole quran
    public List<Integer> getQuranTestList(int questionCount,boolean isLitner,boolean processTest)
    {
        List<Integer> items =  testGenerator.getRandomIds(questionCount, isLitner,processTest,G.userId);

        // set test logger
        testLogger.setDescription("کل قرآن کریم ");
        testLogger.setType(1);

        return items;
    }



    // fill spinner
    public void fillSpinner(Spinner spinner, List<String> items)
    {
        // A new adapter on each call replaces the previous list; this is how the second spinners
        // are refilled.
        ListSpinnerAdapter adapter = new ListSpinnerAdapter(spinner.getContext(), items) ;
        spinner.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first sure spinner event after resume keeps the quran option
        firstResume = true;
        // Every return to this screen resets the scope to rb_quran through selectRadioButton. That
        // leaves toggle_litner's enabled state as the last mode set it.
        selectRadioButton(rb_quran);

        // Refreshes G.userId, which every query and insert here reads.
        G.userId = G.getUserId(testGenerator);
    }


    public void spinnerJuz2_click()
    {
        selectRadioButton(rb_joz);
    }

    public void spinnerSure2_click()
    {
        // The first call after a resume only clears firstResume and keeps rb_quran, so that event
        // does not switch the scope. Later calls select rb_sure.
        if (!firstResume)
            selectRadioButton(rb_sure);
        else {
            firstResume = false;
            selectRadioButton(rb_quran);
        }
    }

    // refill the second juz spinner from the selected juz
    public void spinnerItemSelected_juz(int id) {
        // id is a zero-based spinnerJoz1 position, so getOwnerKeys receives id+1; spinnerJoz2's
        // positions then offset from it.
        fillSpinner(spinnerJoz2,testGenerator.getOwnerKeys(id+1));
        selectRadioButton(rb_joz);
    }


    public void spinnerItemSelected_sure(int id) {
        // Unlike spinnerSure2_click, this selects rb_sure without consulting firstResume.
        fillSpinner(spinnerSure2,testGenerator.getUnitNames(id+1));
        selectRadioButton(rb_sure);
    }

    @Override
    public  void onBackPressed() {
        // An open drawer is closed first; back only leaves the screen once it is closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        }
        else
            finish();

    }

    /**
     * The scope radio start_click dispatches on. It is null until the first selection, which
     * onResume makes.
     */
    RadioButton  selectedRadio ;

    public void selectRadioButton(RadioButton radioButton) {

        // Manual single selection: the previous radio is unchecked before the new one is checked,
        // so reselecting the same radio still ends checked.
        if (selectedRadio != null)
            selectedRadio.setChecked(false);
        selectedRadio = radioButton;
        selectedRadio.setChecked(true);

    }

    /**
     * True enables the Leitner toggle and clears it; false disables it but
     * leaves its checked state, used for Leitner mode where the option doesn't apply.
     */
    public void setLitnerToggleState(boolean enabled)
    {
        if (enabled) {
            toggle_litner.setEnabled(true);
            toggle_litner.setChecked(false);
            toggle_litner.setBackgroundResource(R.drawable.toggle_back);
        }
        else {
            toggle_litner.setEnabled(false);

            toggle_litner.setBackgroundResource(R.drawable.toggle_back_disable);
        }
    }

    // item select check listener for radio buttons
    public  void onRadioButtonCheckChanged(CompoundButton view,boolean checked)
    {
        // Only a change to checked acts. Every scope except rb_litner enables and clears
        // toggle_litner before selecting its radio, and an unknown id does nothing.
        if (checked) {


            switch (view.getId()) {

                case R.id.addTest_rb_quarn:
                    setLitnerToggleState(true);
                    selectRadioButton(rb_quran);
                    break;
                case R.id.addTest_rb_litner:
                    setLitnerToggleState(false);
                    selectRadioButton(rb_litner);
                    break;
                case R.id.addTest_rb_page:
                    setLitnerToggleState(true);
                    selectRadioButton(rb_page);
                    break;
                case R.id.addTest_rb_joz:
                    setLitnerToggleState(true);
                    selectRadioButton(rb_joz);
                    break;
                case R.id.addTest_rb_sure:
                    setLitnerToggleState(true);
                    selectRadioButton(rb_sure);
                    break;
            }

        }

    }





}
