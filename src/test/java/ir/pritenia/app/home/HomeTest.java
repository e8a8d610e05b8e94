/*
 * Exercises the two home screens, ChooseMainActivity and StartActivity, by reaching them from the
 * launcher as a guest or as a registered user and then pressing their buttons, drawer items and
 * dialogs. The helpers either seed the database the way the app's own screens do (addVerses,
 * answerOneToday) or read what the screens show: snackbar text, the latest dialog, and the
 * activity started next. Looper time is advanced by settle for animations and by idle for answers
 * from the local server, which ServerTest provides. A few tests change shared state on the server
 * or in G and restore it afterwards.
 */
package ir.pritenia.app.home;

import static ir.pritenia.app.AppRun.text;
import static ir.pritenia.app.AppRun.until;
import static ir.pritenia.app.AppRun.welcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.Answer;
import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.Splash;
import ir.pritenia.app.activities.AboutUsActivity;
import ir.pritenia.app.activities.AyatActivity;
import ir.pritenia.app.activities.BackUpActivity;
import ir.pritenia.app.activities.ChooseMainActivity;
import ir.pritenia.app.activities.DailyExcersizeActivity;
import ir.pritenia.app.activities.HelpActivity;
import ir.pritenia.app.activities.MainActivity;
import ir.pritenia.app.activities.RegisterActivity;
import ir.pritenia.app.activities.ResultActivity;
import ir.pritenia.app.activities.ReviewActivity;
import ir.pritenia.app.activities.ShopActivity;
import ir.pritenia.app.activities.SignUp2Activity;
import ir.pritenia.app.activities.StartActivity;
import ir.pritenia.app.activities.TestListActivity;
import ir.pritenia.app.activities.UserAyatTotalActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.model.TransactionRecord;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The home screens (ChooseMainActivity, StartActivity) reached from the launcher as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {

    // ---- helpers

    /** The home screen of a guest: launcher, welcome pages, the guest button. */
    static ChooseMainActivity guestHome() throws Exception {
        // Leaves the launcher through the welcome pages, taps the guest button, and then follow
        // picks up the home screen that was started.
        Activity main = welcome(AppRun.launch());
        AppRun.click(main.findViewById(R.id.main_guest));
        return AppRun.follow(main, ChooseMainActivity.class).get();
    }

    /** The home screen that the launcher opens for a stored login (made by AppRun.register). */
    static ChooseMainActivity registeredHome() throws Exception {
        Activity main = AppRun.launch();
        // For a stored login the launcher may still go through Splash first; peek leaves the start
        // in place, so follow can still find it afterwards.
        if (shadowOf(main).peekNextStartedActivity().getComponent().getClassName().equals(Splash.class.getName()))
            welcome(main);
        return AppRun.follow(main, ChooseMainActivity.class).get();
    }

    /** Lets a drawer's slide run: time passes and the window is drawn, as frames would be. */
    static void settle(Activity activity) {
        // An 8x8 bitmap is enough to draw into, and each draw pushes the drawer's slide forward;
        // 20 rounds of 50 ms cover one second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Idles the main looper for a while of real time, long enough for the local server's answers. */
    static void idle(long millis) throws InterruptedException {
        // Uses wall-clock time, unlike settle which only moves looper time, because the server's
        // answers arrive from other threads in real time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A backup as BackUpActivity uploads it: a zip, base64. */
    static String zipBase64() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the zip stream, which writes the zip's central directory
        // before the bytes are read out below.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("akbar"));
            // The single entry holds 16 zero bytes under the name akbar.
            zip.write(new byte[16]);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    static Dialog dialogWith(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and it is returned only while it is showing and holds
        // the given view; otherwise null, so callers can poll for it.
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }

    /** The text of the snackbar shown in the activity, or null. */
    static String snackbar(Activity activity) {
        TextView text = find(activity.getWindow().getDecorView(), R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static TextView find(View view, int id) {
        // Searches depth-first from the given view, and the first view with the id is cast, so a
        // matching view that is not a TextView throws ClassCastException.
        if (view.getId() == id)
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Puts verses into the user's box as AyatActivity does (links, then their first history rows). */
    static void addVerses(DatabaseHelper db, int... verses) {
        for (int verse : verses)
            db.insertLinkRow(G.userId, verse);
        // Called once after all the links, this gives each new verse its first unanswered history
        // row, which makes it due today.
        db.insertUnansweredDaily();
    }

    /** Records a correct answer today for one due verse, as the daily exercise does. */
    static void answerOneToday(DatabaseHelper db) {
        // Takes the first due verse, so at least one must be due; the next date lies after today,
        // so the verse leaves today's list.
        TransactionRecord done = db.getTodayUsers2(G.userId).get(0);
        done.setLevel(1);
        done.setDoneDate(G.getCurrentDateString());
        done.setNextDate("1499/01/01");
        db.insertDailyExc(done);
    }

    static StartActivity litner(ChooseMainActivity home) {
        // The box button on the home screen opens StartActivity.
        AppRun.click(home.findViewById(R.id.mainChoose_litner));
        return AppRun.follow(home, StartActivity.class).get();
    }

    static Class<?> nextStarted(Activity from) {
        // getNextStartedActivity removes the entry it returns, so each call checks only the next
        // start, and null means nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    static Class<?> classOf(Intent intent) {
        try {
            // A component class that cannot be loaded fails the test as an AssertionError.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // ---- jobs

    @Test
    public void aGuestSeesTheRegisterBannerAndTodaysCounts() throws Exception {
        ChooseMainActivity home = guestHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_notLogin).getVisibility());
        AppRun.click(home.findViewById(R.id.mainChoose_test));
        // A guest who taps tests starts nothing and gets a snackbar asking them to register.
        assertNull(nextStarted(home));
        assertEquals("برای استفاده از این قسمت لطفا ثبت نام کنید", snackbar(home));
        AppRun.click(home.findViewById(R.id.toolbar_notLogin_btn));
        assertEquals(RegisterActivity.class, nextStarted(home));

        DatabaseHelper db = new DatabaseHelper(home);
        addVerses(db, 1, 2, 3);
        answerOneToday(db);
        StartActivity start = litner(home);
        // With three verses in the box and one answered today, the screen shows "3 / 1", and 2
        // verses are still at zero.
        assertEquals("3 / 1", text(start, R.id.start_no_today));
        assertEquals("2", text(start, R.id.start_no_zero));
        assertEquals(View.VISIBLE, start.findViewById(R.id.toolbar_notLogin).getVisibility());
    }

    @Test
    public void aRegisteredUserSeesOnlyHisOwnCountsAndReachesTheTests() throws Exception {
        AppRun.register("09121000001");
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The rows for someone-else must not count, so the registered user's only verse, 20, gives
        // "1 / 0" and 1.
        G.userId = "someone-else";
        addVerses(db, 10, 11);
        G.userId = "09121000001";
        addVerses(db, 20);

        ChooseMainActivity home = registeredHome();
        assertEquals(View.GONE, home.findViewById(R.id.toolbar_notLogin).getVisibility());
        AppRun.click(home.findViewById(R.id.mainChoose_test));
        assertEquals(TestListActivity.class, nextStarted(home));
        StartActivity start = litner(home);
        assertEquals("1 / 0", text(start, R.id.start_no_today));
        assertEquals("1", text(start, R.id.start_no_zero));
    }

    @Test
    public void theDrawerItemsReachTheirScreensAndExitLogsOut() throws Exception {
        AppRun.register("09121000002");
        ChooseMainActivity home = registeredHome();
        AppRun.click(home.findViewById(R.id.toolbar_icon1));
        // The toolbar icon opens the drawer, and settle lets the slide finish so that isDrawerOpen
        // reports true.
        settle(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.start_drawer_layout)).isDrawerOpen(Gravity.START));

        NavigationView nav = home.findViewById(R.id.start_nav_view);
        int[] items = {R.id.nav_profile, R.id.nav_shop, R.id.nav_backUp, R.id.nav_help, R.id.nav_aboutUs};
        Class<?>[] screens = {SignUp2Activity.class, ShopActivity.class, BackUpActivity.class, HelpActivity.class,
                AboutUsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Each item is fired in turn, and nextStarted removes that start before the next item
            // is fired, so each item is paired with its own screen.
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i], nextStarted(home));
        }
        // Exit starts MainActivity and empties the token and last-user tables.
        nav.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        assertEquals(MainActivity.class, nextStarted(home));
        DatabaseHelper db = new DatabaseHelper(home);
        assertEquals(0, db.getTableCount(G.tokenTable));
        assertEquals(0, db.getTableCount(G.lastUserTable));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialogThenTheFontChoice() throws Exception {
        // The server reports version 382, and the finally block sets 381 back so that later tests
        // see no update.
        AppRun.server.setLatestVersion(382, false);
        try {
            ChooseMainActivity home = guestHome();
            until(() -> dialogWith(R.id.dialogVersion_versionNo) != null);
            Dialog update = dialogWith(R.id.dialogVersion_versionNo);
            assertEquals("نسخه 382 برنامه آماده است", ((TextView) update.findViewById(R.id.dialogVersion_versionNo)).getText().toString());
            // The version the server offered is stored under AndroidVersion.
            assertEquals(382, PreferenceManager.getDefaultSharedPreferences(home).getInt("AndroidVersion", -1));

            // Confirming the update dialog leads straight on to the font choice.
            AppRun.click(update.findViewById(R.id.dialogDelete_yes));
            assertNotNull("the font choice follows", dialogWith(R.id.choose));
        } finally {
            AppRun.server.setLatestVersion(381, false);
        }
    }

    @Test
    public void theFirstRunFontChoiceIsStored() throws Exception {
        ChooseMainActivity home = guestHome();
        until(() -> dialogWith(R.id.choose) != null);
        Dialog font = dialogWith(R.id.choose);
        // Picks the third font and confirms it: 3 is stored under userTypeface and the dialog
        // closes.
        AppRun.click(font.findViewById(R.id.font3));
        AppRun.click(font.findViewById(R.id.choose));
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(home).getInt("userTypeface", -1));
        assertTrue(!font.isShowing());
    }

    @Test
    public void dailyExerciseOpensThePickerForAnEmptyBoxAndTheExerciseForDueVerses() throws Exception {
        ChooseMainActivity home = guestHome();
        StartActivity start = litner(home);
        // With an empty box, daily exercise opens the verse picker; after verse 5 is added, it
        // opens the exercise.
        AppRun.click(start.findViewById(R.id.start_dailyExc));
        assertEquals(AyatActivity.class, nextStarted(start));

        addVerses(new DatabaseHelper(start), 5);
        AppRun.click(start.findViewById(R.id.start_dailyExc));
        assertEquals(DailyExcersizeActivity.class, nextStarted(start));
    }

    @Test
    public void theOtherHomeButtonsReachTheirScreens() throws Exception {
        StartActivity start = litner(guestHome());
        // With no verse due, the test button starts nothing and shows a snackbar; once verse 7 is
        // added, it opens the review.
        AppRun.click(start.findViewById(R.id.start_test));
        assertNull(nextStarted(start));
        assertEquals("آیه ای برای امروز وجود ندارد", snackbar(start));
        addVerses(new DatabaseHelper(start), 7);
        AppRun.click(start.findViewById(R.id.start_test));
        assertEquals(ReviewActivity.class, nextStarted(start));

        AppRun.click(start.findViewById(R.id.start_result));
        assertEquals(ResultActivity.class, nextStarted(start));
        AppRun.click(start.findViewById(R.id.start_userAyat));
        assertEquals(UserAyatTotalActivity.class, nextStarted(start));
        AppRun.click(start.findViewById(R.id.start_help_video));
        // The two help-video buttons start view intents for these addresses.
        assertEquals("https://aparat.com/v/mT5E0", shadowOf(start).getNextStartedActivity().getDataString());
        AppRun.click(start.findViewById(R.id.start_help_des_video));
        assertEquals("https://aparat.com/v/UCwj7", shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void theHelpSoundPlaysAndStops() throws Exception {
        // Every media source reports a 1000 ms duration, so the player can be prepared in the
        // test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        StartActivity start = litner(guestHome());
        TextView sound = start.findViewById(R.id.start_help_sound);
        AppRun.click(start.findViewById(R.id.start_help));
        // While the sound plays, the button shows the stop icon, and the second tap switches it
        // back to play and stops the player.
        assertEquals(start.getString(R.string.icon_stop), sound.getText().toString());
        shadowOf(G.mediaPlayer).invokePreparedListener(); // the platform's "prepared" event
        assertTrue(G.mediaPlayer.isPlaying());

        AppRun.click(start.findViewById(R.id.start_help));
        assertEquals(start.getString(R.string.icon_play), sound.getText().toString());
        assertTrue(!G.mediaPlayer.isPlaying());
    }

    @Test
    public void anEmptyBoxIsTheUsersOwnWhenAnotherAccountHasVerses() throws Exception {
        AppRun.register("09121000003");
        // The verses belong to another account, so the registered user's box is still empty and
        // daily exercise opens the picker.
        G.userId = "another-account";
        addVerses(new DatabaseHelper(RuntimeEnvironment.getApplication()), 30, 31);
        StartActivity start = litner(registeredHome());
        AppRun.click(start.findViewById(R.id.start_dailyExc));
        assertEquals(AyatActivity.class, nextStarted(start));
    }

    @Test
    public void aFreshLoginWithAnEmptyBoxIsOfferedTheBackupOnlyWhenTheServerHasOne() throws Exception {
        AppRun.register("09121000004");
        G.isDownloading = true; // as a login sets it
        litner(registeredHome());
        // Two seconds of real time let the server's backup check answer; with no backup on the
        // server, no offer dialog may appear.
        idle(2000);
        assertNull("no backup, no offer", dialogWith(R.id.dialogempAye_text));

        Answer answer = new Answer();
        // Once a backup has been uploaded, the same start must show the offer, and its text must
        // carry the backup's date and no "null".
        new ServerApi(RuntimeEnvironment.getApplication(), answer).uploadBackup(zipBase64(), "");
        assertTrue(answer.message, answer.await());
        G.isDownloading = true;
        litner(registeredHome());
        until(() -> dialogWith(R.id.dialogempAye_text) != null);
        String offer = ((TextView) dialogWith(R.id.dialogempAye_text).findViewById(R.id.dialogempAye_text)).getText().toString();
        assertTrue(offer, offer.contains("در تاریخ 20"));
        assertTrue(offer, !offer.contains("null"));
    }

    @Test
    public void theOnlineSaveReminderComesFourDaysAfterTheLastSaveAndOnlyOnceInFourDays() throws Exception {
        AppRun.register("09121000005");
        addVerses(new DatabaseHelper(RuntimeEnvironment.getApplication()), 40);
        // A last save five days ago is past the four-day limit, so daily exercise shows the
        // reminder instead of starting.
        long fiveDaysAgo = System.currentTimeMillis() - 5 * G.oneDayMillis;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("LastOnlineSave" + G.userId, fiveDaysAgo).apply(); // as BackUpActivity stores a save
        StartActivity start = litner(registeredHome());
        AppRun.click(start.findViewById(R.id.start_dailyExc));
        Dialog reminder = dialogWith(R.id.dialogV_onlineSave);
        assertNotNull(reminder);
        assertNull(nextStarted(start));
        // Cancelling the reminder goes on to the exercise, and a second click right after gets no
        // reminder and starts the exercise directly.
        AppRun.click(reminder.findViewById(R.id.dialogV_cancel));
        assertEquals(DailyExcersizeActivity.class, nextStarted(start));

        AppRun.click(start.findViewById(R.id.start_dailyExc));
        assertEquals(DailyExcersizeActivity.class, nextStarted(start));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
