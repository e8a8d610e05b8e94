/*
 * Drives AyatActivity under Robolectric with a guest user's database. The tests check that a shown
 * page range adds only its ticked verses, that adding is refused by the thirty-new-verse cap or by
 * the credit, and that the help tour comes back. Helpers build a box with DatabaseHelper calls,
 * open the screen with its help closed, fill in and lay out a range, and read a refusal dialog or
 * the box size. App and test share state through G.userId and the app database, and each test
 * seeds its own guest first.
 */
package ir.pritenia.app.verses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.activities.AyatActivity;
import ir.pritenia.app.activities.ChooseMainActivity;
import ir.pritenia.app.activities.StartActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.model.TransactionRecord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Putting verses into the box on AyatActivity: a page range, its ticks, and the rules that refuse. */
@RunWith(RobolectricTestRunner.class)
public class AddVersesTest extends ServerTest {

    /** Taps outside each help prompt the screen shows, as a user does to go on, until none is left. */
    static void closeHelp(Activity activity) {
        // At most six taps, so a prompt that never goes away cannot loop forever. Each pass finds
        // the first prompt still attached, taps it, then idles the main looper two seconds so the
        // dismissal and any following prompt take effect.
        for (int i = 0; i < 6; i++) {
            View prompt = prompt(activity.getWindow().getDecorView());
            if (prompt == null)
                return;
            long now = SystemClock.uptimeMillis();
            // A single ACTION_DOWN at (1,1), the top-left corner of the prompt view, with no meta
            // state.
            prompt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    /**
     * Depth-first search for the first view whose class name contains "PromptView". It returns
     * null when none is left, which is what ends closeHelp.
     */
    static View prompt(View view) {
        if (view.getClass().getName().contains("PromptView"))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = prompt(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The verse screen, opened on a box the app's own calls made, its help tour closed. */
    static AyatActivity versesScreen() {
        AyatActivity ayat = Robolectric.buildActivity(AyatActivity.class).setup().get();
        closeHelp(ayat);
        return ayat;
    }

    /**
     * After pressing show, the list is measured and laid out at a fixed 1080 by 20000 so
     * RecyclerView binds view holders; without a layout pass findViewHolderForAdapterPosition
     * returns null.
     */
    static RecyclerView showRange(Activity ayat, int from, int to) {
        ((EditText) ayat.findViewById(R.id.ayat_FromPage)).setText(String.valueOf(from));
        ((EditText) ayat.findViewById(R.id.ayat_toPage)).setText(String.valueOf(to));
        AppRun.click(ayat.findViewById(R.id.ayat_show));
        RecyclerView list = ayat.findViewById(R.id.ayat_recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** A guest's box made with the app's own calls: verses of the pages, then an answer row at the level for each. */
    static void guestBox(int fromPage, int toPage, int level) {
        // G.userId must be set before the link and daily calls, which read it. With a negative
        // level the box keeps only unanswered new rows; for example guestBox(1, 3, -1) leaves 23
        // new verses.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertGuest();
        G.userId = db.getGuestId();
        db.relinkAll(fromPage, toPage);
        db.addMissingLinks(G.userId);
        db.insertUnansweredDaily();
        if (level < 0)
            return;
        // Each due verse gets one answer row at the given level, done today and next due two days
        // on.
        for (TransactionRecord verse : db.getTodayUsers2(G.userId)) {
            verse.setLevel(level);
            verse.setDoneDate(G.getCurrentDateString());
            verse.setNextDate(G.addDaysToDate(G.getCurrentDateTime(), 2));
            db.insertDailyExc(verse);
        }
    }

    /** The text of the dialog a refusal showed, with what kind it is: "error" (the 30 cap) or "shop" (credit). */
    static String refusal() {
        // The kind is chosen by which button the dialog's layout holds: dialogAddAye_ok means
        // "error", dialogV_next means "shop", and anything else is "other". The text is read after
        // dismiss from the same dialog's views.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        assertTrue(dialog.isShowing());
        String kind = dialog.findViewById(R.id.dialogAddAye_ok) != null ? "error"
                : dialog.findViewById(R.id.dialogV_next) != null ? "shop" : "other";
        dialog.dismiss();
        return kind + ": " + ((TextView) dialog.findViewById(R.id.dialogempAye_text)).getText();
    }

    /**
     * Counts the box rows of whichever user G.userId holds at call time.
     */
    static int box() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).countUserRowsByKey(G.userId);
    }

    @Test
    public void aPageRangeGoesIntoTheBoxWithoutTheVersesUnticked() throws Exception {
        // Stores true under the Splash class name in the welcome_screen preferences before launch,
        // the state this navigation path expects.
        RuntimeEnvironment.getApplication().getSharedPreferences("welcome_screen", 0).edit()
                .putBoolean(ir.pritenia.app.Splash.class.getName(), true).apply();
        Activity main = AppRun.launch();
        AppRun.click(main.findViewById(R.id.main_guest));
        ChooseMainActivity home = AppRun.follow(main, ChooseMainActivity.class).get();
        AppRun.click(home.findViewById(R.id.mainChoose_litner));
        StartActivity start = AppRun.follow(home, StartActivity.class).get();
        AppRun.click(start.findViewById(R.id.start_dailyExc));
        AyatActivity ayat = AppRun.follow(start, AyatActivity.class).get();
        // The show button stays disabled while the help tour is up and is enabled again once
        // closeHelp has tapped through it.
        assertFalse("the first visit shows the help tour", ayat.findViewById(R.id.ayat_show).isEnabled());
        closeHelp(ayat);
        assertTrue(ayat.findViewById(R.id.ayat_show).isEnabled());

        // Pages 1 to 2 give 12 rows, ticked at first, and each row reads as the verse's Arabic
        // text followed by its id in parentheses.
        RecyclerView list = showRange(ayat, 1, 2);
        assertEquals(12, list.getAdapter().getItemCount());
        CheckBox first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemAyat_checkBox);
        CheckBox second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemAyat_checkBox);
        assertTrue(first.isChecked());
        assertEquals(new DatabaseHelper(ayat).getJoinedRecordById(1).getArabicText() + " (1)",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemAyat_txt)).getText().toString());
        AppRun.click(second);

        // Adding sends the user on to StartActivity. With 12 rows and one unticked, 11 rows are
        // stored, each new: level -1, next date today, empty done date, and one history row each.
        AppRun.click(ayat.findViewById(R.id.Ayat_btn));
        AppRun.follow(ayat, StartActivity.class);
        DatabaseHelper db = new DatabaseHelper(ayat);
        assertEquals(11, db.countUserRowsByKey(G.userId));
        List<TransactionRecord> due = db.getTodayUsers2(G.userId);
        List<Integer> verses = new ArrayList<>();
        for (TransactionRecord verse : due) {
            verses.add(verse.getAyatId());
            assertEquals(-1, (int) verse.getLevel());
            assertEquals(G.getCurrentDateString(), verse.getNextDate());
            assertEquals("", verse.getDoneDate());
        }
        assertEquals(11, db.getTableCount(G.historyTable));
        assertTrue(verses.contains(1));
        assertFalse("the unticked verse stays out", verses.contains(2));
    }

    @Test
    public void theThirtyCapCountsTheNewVersesAlreadyInTheBox() {
        // There are 23 new verses already and pages 4 to 5 bring 13 more, so 36 would pass the cap
        // of 30. The message offers 30 - 23 = 7, and the box stays at 23.
        guestBox(1, 3, -1); // 23 new verses
        AyatActivity ayat = versesScreen();
        assertEquals(13, showRange(ayat, 4, 5).getAdapter().getItemCount());

        AppRun.click(ayat.findViewById(R.id.Ayat_btn));
        String refusal = refusal();
        assertTrue(refusal, refusal.startsWith("error: ") && refusal.contains("می توانید 7 آیه"));
        assertEquals(23, box());
    }

    @Test
    public void theCreditRefusesARangeBeyondItAndAFullBox() {
        // 83 + 12 verses of pages 12 to 13 = 95. Page 15 has 8 verses against 100 - 95 = 5 left,
        // so a shop refusal offers 5. Page 14 has exactly 5, which reaches 100, and page 16 is
        // then refused with the credit used up.
        guestBox(1, 11, 1); // 83 verses at level 1; a guest's credit is 100
        AyatActivity ayat = versesScreen();
        showRange(ayat, 12, 13);
        AppRun.click(ayat.findViewById(R.id.Ayat_btn));
        assertEquals(95, box());

        // A fresh screen is built for each add because a successful add moves on to StartActivity.
        ayat = versesScreen();
        showRange(ayat, 15, 15); // 8 verses, 5 left
        AppRun.click(ayat.findViewById(R.id.Ayat_btn));
        assertEquals("shop: موجودی آیات شما 100 می باشد. لذا شما می توانید 5 آیه اضافه کنید", refusal());
        assertEquals(95, box());
        showRange(ayat, 14, 14); // 5 verses
        AppRun.click(ayat.findViewById(R.id.Ayat_btn));
        assertEquals(100, box());

        ayat = versesScreen();
        showRange(ayat, 16, 16);
        AppRun.click(ayat.findViewById(R.id.Ayat_btn));
        assertEquals("shop: موجودی آیات شما به اتمام رسیده است", refusal());
        assertEquals(100, box());
    }

    @Test
    public void aRangeOfMoreThanAHundredVersesOrNothingTickedAddsNothing() {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertGuest();
        AyatActivity ayat = versesScreen();
        // Pages 1 to 15 hold more than 100 verses, so the list is refused in the ayat_error text
        // rather than shown.
        showRange(ayat, 1, 15);
        assertEquals("تعداد آیات موجود در صفحه(ها) بیشتر از 100 آیه هست",
                ((TextView) ayat.findViewById(R.id.ayat_error)).getText().toString());

        showRange(ayat, 1, 1);
        // With nothing ticked, the add button stores no row, shows no dialog and starts no
        // activity.
        AppRun.click(ayat.findViewById(R.id.ayat_checkbox_all)); // untick all
        AppRun.click(ayat.findViewById(R.id.Ayat_btn));
        assertEquals(0, box());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(ayat).getNextStartedActivity());
    }

    @Test
    public void theHelpTourComesBackOnTheDateItStoredOrAfterAMissedOne() {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertGuest();
        // The stored tour date is three days past at level 3. Opening the screen shows the tour
        // again, moves the date to eight days from now and raises the level to 4.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("FirstAyat", G.addDaysToDate(G.getCurrentDateTime(), -3)).putInt("levelAyat", 3).apply();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppRun.click(start.findViewById(R.id.start_dailyExc));
        AyatActivity ayat = AppRun.follow(start, AyatActivity.class).get();

        assertFalse("the tour shows again", ayat.findViewById(R.id.ayat_show).isEnabled());
        assertEquals(G.addDaysToDate(G.getCurrentDateTime(), 8),
                PreferenceManager.getDefaultSharedPreferences(ayat).getString("FirstAyat", ""));
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(ayat).getInt("levelAyat", 0));
    }
}
