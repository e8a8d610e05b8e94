/*
 * Checks the app database through DatabaseHelper on Robolectric's application context. A fresh
 * helper copies in the bundled Quran tables (6236 verses, 114 chapters), creates the user tables,
 * and keeps user rows when a second helper is opened on the same context. addToBox puts a verse
 * into the box as a link row followed by an unanswered history row, then looks up the verse's box
 * id among today's due rows. answer appends a history row with a level and a next date, and the
 * due list and level counts are then read back.
 */
package ir.pritenia.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import ir.pritenia.app.model.KeyValue;
import ir.pritenia.app.model.TransactionRecord;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    Context context = RuntimeEnvironment.getApplication();

    /** Puts the verse into the user's box the way the verse screen does, and returns its box row id. */
    String addToBox(DatabaseHelper db, int ayatId) {
        db.insertLinkRow(G.userId, ayatId);
        db.insertUnansweredDaily();
        // A verse that has just been added is due today, so if it is missing from this list, an
        // AssertionError naming the verse is thrown.
        for (TransactionRecord due : db.getTodayUsers2(G.userId))
            if (due.getAyatId() == ayatId)
                return due.getUserAyatId();
        throw new AssertionError("verse " + ayatId + " is not due");
    }

    void answer(DatabaseHelper db, String userAyatId, int level, String nextDate) {
        TransactionRecord row = new TransactionRecord();
        row.setUserAyatId(userAyatId);
        row.setLevel(level);
        // The done date is always today, and the caller picks the next date that decides when the
        // verse is due again.
        row.setDoneDate(G.getCurrentDateString());
        row.setNextDate(nextDate);
        db.insertDailyExc(row);
    }

    @Test
    public void freshInstallCopiesTheQuranAndKeepsUserRowsAcrossHelpers() {
        DatabaseHelper db = new DatabaseHelper(context);
        assertEquals(6236, db.getTableCount(G.quranTable));
        assertEquals(114, db.getTableCount(G.chapterPropertyTable));
        for (String table : new String[]{G.userTable, G.historyTable, G.userAyatTable, G.tokenTable,
                G.testTable, G.testAyatTable, G.bazarPurchaseTable, G.notificationTable})
            assertTrue(table, db.tableExists(table));

        db.insertGuest();
        G.userId = db.getGuestId();
        db.insertLinkRow(G.userId, 8);

        // A second helper on the same context opens the same database file, so the guest row and
        // the link for verse 8 are still there.
        DatabaseHelper again = new DatabaseHelper(context);
        assertEquals(1, again.getTableCount(G.guestUserTable));
        assertEquals(1, again.countUserRowsByKey(G.userId));
    }

    @Test
    public void aNewVerseIsDueTodayAndAnAnsweredOneWhenItsNextDateComes() {
        DatabaseHelper db = new DatabaseHelper(context);
        G.userId = "user1";
        String first = addToBox(db, 1);
        String second = addToBox(db, 2);

        // The next date is two days after today, converted by addDaysToDate into a Persian date,
        // so the second verse leaves today's list.
        answer(db, second, 1, G.addDaysToDate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), 2));

        List<TransactionRecord> due = db.getTodayUsers2(G.userId);
        assertEquals(1, due.size());
        assertEquals(first, due.get(0).getUserAyatId());
        // An unanswered verse has level -1 and today's date as its next date.
        assertEquals(-1, (int) due.get(0).getLevel());
        assertEquals(G.getCurrentDateString(), due.get(0).getNextDate());
    }

    @Test
    public void levelCountsFollowEachVersesLatestRow() {
        DatabaseHelper db = new DatabaseHelper(context);
        G.userId = "user2";
        String a = addToBox(db, 10);
        String b = addToBox(db, 11);
        addToBox(db, 12);
        // Verse a is answered twice and only its latest row (level 1) counts, b sits at level 0
        // and verse 12 stays unanswered at -1, which gives three levels with one verse each.
        answer(db, a, 0, "1500/01/02");
        answer(db, a, 1, "1500/01/03");
        answer(db, b, 0, "1500/01/02");

        List<KeyValue> counts = db.getLevelCounts(G.userId);
        assertEquals(3, counts.size());
        for (KeyValue count : counts)
            assertEquals(count.getKey(), "1", count.getValue());
    }
}
