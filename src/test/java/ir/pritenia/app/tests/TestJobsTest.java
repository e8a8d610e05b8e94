/*
 * Drives the test feature: creating tests over the whole Quran or a page, juz or sura range,
 * answering them, and reading, continuing and deleting their results. Each test starts with
 * testList, which registers a user, opens the home screen, sets the db field and taps through to
 * the test list. After that, newTest, quranTest and show carry the flow on to the question screen
 * and past its help tour. Assertions read both the screens and the local database through db, with
 * testRow, box and DatabaseHelper queries. Those queries are keyed by G.sessionId and G.userId,
 * which the app sets as tests are created and users register.
 */
package ir.pritenia.app.tests;

import static ir.pritenia.app.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.activities.AddNewTestActivity;
import ir.pritenia.app.activities.ChooseMainActivity;
import ir.pritenia.app.activities.ShowTestActivity;
import ir.pritenia.app.activities.TestAyatActivity;
import ir.pritenia.app.activities.TestListActivity;
import ir.pritenia.app.activities.TestResultActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.model.PagingInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The test jobs, each run from the home screen's test button by a registered user. */
@RunWith(RobolectricTestRunner.class)
public class TestJobsTest extends ServerTest {

    /**
     * Set by testList and read by testRow, box and the tests, so testList must run before any of
     * them.
     */
    DatabaseHelper db;

    /** A registered user on the home screen taps the test button. */
    TestListActivity testList(String mobile) {
        AppRun.register(mobile);
        // The home screen is built directly, skipping the launcher and welcome pages that the shop
        // tests go through.
        Activity home = Robolectric.buildActivity(ChooseMainActivity.class).setup().get();
        // The helper is created from the home screen's context, and the same one is reused for the
        // whole test.
        db = new DatabaseHelper(home);
        tap(home.findViewById(R.id.mainChoose_test));
        return AppRun.follow(home, TestListActivity.class).get();
    }

    AddNewTestActivity newTest(TestListActivity list) {
        tap(list.findViewById(R.id.testList_add));
        // The add screen is created but nothing is typed yet; callers fill in the mode and count.
        return AppRun.follow(list, AddNewTestActivity.class).get();
    }

    /** Whole-Quran test of n questions, started; its first question shown with the help tour tapped through. */
    ShowTestActivity quranTest(TestListActivity list, int n) {
        AddNewTestActivity add = newTest(list);
        // No range mode is tapped, so the screen's default mode, the whole Quran, is used.
        type(add, R.id.addTest_no_qus, n);
        tap(add.findViewById(R.id.addTest_start));
        return show(add);
    }

    /** The test screen that the activity started, with the first-visit help tour tapped through. */
    static ShowTestActivity show(Activity from) {
        ShowTestActivity show = AppRun.follow(from, ShowTestActivity.class).get();
        // Keeps going while a tour prompt is attached, so a tour of any length is passed through,
        // and an already seen one costs no taps.
        for (View prompt; (prompt = prompt(show)) != null; ) {
            long t = SystemClock.uptimeMillis();
            // Any point dismisses the prompt, so a fixed (1, 1) is used for both events.
            prompt.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            prompt.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
            // Two seconds of looper time let the prompt finish leaving and the next one attach
            // before it is looked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        return show;
    }

    static View prompt(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Checks only direct children of the decor view and compares the class's simple name, so a
        // prompt nested deeper would not be found.
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i).getClass().getSimpleName().equals("PromptView"))
                return decor.getChildAt(i);
        return null;
    }

    /** A user can only tap what is enabled. */
    static void tap(View view) {
        // The view is part of the failure message, so a disabled control is named in the report.
        assertTrue("enabled: " + view, view.isEnabled());
        AppRun.click(view);
    }

    static void type(Activity a, int id, int value) {
        ((EditText) a.findViewById(id)).setText(String.valueOf(value));
    }

    /** Page-range mode with its pages and question count typed in. */
    static void pages(AddNewTestActivity add, int from, int to, int n) {
        // Page mode is chosen first so the page fields are the ones in use.
        tap(add.findViewById(R.id.addTest_page));
        type(add, R.id.addTest_page_1, from);
        type(add, R.id.addTest_page_2, to);
        type(add, R.id.addTest_no_qus, n);
    }

    /**
     * Spinner positions are zero-based, so position 29 is the 30th entry.
     */
    static void pick(Activity a, int spinner, int position) {
        ((android.widget.Spinner) a.findViewById(spinner)).setSelection(position);
        // Idling runs the selection listener, which is posted to the looper, before the next step
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the newest dialog has already been dismissed, so a stale dialog is never read.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static String dialogText() {
        // All of the test screens' count and error messages use this one dialog, so its text field
        // serves every check.
        return ((TextView) dialog().findViewById(R.id.dialogempAye_text)).getText().toString();
    }

    /** Answers the shown question: true taps correct, false incorrect. */
    static void answer(ShowTestActivity show, boolean... correct) {
        // Each value is one question in order, so answer(show, true, false) answers two questions.
        for (boolean c : correct)
            tap(show.findViewById(c ? R.id.dailyExc_btn_correct : R.id.dailyExc_btn_incorrect));
    }

    /** The row of the test table: type, info, number. */
    List<String> testRow(String testId) {
        // Type, info and number come back as strings, so assertions compare them with strings such
        // as "1".
        Cursor c = db.getReadableDatabase().rawQuery("SELECT type, info, number FROM " + G.testTable + " WHERE id=?", new String[]{testId});
        // A missing row fails here instead of on the reads that follow.
        assertTrue(c.moveToFirst());
        List<String> row = Arrays.asList(c.getString(0), c.getString(1), c.getString(2));
        c.close();
        return row;
    }

    List<Integer> box() {
        List<Integer> ids = new ArrayList<>();
        // Sorted by ayatId so the result can be compared with a sorted list of expected ids.
        Cursor c = db.getReadableDatabase().rawQuery("SELECT ayatId FROM " + G.userAyatTable + " WHERE userId=? ORDER BY ayatId", new String[]{G.userId});
        while (c.moveToNext())
            ids.add(c.getInt(0));
        c.close();
        return ids;
    }

    static RecyclerView rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // RecyclerViews in an unattached test window are not laid out, so a fixed 1080 by 4000
        // pass makes its rows exist as children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // getChildCount then counts only the rows that fit in 4000 pixels.
        return rv;
    }

    @Test
    public void aWholeQuranTestAndAPageRangeTestKeepTheirCountAndRange() {
        TestListActivity list = testList("09120000001");
        // A new user has no tests, so the empty-list notice shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.testList_emptyListInfo).getVisibility());
        ShowTestActivity show = quranTest(list, 5);
        // The type is 1 for the whole Quran, and the number 1 is this user's first test.
        assertEquals(Arrays.asList("1", "کل قرآن کریم ", "1"), testRow(G.sessionId));
        // One linked verse per requested question.
        assertEquals(5, db.getLinkIds(G.sessionId, 3).size());
        assertEquals("5", text(show, R.id.toolbar2_no_all));

        show.onBackPressed();
        // The back press returns to the test list, where the next test starts.
        AddNewTestActivity add = newTest(AppRun.follow(show, TestListActivity.class).get());
        pages(add, 1, 2, 20);
        tap(add.findViewById(R.id.addtest_toggle_BTest)); // the first test's verses may come again
        tap(add.findViewById(R.id.addTest_start));
        // pages 1 and 2 hold 12 verses (1:1-7, 2:1-5): the dialog offers those
        assertTrue(dialogText(), dialogText().contains(" 12 "));
        // Starting from the dialog accepts the 12 verses offered instead of the 20 asked.
        tap(dialog().findViewById(R.id.dialogTestNo_start));
        show = show(add);
        // Type 5 is page range; the info names pages 1 and 2, and the number is 2, the second
        // test.
        assertEquals(Arrays.asList("5", "از صفحه 1 تا صفحه 2", "2"), testRow(G.sessionId));
        List<Integer> pageIds = db.getLinkIds(G.sessionId, 3);
        assertEquals(12, pageIds.size());
        for (int id : pageIds)
            assertTrue(db.getJoinedRecordById(id).getPage() <= 2);
        // The question count shown is the 12 taken, not the 20 asked.
        assertEquals("12", text(show, R.id.toolbar2_no_all));
    }

    @Test
    public void theListShowsTheSignedInUsersTestsWhateverIdCameBefore() {
        TestListActivity list = testList("09120000009");
        quranTest(list, 2).onBackPressed();
        // The id is overwritten to check that the rebuilt list does not depend on what the id held
        // before.
        G.userId = "someoneElse";
        TestListActivity again = Robolectric.buildActivity(TestListActivity.class).setup().get();
        // The list is visible, not replaced by the empty notice, after the user's id was replaced.
        assertEquals(View.VISIBLE, again.findViewById(R.id.testList_recyclerView).getVisibility());
    }

    @Test
    public void juzAndSuraRangesComeFromTheirSpinners() {
        AddNewTestActivity add = newTest(testList("09120000008"));
        // Position 29 selects juz 30; testRow records it as range 30 to 30.
        pick(add, R.id.addTest_spinnerJoz_1, 29);
        type(add, R.id.addTest_no_qus, 3);
        tap(add.findViewById(R.id.addTest_start));
        ShowTestActivity show = show(add);
        // Type 3 is juz range, and this user's first test has number 1.
        assertEquals(Arrays.asList("3", "از جزء 30 تا جزء 30", "1"), testRow(G.sessionId));
        for (int id : db.getLinkIds(G.sessionId, 3))
            assertEquals(30, db.getJoinedRecordById(id).getJuz());

        show.onBackPressed();
        add = newTest(AppRun.follow(show, TestListActivity.class).get());
        pick(add, R.id.addtest_spinnerSure_1, 112);
        // The second sura spinner's position 1 closes the range on the last two suras.
        pick(add, R.id.addtest_spinnerSure_2, 1);
        type(add, R.id.addTest_no_qus, 20);
        tap(add.findViewById(R.id.addTest_start));
        assertTrue(dialogText(), dialogText().contains(" 11 ")); // suras 113 and 114: 5 + 6 verses
        tap(dialog().findViewById(R.id.dialogTestNo_start));
        show = show(add);
        // Type 4 is sura range.
        assertEquals("4", testRow(G.sessionId).get(0));
        for (int id : db.getLinkIds(G.sessionId, 3))
            assertTrue(db.getJoinedRecordById(id).getSura() >= 113);
        for (int i = 0; i < 11; i++) { // word by word to the end; the last verse of the Quran has no next one
            // Each show_word tap reveals one more word; the points marker disappears once the
            // verse is complete.
            while (show.findViewById(R.id.dailyExc_aye_points).getVisibility() == View.VISIBLE)
                tap(show.findViewById(R.id.dailyExc_show_word));
            // Each fully shown verse must be free of the text null.
            assertTrue(text(show, R.id.dailyExc_aye), !text(show, R.id.dailyExc_aye).contains("null"));
            // Answering moves on to the next verse, so the loop covers all 11 questions.
            answer(show, true);
        }
    }

    @Test
    public void startRefusesAMissingCountABadPageRangeAndAnEmptyBox() {
        AddNewTestActivity add = newTest(testList("09120000002"));
        // Tapping start with no count typed shows the count prompt.
        tap(add.findViewById(R.id.addTest_start));
        assertEquals("لطفا تعداد سوالات آزمون را وارد کنید", dialogText());
        // The change button only closes the dialog, leaving the screen open for new input.
        tap(dialog().findViewById(R.id.dialogTestNo_change));

        type(add, R.id.addTest_no_qus, 5);
        tap(add.findViewById(R.id.addTest_page));
        type(add, R.id.addTest_page_1, 700); // refused by the field's range
        // The field keeps nothing of the out-of-range 700.
        assertEquals("", text(add, R.id.addTest_page_1));
        type(add, R.id.addTest_page_1, 5);
        type(add, R.id.addTest_page_2, 3);
        tap(add.findViewById(R.id.addTest_start));
        // A start page of 5 after an end page of 3 is refused.
        assertEquals("لطفا شماره صفحه را به درستی وارد کنید", dialogText());
        tap(dialog().findViewById(R.id.dialogTestNo_change));

        tap(add.findViewById(R.id.addTest_litner));
        tap(add.findViewById(R.id.addTest_start));
        // Box mode with an empty box gives no verses to ask.
        assertEquals("از محدوده و تنظیمات انتخابی امکان طرح سوال وجود ندارد.", dialogText());
        // The dialog hides its start button when nothing can be asked.
        assertEquals(View.GONE, dialog().findViewById(R.id.dialogTestNo_start).getVisibility());
        // No test row was saved by any of the refused starts.
        assertEquals(0, db.getPagesFor(G.userId).size());
        // No question screen was started.
        assertEquals(null, shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void theTogglesAndTheBoxModeChooseVersesByTheBoxAndEarlierTests() {
        TestListActivity list = testList("09120000003");
        // Seven verse ids are put in the box before any test exists.
        db.syncLinks(Arrays.asList(1, 2, 3, 4, 5, 6, 7), G.userId); // page 1 in the box
        AddNewTestActivity add = newTest(list);
        pages(add, 1, 2, 20);
        tap(add.findViewById(R.id.addTest_start));
        // Pages 1 and 2 hold 12 verses, and the 7 in the box are left out by default: 12 − 7 = 5.
        assertTrue(dialogText(), dialogText().contains(" 5 "));
        tap(dialog().findViewById(R.id.dialogTestNo_change));
        // The box toggle lets box verses in, so all 12 are offered.
        tap(add.findViewById(R.id.addTest_toggle_litner));
        tap(add.findViewById(R.id.addTest_start));
        assertTrue(dialogText(), dialogText().contains(" 12 "));
        tap(dialog().findViewById(R.id.dialogTestNo_start));
        ShowTestActivity show = show(add);

        show.onBackPressed();
        add = newTest(AppRun.follow(show, TestListActivity.class).get());
        pages(add, 1, 2, 20);
        tap(add.findViewById(R.id.addTest_toggle_litner));
        // The box toggle is tapped again, and the first test already used all 12 verses of the
        // range.
        tap(add.findViewById(R.id.addTest_start)); // the same range again: all in the earlier test
        assertEquals("از محدوده و تنظیمات انتخابی امکان طرح سوال وجود ندارد.", dialogText());
        tap(dialog().findViewById(R.id.dialogTestNo_change));
        // Earlier-test verses are let in, and box mode keeps only box verses: the 7 ids put there
        // first.
        tap(add.findViewById(R.id.addtest_toggle_BTest));
        tap(add.findViewById(R.id.addTest_litner));
        tap(add.findViewById(R.id.addTest_start));
        assertTrue(dialogText(), dialogText().contains(" 7 "));
        tap(dialog().findViewById(R.id.dialogTestNo_start));
        show(add);
        // Type 2 is box mode.
        assertEquals("2", testRow(G.sessionId).get(0));
        List<Integer> asked = db.getLinkIds(G.sessionId, 3);
        asked.sort(null);
        // The questions asked are exactly the box's verses.
        assertEquals(box(), asked);
    }

    @Test
    public void answeringMarksEachQuestionAndTheLastShowsTheScore() {
        ShowTestActivity show = quranTest(testList("09120000004"), 4);
        String first = text(show, R.id.dailyExc_aye);
        // The question shows two space-separated pieces of the verse at first.
        assertEquals(2, first.split(" ").length);
        List<Integer> ids = db.getLinkIds(G.sessionId, 3);
        PagingInfo verse = db.getJoinedRecordById(ids.get(0));
        // The shown text is the start of the verse's text followed by its number in parentheses.
        assertTrue((verse.getArabicText() + " (" + verse.getVerseNumber() + ")").startsWith(first));
        tap(show.findViewById(R.id.dailyExc_show_word));
        // One show_word tap adds text after what was shown, separated by a space.
        assertTrue(text(show, R.id.dailyExc_aye).startsWith(first + " "));
        tap(show.findViewById(R.id.dailyExc_show_aye));
        // Revealing the whole verse shows its page among its details.
        assertTrue(text(show, R.id.showTest_ayeInfo).contains(" صفحه " + verse.getPage()));

        answer(show, true, false, true);
        // Correct, incorrect, correct gives 2 correct and 1 incorrect.
        assertEquals("2", text(show, R.id.dailyExc_correctTxt));
        assertEquals("1", text(show, R.id.dailyExc_incorrectTxt));
        // No result screen opens while a question remains.
        assertEquals(null, shadowOf(show).getNextStartedActivity());
        answer(show, true);
        // Stored codes follow the answers in order: correct is 1 and incorrect is 2, giving 1, 2,
        // 1, 1 for the fourth answer correct.
        assertEquals(Arrays.asList(1, 2, 1, 1), Arrays.asList(db.getCodeValue(G.sessionId, ids.get(0)),
                db.getCodeValue(G.sessionId, ids.get(1)), db.getCodeValue(G.sessionId, ids.get(2)), db.getCodeValue(G.sessionId, ids.get(3))));

        TestResultActivity result = AppRun.follow(show, TestResultActivity.class).get();
        assertEquals(" آزمون شماره 1", text(result, R.id.testResult_title));
        assertEquals(G.getCurrentDateString(), text(result, R.id.testResult_date));
        assertEquals("کل قرآن کریم ", text(result, R.id.testResult_info));
        // Four questions, none unanswered, 3 correct and 1 incorrect: 3 / 4 = 75.
        assertEquals(Arrays.asList("4", "0", "3", "1", "75"), Arrays.asList(text(result, R.id.testResult_allQus),
                text(result, R.id.testResult_noAnswer), text(result, R.id.testResult_correct),
                text(result, R.id.testResult_incorrect), text(result, R.id.testResult_score)));
        // A fully answered test offers no continue button.
        assertEquals(View.GONE, result.findViewById(R.id.testResult_continue).getVisibility());
    }

    @Test
    public void anUnfinishedTestContinuesWithItsUnansweredQuestions() {
        ShowTestActivity show = quranTest(testList("09120000005"), 3);
        // Kept because the next quranTest replaces G.sessionId.
        String older = G.sessionId;
        answer(show, true);
        show.onBackPressed();
        show = quranTest(AppRun.follow(show, TestListActivity.class).get(), 2);
        show.onBackPressed();
        TestListActivity list = AppRun.follow(show, TestListActivity.class).get();

        // Rows are newest first, so row 1 is the first test.
        tap(rows(list, R.id.testList_recyclerView).getChildAt(1)); // the older test
        TestResultActivity result = AppRun.follow(list, TestResultActivity.class).get();
        assertEquals(" آزمون شماره 1", text(result, R.id.testResult_title));
        // Two of its three questions were never answered.
        assertEquals("2", text(result, R.id.testResult_noAnswer));
        // The one answered question was correct: 1 / 1 = 100.
        assertEquals("100", text(result, R.id.testResult_score));
        tap(result.findViewById(R.id.testResult_continue));
        show = show(result);
        // Only the two unanswered questions are asked, while the correct count from before is
        // kept.
        assertEquals("2", text(show, R.id.toolbar2_no_all));
        assertEquals("1", text(show, R.id.dailyExc_correctTxt));
        answer(show, false, false);
        result = AppRun.follow(show, TestResultActivity.class).get();
        // The continued test keeps its own id; no new test is made.
        assertEquals(older, result.getIntent().getStringExtra("testId"));
        // 1 correct of 3 gives 1 / 3 · 100 = 33.3, with the two new answers counted incorrect.
        assertEquals(Arrays.asList("3", "0", "1", "2", "33.3"), Arrays.asList(text(result, R.id.testResult_allQus),
                text(result, R.id.testResult_noAnswer), text(result, R.id.testResult_correct),
                text(result, R.id.testResult_incorrect), text(result, R.id.testResult_score)));
        assertEquals(View.GONE, result.findViewById(R.id.testResult_continue).getVisibility());
    }

    @Test
    public void incorrectVersesAndSelectedVersesGoToTheBox() {
        ShowTestActivity show = quranTest(testList("09120000006"), 3);
        List<Integer> ids = db.getLinkIds(G.sessionId, 3);
        answer(show, false, true, false);
        TestResultActivity result = AppRun.follow(show, TestResultActivity.class).get();
        tap(result.findViewById(R.id.testResult_addIncorrect));
        // The first and third answers were incorrect, so their ids are the ones expected in the
        // box.
        List<Integer> wrong = new ArrayList<>(Arrays.asList(ids.get(0), ids.get(2)));
        wrong.sort(null);
        assertEquals(wrong, box());
        // Each verse added to the box also counts as an incomplete daily-exercise entry.
        assertEquals(2, db.countIncompleteDaily(G.userId)); // each a new verse of the daily exercise

        tap(result.findViewById(R.id.testResult_showAyat));
        TestAyatActivity verses = AppRun.follow(result, TestAyatActivity.class).get();
        RecyclerView rows = rows(verses, R.id.testAyat_recyclerView);
        // The verse list shows all three questions, which fit within the laid-out height.
        assertEquals(3, rows.getChildCount());
        View right = null;
        for (int i = 0; i < 3; i++) {
            View row = rows.getChildAt(i);
            // The single correct verse is found by its status text, because row order is not
            // checked.
            if (((TextView) row.findViewById(R.id.itemTestAyat_status)).getText().toString().equals("صحیح"))
                right = row;
        }
        tap(right.findViewById(R.id.itemTestAyat_checkBox));
        assertEquals("1", text(verses, R.id.testAyat_no_selected));
        tap(verses.findViewById(R.id.testAyat_add));
        assertEquals("آیات با موفقیت به جعبه لایتنر اضافه شد", ShadowToast.getTextOfLatestToast());
        List<Integer> all = new ArrayList<>(ids);
        all.sort(null);
        // The box now holds the two incorrect verses plus the one selected, that is, all three
        // question ids.
        assertEquals(all, box());
    }

    @Test
    public void deletingATestRemovesItAndItsQuestions() {
        TestListActivity list = testList("09120000007");
        ShowTestActivity show = quranTest(list, 2);
        String older = G.sessionId;
        show.onBackPressed();
        show = quranTest(AppRun.follow(show, TestListActivity.class).get(), 3);
        String newer = G.sessionId;
        answer(show, true);
        show.onBackPressed();
        list = AppRun.follow(show, TestListActivity.class).get();

        RecyclerView rows = rows(list, R.id.testList_recyclerView);
        // Both tests fit within the laid-out height, so both are rows.
        assertEquals(2, rows.getChildCount());
        View top = rows.getChildAt(0);
        // The top row is the newer test, number 2.
        assertEquals(" آزمون شماره 2", ((TextView) top.findViewById(R.id.itemTest_no)).getText().toString());
        assertEquals(G.getCurrentDateString(), ((TextView) top.findViewById(R.id.itemTest_date)).getText().toString());
        assertEquals("کل قرآن کریم ", ((TextView) top.findViewById(R.id.itemTest_info)).getText().toString());
        // The result line reads 1 correct out of 3.
        assertEquals("پاسخ صحیح 1 از 3", ((TextView) top.findViewById(R.id.itemTest_result)).getText().toString());

        tap(top.findViewById(R.id.itemTest_delete));
        tap(dialog().findViewById(R.id.dialogDelete_no));
        // Declining the delete keeps both tests.
        assertEquals(2, db.getPagesFor(G.userId).size());
        tap(top.findViewById(R.id.itemTest_delete));
        tap(dialog().findViewById(R.id.dialogDelete_yes));
        // Deleting the top row removes the newer test, and the older one remains.
        assertEquals(1, db.getPagesFor(G.userId).size());
        assertEquals(older, db.getPagesFor(G.userId).get(0).getTestId());
        // The deleted test's question codes go with it, while the older test keeps its two.
        assertEquals(0, db.countCodesByKey(newer));
        assertEquals(2, db.countCodesByKey(older));
        // The list refreshes to a single row without being reopened.
        assertEquals(1, rows(list, R.id.testList_recyclerView).getChildCount());

        tap(rows(list, R.id.testList_recyclerView).getChildAt(0).findViewById(R.id.itemTest_delete));
        tap(dialog().findViewById(R.id.dialogDelete_yes));
        // Deleting the last test also removes its codes.
        assertEquals(0, db.countCodesByKey(older));
        assertEquals(View.VISIBLE, list.findViewById(R.id.testList_emptyListInfo).getVisibility());
        // With no tests left, the empty notice replaces the hidden list.
        assertEquals(View.GONE, list.findViewById(R.id.testList_recyclerView).getVisibility());
    }
}
