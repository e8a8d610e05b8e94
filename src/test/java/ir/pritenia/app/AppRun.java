package ir.pritenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;

import java.util.function.BooleanSupplier;

import localserver.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Runs the app as a user starts it: the server replacement on localhost, the launcher activity, permissions granted. */
public class AppRun {

    /**
     * Set by startServer and read by every helper that reaches the server, so startServer must run
     * first.
     */
    public static ApiServer server;

    /** Starts the server replacement on a free port and points the app at it; call before the app is created. */
    public static void startServer() {
        // Port 0 lets the system pick a free port; baseUrl carries the port it chose.
        server = ApiServer.start(0);
        // The app reads its base URL from this property, so it must be set before the app is
        // created.
        System.setProperty("pritenia.apiBaseUrl", server.baseUrl());
    }

    public static void stopServer() {
        server.stop();
    }

    /** Registers the mobile through the app's own server calls as the register screens make them, and leaves it
     *  logged in as the last user (username = mobile on the server replacement). */
    public static void register(String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        // The calls follow the order of the register screens: the server has a code only after
        // sendMobile, and the password step sends that code back. Only the last answer is checked,
        // and its message becomes the failure.
        Answer answer = new Answer();
        ServerApi api = new ServerApi(app, answer);
        api.sendMobile(G.activationCodeNewUserPath, mobile);
        answer.await();
        // The activation code is read from the server replacement instead of an SMS.
        String code = server.activationCode(mobile);
        api.sendActivation(code, mobile);
        answer.await();
        api.sendPasswordAndInvitationCode("secret1", "secret1", mobile, code, "");
        if (!answer.await())
            throw new AssertionError(answer.message);
        // The owner key and user id are what a later launch finds, so it starts logged in as this
        // user.
        new DatabaseHelper(app).insertOwnerKey(mobile);
        G.userId = mobile;
    }

    /** The activity the launcher intent of the manifest names, created, started and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the launcher activity doesn't stop at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The start activity comes from the manifest's launcher intent, not a named class, so the
        // run follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() creates, starts, resumes and shows the activity.
        return Robolectric.buildActivity(main, launch).setup().get();
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife re-enables clicks there). */
    public static void click(View view) {
        view.performClick();
        // Without idling, what the tap posted would not run before the next step, and the next
        // click could be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the list, so a second call sees the start
        // after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + next);
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The welcome pages that the first run starts from the main screen. */
    public static Splash showWelcome(Activity main) {
        // Kept so finishWelcome answers this same request.
        request = shadowOf(main).getNextStartedActivityForResult();
        // The request is also listed as a plain start; taking it here keeps it from later follow
        // calls and null checks.
        shadowOf(main).getNextStartedActivity();
        assertEquals(Splash.class.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(Splash.class, request.intent).setup().get();
    }

    /** Goes to page 5 and presses its start button; the main screen gets the result. */
    public static void finishWelcome(Activity main, Activity splash) {
        ViewPager pager = splash.findViewById(0x00ffff01);
        // Index 4 is page 5; pages count from 0.
        pager.setCurrentItem(4);
        // Idling lets the pager lay out the page it moved to before its buttons are checked.
        shadowOf(Looper.getMainLooper()).idle();
        View start = null;
        // The pager also keeps neighbouring pages as children, each with its own start button.
        // Only the visible one is taken, and if several are visible the last one wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.splash_start);
            if (page.getVisibility() == View.VISIBLE)
                start = page;
        }
        assertNotNull("page 5 shows its start button", start);
        click(start);
        // The start button must finish the welcome screen; its result code and intent then go to
        // the main screen as the system would return them.
        assertTrue(splash.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
    }

    /**
     * Set by showWelcome and read by finishWelcome, so those two must run in that order, one
     * welcome screen at a time.
     */
    private static ShadowActivity.IntentForResult request;

    /** Walks the first-run welcome pages that the main screen starts, and returns the main screen. */
    public static Activity welcome(Activity main) {
        finishWelcome(main, showWelcome(main));
        return main;
    }

    /** Picks an item of the screen's navigation drawer. */
    public static void drawer(Activity activity, int item) {
        NavigationView nav = activity.findViewById(R.id.start_nav_view);
        // Flag 0 is a plain pick; the idle runs what the item posts.
        nav.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (Volley answers there) until the condition holds. */
    public static void until(BooleanSupplier condition) {
        // The 20-second limit is wall time, not looper time. A condition that never holds fails
        // here rather than hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause gives the server and the network threads time to answer between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of the snackbars shown in the activity. */
    public static String snackbar(Activity activity) {
        StringBuilder texts = new StringBuilder();
        // The whole window is searched from the decor view. Each text ends with a newline, and an
        // empty string means no snackbar is shown.
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getId() == R.id.snackbar_text)
            texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The text of the activity's text view. */
    public static String text(Activity activity, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
