/*
 * Tests the daily exercise's answers and undo, the review round, a verse's history screen, the
 * page image download and voice recording playback. Each test starts from a guest made in guest(),
 * with audio and storage permissions granted. inBox writes a verse's history rows straight into
 * the database, so a test can fix the level and dates the screens read. Screens are opened from
 * StartActivity's buttons as a user would open them. G.reviewList is the order in which the app
 * queued the due verses, and tests read it to know which verse is on screen.
 */
package ir.pritenia.app.verses;

import static ir.pritenia.app.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.activities.DailyExcersizeActivity;
import ir.pritenia.app.activities.ReviewActivity;
import ir.pritenia.app.activities.ShowHistoryAyeActivity;
import ir.pritenia.app.activities.StartActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.model.LevelProgress;
import ir.pritenia.app.model.TransactionRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The daily exercise, the review, a verse's history, its page image and the voice recording. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTest extends ServerTest {

    Application app = RuntimeEnvironment.getApplication();
    DatabaseHelper db;

    @Before
    public void guest() {
        // Runs before every test, so each test gets a fresh helper and a guest whose id is put in
        // G.userId for the app's queries.
        db = new DatabaseHelper(app);
        db.insertGuest();
        G.userId = db.getGuestId();
        // Granted up front so the mic and storage paths run without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The date n days from now, formatted by G as the app's stored dates are; negative n gives a
     * past date.
     */
    static String day(int days) {
        return G.addDaysToDate(G.getCurrentDateTime(), days);
    }

    /** Puts the verse into the box as AyatActivity does and returns its box row id; rows given as
     *  (level, doneDate, nextDate) replace its first history row, as days of answers would have left it. */
    String inBox(int ayatId, Object... rows) {
        // Adds the link, then the unanswered daily row, then finds the verse's due record. If the
        // verse is not due, added stays null and the next line fails.
        db.insertLinkRow(G.userId, ayatId);
        db.insertUnansweredDaily();
        TransactionRecord added = null;
        for (TransactionRecord due : db.getTodayUsers2(G.userId))
            if (due.getAyatId() == ayatId)
                added = due;
        // Given rows must come in (Integer, String, String) triples, or the casts or indexing
        // below throw. The new row is deleted first so that only the given history remains.
        if (rows.length > 0)
            db.deleteDailyByKey(added.getHistoryId());
        for (int i = 0; i < rows.length; i += 3) {
            TransactionRecord row = new TransactionRecord();
            row.setUserAyatId(added.getUserAyatId());
            row.setLevel((Integer) rows[i]);
            row.setDoneDate((String) rows[i + 1]);
            row.setNextDate((String) rows[i + 2]);
            db.insertDailyExc(row);
        }
        return added.getUserAyatId();
    }

    /** A verse answered right twice, due again today at level 2. */
    String levelTwo(int ayatId) {
        // Traced: new six days ago; answered right that day to level 1, next due four days ago;
        // answered right then to level 2, due today.
        return inBox(ayatId, -1, "", day(-6), 1, day(-6), day(-4), 2, day(-4), day(0));
    }

    StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Opens the daily exercise the way a user reaches it from StartActivity and closes its help
     * tour so the answer buttons can be tapped.
     */
    DailyExcersizeActivity daily() {
        StartActivity start = start();
        AppRun.click(start.findViewById(R.id.start_dailyExc));
        DailyExcersizeActivity daily = AppRun.follow(start, DailyExcersizeActivity.class).get();
        AddVersesTest.closeHelp(daily);
        return daily;
    }

    /**
     * Index 0 of getDailyRecords is taken as the verse's latest answer row.
     */
    static LevelProgress latest(DatabaseHelper db, String userAyatId) {
        return db.getDailyRecords(userAyatId).get(0);
    }

    @Test
    public void correctAndIncorrectAnswersStoreTheirNextDatesAndUndoTakesOneBack() {
        String two = levelTwo(7); // the last verse of sura 1
        inBox(20);
        inBox(30);
        DailyExcersizeActivity daily = daily();
        assertEquals("3", text(daily, R.id.toolbar2_no_all));
        assertEquals("the highest level comes first", two, G.reviewList.get(0).getUserAyatId());
        String second = G.reviewList.get(1).getUserAyatId(), third = G.reviewList.get(2).getUserAyatId();

        // Each tap on show_word reveals one more word. show_aye then shows the whole verse, and
        // for verse 7 the text runs on into the next sura's name and opening lines.
        int shown = text(daily, R.id.dailyExc_aye).split(" ").length;
        AppRun.click(daily.findViewById(R.id.dailyExc_show_word));
        assertEquals(shown + 1, text(daily, R.id.dailyExc_aye).split(" ").length);
        AppRun.click(daily.findViewById(R.id.dailyExc_show_aye));
        String verse = text(daily, R.id.dailyExc_aye);
        assertTrue(verse.startsWith(db.getJoinedRecordById(7).getArabicText()));
        assertTrue("the next sura's name and opening", verse.contains(db.getJoinedRecordById(8).getSuraName() + "\n"
                + db.getJoinedRecordById(1).getArabicText() + "\n" + db.getJoinedRecordById(8).getArabicText()));
        assertEquals(db.getJoinedRecordById(7).getSuraName(), text(daily, R.id.dailyExc_sure));

        // Correct at level 2 gives level 3, done today and next in eight days. Incorrect on a new
        // verse gives level 0 and next tomorrow.
        AppRun.click(daily.findViewById(R.id.dailyExc_btn_correct));
        LevelProgress row = latest(db, two);
        assertEquals(3, (int) row.getLevel());
        assertEquals(G.getCurrentDateString(), row.getDoneDate());
        assertEquals(day(8), row.getNextDate());

        AppRun.click(daily.findViewById(R.id.dailyExc_btn_incorrect));
        row = latest(db, second);
        assertEquals(0, (int) row.getLevel());
        assertEquals(day(1), row.getNextDate());

        // Going back shows the earlier result. Tapping that result reopens the answer and removes
        // the second verse's stored row, so a new answer is written in its place: level 1, next in
        // two days. The queue order is left as it was.
        AppRun.click(daily.findViewById(R.id.toolbar2_previous));
        assertEquals(View.VISIBLE, daily.findViewById(R.id.dailyExc_correct_result).getVisibility());
        AppRun.click(daily.findViewById(R.id.dailyExc_correct_result));
        assertEquals(View.VISIBLE, daily.findViewById(R.id.dailyExc_answer).getVisibility());
        assertTrue("the answer is gone", db.getDailyRecords(second).isEmpty());

        AppRun.click(daily.findViewById(R.id.dailyExc_btn_correct));
        row = latest(db, second);
        assertEquals(1, (int) row.getLevel());
        assertEquals(day(2), row.getNextDate());
        assertEquals(third, G.reviewList.get(2).getUserAyatId());
    }

    @Test
    public void undoingAnAnswerWithNoRowLeftPutsTheVerseBackAsNew() {
        // Verse 40 has a single level-2 row due today.
        String verse = inBox(40, 2, day(-4), day(0));
        inBox(50);
        DailyExcersizeActivity daily = daily();
        String before = G.reviewList.get(0).getHistoryId();
        AppRun.click(daily.findViewById(R.id.dailyExc_btn_correct));
        AppRun.click(daily.findViewById(R.id.toolbar2_previous));
        // Deleting the earlier row leaves only today's answer. Undoing that answer then puts the
        // verse back as a new row at level -1, and the period label switches to the new-verse
        // text.
        db.deleteDailyByKey(before); // no row is left but today's answer

        AppRun.click(daily.findViewById(R.id.dailyExc_correct_result));
        boolean due = false;
        for (TransactionRecord record : db.getTodayUsers2(G.userId))
            due |= record.getUserAyatId().equals(verse) && record.getLevel() == -1;
        assertTrue("the verse is due again as new", due);
        assertEquals("جدید", text(daily, R.id.dailyExc_excPeriod));
        assertEquals(View.VISIBLE, daily.findViewById(R.id.dailyExc_answer).getVisibility());
    }

    @Test
    public void aReviewRoundRepeatsTheVersesNotAnsweredRight() {
        // Two new verses, one at level 0 due today and one at level 2. Only the first three go
        // into the review.
        inBox(60);
        inBox(61);
        inBox(62, -1, "", day(-1), 0, day(-1), day(0));
        levelTwo(63);
        int rows = db.getTableCount(G.historyTable);
        StartActivity start = start();
        AppRun.click(start.findViewById(R.id.start_test));
        ReviewActivity review = AppRun.follow(start, ReviewActivity.class).get();
        AddVersesTest.closeHelp(review);
        assertEquals("new and zero-level verses", "3", text(review, R.id.toolbar2_no_all));
        List<TransactionRecord> round = new ArrayList<>(G.reviewList);

        // One right, one wrong and one not answered, so the next round keeps the second and third
        // verses in order.
        AppRun.click(review.findViewById(R.id.review_btn_correct));
        AppRun.click(review.findViewById(R.id.review_btn_incorrect));
        AppRun.click(review.findViewById(R.id.toolbar2_result));
        assertEquals("2", text(review, R.id.toolbar2_no_all));
        assertEquals(round.get(1).getUserAyatId(), G.reviewList.get(0).getUserAyatId());
        assertEquals(round.get(2).getUserAyatId(), G.reviewList.get(1).getUserAyatId());

        AppRun.click(review.findViewById(R.id.review_btn_correct));
        AppRun.click(review.findViewById(R.id.review_btn_correct));
        assertFalse(review.findViewById(R.id.review_btn_correct).isEnabled());
        AppRun.click(review.findViewById(R.id.toolbar2_result));
        assertTrue("all right: the review ends", review.isFinishing());
        // The history row count is taken before the review and compared after it, showing the
        // review stores no answers.
        assertEquals("the review writes nothing", rows, db.getTableCount(G.historyTable));
    }

    @Test
    public void theHistoryShowsTheVersesAnswers() {
        // Four rows: new, then levels 0, 1 and 2. The screen shows period "2", two right and one
        // wrong, and lists three rows, the newest first.
        String verse = inBox(70, -1, "", day(-8), 0, day(-8), day(-7), 1, day(-7), day(-5), 2, day(-5), day(0));
        DailyExcersizeActivity daily = daily();
        AppRun.click(daily.findViewById(R.id.dailyExc_showHistory));
        ShowHistoryAyeActivity history = AppRun.follow(daily, ShowHistoryAyeActivity.class).get();

        assertEquals(db.getJoinedRecordById(70).getArabicText(), text(history, R.id.ayeHistory_txt));
        assertEquals(db.getJoinedRecordById(70).getSuraName(), text(history, R.id.ayeHistory_sure));
        assertEquals("2", text(history, R.id.ayeHistory_excPeriod));
        assertEquals("2", text(history, R.id.ayeHistory_correctTxt));
        assertEquals("1", text(history, R.id.ayeHistory_incorrectTxt));
        RecyclerView list = history.findViewById(R.id.ayeHistory_rv);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(day(-5), ((TextView) first.findViewById(R.id.itemAyeHistory_doneDate)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.itemAyeHistory_level)).getText().toString());
        assertEquals(day(0), ((TextView) first.findViewById(R.id.itemAyeHistory_nextDate)).getText().toString());
        assertEquals(verse, G.reviewList.get(0).getUserAyatId());
    }

    @Test
    public void thePageImageIsDownloadedAndShown() {
        // The guest is swapped for a registered user before the page image is fetched. Verse 8 is
        // on page 2, and its cached p2.png is deleted so the download path runs.
        db.clearTable(G.guestUserTable);
        AppRun.register("09120000009");
        inBox(8); // page 2
        DailyExcersizeActivity daily = daily();
        new File(G.storageDirectory + "p2.png").delete();

        AppRun.click(daily.findViewById(R.id.dailyExc_showPage));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogDelete_no));
        View overlay = daily.findViewById(R.id.pageImage_ll);
        // Polls for up to twenty seconds of wall time, idling the looper in 10 ms steps while the
        // download and decode finish.
        long end = System.currentTimeMillis() + 20000;
        while (overlay.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(new File(G.storageDirectory + "p2.png").exists());
        BitmapDrawable image = (BitmapDrawable) ((ImageView) daily.findViewById(R.id.pageImage)).getDrawable();
        assertNotNull(image);
        assertEquals(480, image.getBitmap().getHeight());
        AppRun.click(overlay);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void aRecordingPlaysBack() throws Exception {
        inBox(90);
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is kept so the last one can be checked. The media info
        // tells ShadowMediaPlayer that the take's path is a 2000 ms source with no preparation
        // delay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String take = Environment.getExternalStorageDirectory().getAbsolutePath() + "/recording.3gp";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take), new ShadowMediaPlayer.MediaInfo(2000, 0));
        DailyExcersizeActivity daily = daily();

        // The first mic tap starts recording. The test writes 64 bytes to the path so a file
        // exists there, and the second tap stops recording before the speaker plays the take.
        AppRun.click(daily.findViewById(R.id.dailyExc_mic));
        try (FileOutputStream out = new FileOutputStream(take)) { // what the recorder writes
            out.write(new byte[64]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppRun.click(daily.findViewById(R.id.dailyExc_mic));
        AppRun.click(daily.findViewById(R.id.dailyExc_speaker));

        MediaPlayer player = players.get(players.size() - 1);
        assertTrue("the take plays", player.isPlaying());
    }
}
