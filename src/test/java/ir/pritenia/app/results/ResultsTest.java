/*
 * Exercises the results screen and the daily-exercise send against the test server from
 * ServerTest. box() builds a twelve-verse fixture with four answered verses, which MyVersesTest
 * also uses, and day() turns a day offset into the app's date string. The tests check the chart
 * and table counts, that admin and teacher sends reach the server with each verse's level and next
 * date, that a second send of either kind within a day is refused with LIMIT, and what a teacher
 * send needs first. Results are read through reflection on the chart's data and by binding table
 * rows directly.
 */
package ir.pritenia.app.results;

import static ir.pritenia.app.AppRun.snackbar;
import static ir.pritenia.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.pritenia.app.Answer;
import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.activities.ResultActivity;
import ir.pritenia.app.activities.StartActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.model.ItemDetails;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.model.TransactionRecord;
import ir.pritenia.app.services.SendService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends ServerTest {

    /**
     * The snackbar text asserted whenever a send of the same kind is repeated after a successful
     * one.
     */
    static final String LIMIT = "شما در 24 ساعت گذشته عملکرد خود را ارسال کرده اید";

    /** Pages 1-2 (verses 1-12) put in the box as AyatActivity's next button does, then answered as the daily
     *  exercise writes answers: verse 1 wrong (level 0, tomorrow), 2-3 at level 2 (in 4 days), 4 at level 5
     *  (in 32 days); 5-12 stay new (today). */
    static DatabaseHelper box() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // G.userId must be set before the calls below, which read it or take it as an argument.
        G.userId = G.getUserId(db);
        db.relinkAll(1, 2);
        db.addMissingLinks(G.userId);
        db.insertUnansweredDaily();
        List<ItemDetails> verses = db.getUserUnitsSorted(G.userId, 4); // by verse id: verses 1-12
        for (int id = 1; id <= 12; id++) {
            ItemDetails verse = verses.get(id - 1);
            if (id <= 4) {
                TransactionRecord answer = new TransactionRecord();
                answer.setUserAyatId(verse.getUserAyatId());
                // Verse 1 gets level 0, verse 4 level 5 and verses 2-3 level 2, giving the counts
                // 1, 1 and 2 the chart test expects.
                answer.setLevel(id == 1 ? 0 : id == 4 ? 5 : 2);
                answer.setDoneDate(G.getCurrentDateString());
                // Next dates follow the same split: 1 day for verse 1, 32 for verse 4 and 4 for
                // verses 2-3.
                answer.setNextDate(day(id == 1 ? 1 : id == 4 ? 32 : 4));
                db.insertDailyExc(answer);
            }
        }
        return db;
    }

    static String day(int days) {
        // Offset 0 uses the current date string as is, while any other offset is added to the
        // current date-time.
        return days == 0 ? G.getCurrentDateString() : G.addDaysToDate(G.getCurrentDateTime(), days);
    }

    /** The home screen's results button, as the user taps it. */
    static ResultActivity results() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppRun.click(start.findViewById(R.id.start_result));
        return AppRun.follow(start, ResultActivity.class).get();
    }

    /** Registers the user and gives it a teacher through SignUp3's own calls (server, then the local row). */
    static void withTeacher(String mobile, String teacher) {
        AppRun.register(mobile);
        teacher(teacher);
    }

    /**
     * The teacher is sent to the server first and the answer is awaited, with its message as the
     * failure text; only then is the last local user row given the teacher's mobile.
     */
    static void teacher(String teacher) {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(app);
        Answer answer = new Answer();
        new ServerApi(app, answer).sendTeacherMobile(teacher, null);
        assertTrue(answer.message, answer.await());
        NotificationDraft user = db.getLastUser();
        user.setTeacherMobile(teacher);
        db.updateUser(user, user.getUserId());
    }

    @Test
    public void chartAndTableShowTheBoxCountsOneTabAtATime() throws Exception {
        AppRun.register("09121000001");
        box();
        ResultActivity result = results();
        // The toolbar shows the twelve verses of the box.
        assertEquals("12", ((TextView) result.findViewById(R.id.toolbarResult_ayatNo)).getText().toString());

        FrameLayout frame = result.findViewById(R.id.result_frameLayout);
        // The frame holds one child at a time, whichever tab is chosen.
        assertEquals(1, frame.getChildCount());
        BarData data = chartData(frame);
        List<String> labels = new ArrayList<>(Arrays.asList("جدید"));
        // The first label, then eleven level labels for 0-10, makes twelve x values.
        for (int i = 0; i <= 10; i++)
            labels.add("سطح" + i);
        assertEquals(labels, data.getXVals());
        // 8 new (verses 5-12), 1 at level 0 (verse 1), 2 at level 2 (verses 2-3) and 1 at level 5
        // (verse 4).
        float[] counts = {8, 1, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0};
        List<BarEntry> bars = data.getDataSet().getEntries();
        assertEquals(counts.length, bars.size());
        for (int i = 0; i < counts.length; i++) {
            assertEquals(labels.get(i), counts[i], bars.get(i).getVal(), 0);
            // Each bar's x index equals its position, so bars line up with labels.
            assertEquals(i, bars.get(i).getXIndex());
        }

        AppRun.click(result.findViewById(R.id.result_tv_table));
        assertEquals(1, frame.getChildCount());
        assertEquals("جدید 8|0 1|1 0|2 2|3 0|4 0|5 1|6 0|7 0|8 0|9 0|10 0|",
                rows(frame.findViewById(R.id.result_rv_level)));
        // The future table groups the box by next date: today 8, tomorrow 1, four days 2,
        // thirty-two days 1.
        assertEquals(day(0) + " 8|" + day(1) + " 1|" + day(4) + " 2|" + day(32) + " 1|",
                rows(frame.findViewById(R.id.result_rv_future)));

        AppRun.click(result.findViewById(R.id.result_tv_chart));
        assertEquals(1, frame.getChildCount());
        assertEquals(8, chartData(frame).getDataSet().getEntries().get(0).getVal(), 0);
    }

    @Test
    public void bothSendsReachTheServerWithTheBoxOnceADay() throws Exception {
        withTeacher("09121000002", "09129990002");
        box();
        ResultActivity result = results();

        AppRun.click(result.findViewById(R.id.result_sendToAdmin));
        // A finished send starts the next activity, so the test waits for that before reading the
        // server.
        until(() -> shadowOf(result).peekNextStartedActivity() != null);
        // progress with true holds admin sends and with false teacher sends, as the send buttons
        // used here show.
        assertStates(AppRun.server.progress("09121000002", true).get(0));
        AppRun.follow(result, StartActivity.class);
        AppRun.click(result.findViewById(R.id.result_sendToAdmin));
        assertTrue(snackbar(result).contains(LIMIT));
        // A refused repeat leaves the button enabled.
        assertTrue(result.findViewById(R.id.result_sendToAdmin).isEnabled());

        ResultActivity again = results();
        AppRun.click(again.findViewById(R.id.result_sendToTeacher));
        until(() -> shadowOf(again).peekNextStartedActivity() != null);
        AppRun.follow(again, StartActivity.class);
        assertEquals(1, AppRun.server.progress("09121000002", false).size());
        assertStates(AppRun.server.progress("09121000002", false).get(0));
        AppRun.click(again.findViewById(R.id.result_sendToTeacher));
        assertTrue(snackbar(again).contains(LIMIT));
        assertTrue(again.findViewById(R.id.result_sendToTeacher).isEnabled());
        // The teacher send added nothing to the admin records, which still hold one.
        assertEquals(1, AppRun.server.progress("09121000002", true).size());
    }

    @Test
    public void aTeacherSendNeedsATeacherAndVersesAndKeepsItsOwnLimitAfterAFailedAdminSend() throws Exception {
        AppRun.register("09121000003");
        ResultActivity result = results();
        AppRun.click(result.findViewById(R.id.result_sendToTeacher));
        // Without a teacher the send shows an error dialog with a profile view and nothing reaches
        // the server.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialogError_profile));
        assertTrue(AppRun.server.progress("09121000003", false).isEmpty());

        teacher("09129990003");
        AppRun.click(result.findViewById(R.id.result_sendToTeacher));
        // With a teacher but an empty box the send is refused with a snackbar.
        assertTrue(snackbar(result).contains("عملکرد شما برای ارسال به مربی کافی نیست"));

        box();
        ConnectivityManager network = (ConnectivityManager) result.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored after the offline check.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        AppRun.click(result.findViewById(R.id.result_sendToAdmin));
        assertTrue(snackbar(result).contains("لطفا اینترنت گوشی خود را روشن کنید"));
        shadowOf(network).setActiveNetworkInfo(online);

        AppRun.click(result.findViewById(R.id.result_sendToTeacher));
        until(() -> shadowOf(result).peekNextStartedActivity() != null);
        AppRun.follow(result, StartActivity.class);
        AppRun.click(result.findViewById(R.id.result_sendToTeacher));
        assertTrue(snackbar(result).contains(LIMIT));
        assertEquals(1, AppRun.server.progress("09121000003", false).size());
        // The failed offline admin send leaves the LastAdminSent2 preference at 0 and no admin
        // record on the server, while the teacher send still hits its own limit.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(result).getLong("LastAdminSent2" + G.userId, 0));
        assertTrue(AppRun.server.progress("09121000003", true).isEmpty());
    }

    @Test
    public void theDailyExerciseButtonSendsTheBoxToTheAdminOnceADay() throws Exception {
        AppRun.register("09121000004");
        box();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppRun.click(start.findViewById(R.id.start_dailyExc));
        // The daily button only starts SendService, so the test builds the service from that
        // intent and runs its command itself.
        Intent send = shadowOf(start.getApplication()).getNextStartedService();
        assertEquals(SendService.class.getName(), send.getComponent().getClassName());
        Robolectric.buildService(SendService.class, send).create().startCommand(0, 1);
        // The LastAdminSent preference turning non-zero marks the service's send as done.
        until(() -> PreferenceManager.getDefaultSharedPreferences(start).getLong("LastAdminSent" + G.userId, 0) > 0);
        assertStates(AppRun.server.progress("09121000004", true).get(0));

        AppRun.click(start.findViewById(R.id.start_dailyExc));
        // A second tap on the same day starts no service.
        assertEquals(null, shadowOf(start.getApplication()).getNextStartedService());
    }

    /** The reported verses: 1-12 with their level and next date ("/" sent as "-"). */
    static void assertStates(JsonObject body) {
        StringBuilder expected = new StringBuilder(), sent = new StringBuilder();
        for (int id = 1; id <= 12; id++) {
            // New verses 5-12 are expected with level -1 and today's date.
            int level = id == 1 ? 0 : id <= 3 ? 2 : id == 4 ? 5 : -1;
            String date = day(id == 1 ? 1 : id <= 3 ? 4 : id == 4 ? 32 : 0);
            expected.append(id).append(' ').append(level).append(' ').append(date.replace("/", "-")).append('|');
        }
        // The server's states are joined in the order they arrive, so they must come as verses 1
        // to 12.
        for (JsonElement e : body.getAsJsonArray("WordsLevelStates")) {
            JsonObject state = e.getAsJsonObject();
            sent.append(state.get("AyahNumber").getAsInt()).append(' ').append(state.get("LevelNumber").getAsInt())
                    .append(' ').append(state.get("Date").getAsString()).append('|');
        }
        assertEquals(expected.toString(), sent.toString());
    }

    static BarData chartData(View frame) throws Exception {
        HorizontalBarChart chart = frame.findViewById(R.id.barchart);
        // The chart's data is read by reflection from the field named data declared on
        // HorizontalBarChart.
        Field data = HorizontalBarChart.class.getDeclaredField("data");
        data.setAccessible(true);
        return (BarData) data.get(chart);
    }

    /** "key value|" for each row the table's list shows. */
    static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for every adapter position rather than reading
            // laid-out children, so rows off screen count too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(((TextView) holder.itemView.findViewById(R.id.itemResult_key)).getText()).append(' ')
                    .append(((TextView) holder.itemView.findViewById(R.id.itemResult_value)).getText()).append('|');
        }
        return out.toString();
    }
}
