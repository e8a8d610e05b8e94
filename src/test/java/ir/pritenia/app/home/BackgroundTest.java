/*
 * Exercises the background services and push handling by starting them the way the app and the
 * platform start them. started drains Robolectric's record of service starts and returns the last
 * intent aimed at the given service, and run then creates that service and sends it one start
 * command. The tests check the data that reaches the local test server through its accessors
 * (device info, purchases, box progress), plus the notification and database rows that a push
 * message leaves. AppRun.until polls for the result, since the services answer asynchronously.
 */
package ir.pritenia.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.google.gson.JsonObject;

import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.activities.StartActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.MyWorker;
import ir.pritenia.app.services.MyFirebaseMessagingService;
import ir.pritenia.app.services.SQLService;
import ir.pritenia.app.services.SendBazarService;
import ir.pritenia.app.services.SendMobileInfoService;
import ir.pritenia.app.services.SendService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background services and push messages, started the way the app and the platform start them. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends ServerTest {

    Application app = RuntimeEnvironment.getApplication();

    /** The intent the app last started the given service with (null if none), as the system received it. */
    Intent started(Class<? extends Service> service) {
        Intent found = null;
        // Each call empties the queue of recorded starts, so a later call only sees services
        // started after it; the test at 582 relies on this to clear old entries.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; )
            if (next.getComponent() != null && next.getComponent().getClassName().equals(service.getName()))
                found = next;
        return found;
    }

    /** Runs the service on the intent, as the system does for startService. */
    static <T extends Service> T run(Class<T> service, Intent intent) {
        assertNotNull(service.getSimpleName() + " started", intent);
        // create runs onCreate, then startCommand runs onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
    }

    int notificationRows(String info) {
        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        // Counts stored notification rows whose info column equals the argument; the cursor and
        // the database are closed before returning.
        Cursor c = db.rawQuery("SELECT * FROM " + G.notificationTable + " WHERE " + G.infoKey + " = ?", new String[]{info});
        int rows = c.getCount();
        c.close();
        db.close();
        return rows;
    }

    @Test
    public void theHomeScreenSendsTheDeviceInfo() throws Exception {
        AppRun.register("09122000001");
        // Opening the home screen asks for SendMobileInfoService, and the test runs it because
        // Robolectric does not run started services on its own.
        HomeTest.registeredHome();
        run(SendMobileInfoService.class, started(SendMobileInfoService.class));
        AppRun.until(() -> AppRun.server.deviceInfo("09122000001") != null);
        JsonObject info = AppRun.server.deviceInfo("09122000001");
        // The app version string and the MANUFACTURER and MODEL pair are what the server must have
        // received.
        assertEquals("3.8.1-myket", info.get("AppVersion").getAsString());
        assertEquals(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, info.get("DeviceModel").getAsString());
    }

    @Test
    public void consumedStorePurchasesAreSentAndTheAcceptedOnesDeleted() throws Exception {
        AppRun.register("09122000002");
        DatabaseHelper db = new DatabaseHelper(app);
        for (String token : new String[]{"paid-token", "unpaid-token", "unconsumed-token"})
            db.insertSelection(G.userId, "verses_50", token, "payload", 1, 0); // as the store purchase stores it
        // Two of the three purchases are marked consumed, and the server knows only paid-token as
        // paid.
        db.updateSettingValue("paid-token", 1); // consumed
        db.updateSettingValue("unpaid-token", 1);
        AppRun.server.markPaid("paid-token");

        HomeTest.registeredHome();
        run(SendBazarService.class, started(SendBazarService.class));
        // Waits until two rows reach the purchase table; after that, getSelections holds only
        // unpaid-token.
        AppRun.until(() -> db.getTableCount(G.bazarPurchaseTable) == 2);
        assertEquals(1, db.getSelections(G.userId).size());
        assertEquals("unpaid-token", db.getSelections(G.userId).get(0).getPurchaseToken());
    }

    @Test
    public void theDailyExerciseSendsTheBoxProgressOnceADay() throws Exception {
        AppRun.register("09122000003");
        HomeTest.addVerses(new DatabaseHelper(app), 77);
        StartActivity start = HomeTest.litner(HomeTest.registeredHome());
        // Drains any SendService start left over from opening the home screen, so the lookup after
        // the click sees only that click's start.
        started(SendService.class);
        AppRun.click(start.findViewById(R.id.start_dailyExc));
        SendService send = run(SendService.class, started(SendService.class));
        AppRun.until(() -> !AppRun.server.progress("09122000003", true).isEmpty());
        // The service stops itself once the progress has been sent.
        AppRun.until(() -> shadowOf(send).isStoppedBySelf());
        JsonObject sent = AppRun.server.progress("09122000003", true).get(0);
        assertEquals(77, sent.getAsJsonArray("WordsLevelStates").get(0).getAsJsonObject().get("AyahNumber").getAsInt());
        // The send time is stored under LastAdminSent plus the user id, and a second click on the
        // same day must start no SendService.
        AppRun.until(() -> android.preference.PreferenceManager.getDefaultSharedPreferences(app)
                .getLong("LastAdminSent" + G.userId, 0) > 0);

        AppRun.click(start.findViewById(R.id.start_dailyExc));
        assertNull("not again the same day", started(SendService.class));
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensTheHomeAndAStoredRow() throws Exception {
        AppRun.register("09122000004");
        // Builds the intent as a push delivery arrives: the RECEIVE action with the title, body
        // and click action as notification extras.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setClass(app, MyFirebaseMessagingService.class)
                .putExtra("gcm.notification.title", "پیام تازه")
                .putExtra("gcm.notification.body", "متن پیام")
                .putExtra("gcm.notification.click_action", "com.pritenia.mobile");
        run(MyFirebaseMessagingService.class, push);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("پیام تازه", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The push also leaves one stored row whose info column is the title.
        assertEquals(1, notificationRows("پیام تازه"));

        // The notification's content intent resolves to StartActivity, which opens with 0 / 0 for
        // this user's empty box.
        Intent click = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(),
                app.getPackageManager().resolveActivity(click, 0).activityInfo.name);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, click).setup().get();
        assertEquals("0 / 0", ((android.widget.TextView) start.findViewById(R.id.start_no_today)).getText().toString());
    }

    @Test
    public void aDataMessageIsStoredAndEnqueuesTheWorker() throws Exception {
        if (WorkManagerImpl.getInstance() == null) // the manifest's initializer, as the platform starts it
            Robolectric.setupContentProvider(WorkManagerInitializer.class);
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setClass(app, MyFirebaseMessagingService.class)
                .putExtra("gcm.notification.title", "خبر")
                .putExtra("message_id", "m-17");
        run(MyFirebaseMessagingService.class, push);

        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(MyWorker.class.getName()).get().size());
        run(SQLService.class, started(SQLService.class));
        AppRun.until(() -> notificationRows("m-17") == 1);
    }
}
