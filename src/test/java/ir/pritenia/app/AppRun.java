package ir.pritenia.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;

import localserver.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as a user starts it: the server replacement on localhost, the launcher activity, permissions granted. */
public class AppRun {

    public static ApiServer server;

    /** Starts the server replacement on a free port and points the app at it; call before the app is created. */
    public static void startServer() {
        server = ApiServer.start(0);
        System.setProperty("pritenia.apiBaseUrl", server.baseUrl());
    }

    public static void stopServer() {
        server.stop();
    }

    /** Registers the mobile through the app's own server calls as the register screens make them, and leaves it
     *  logged in as the last user (username = mobile on the server replacement). */
    public static void register(String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        Answer answer = new Answer();
        ServerApi api = new ServerApi(app, answer);
        api.sendMobile(G.activationCodeNewUserPath, mobile);
        answer.await();
        String code = server.activationCode(mobile);
        api.sendActivation(code, mobile);
        answer.await();
        api.sendPasswordAndInvitationCode("secret1", "secret1", mobile, code, "");
        if (!answer.await())
            throw new AssertionError(answer.message);
        new DatabaseHelper(app).insertOwnerKey(mobile);
        G.userId = mobile;
    }

    /** The activity the launcher intent of the manifest names, created, started and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(main, launch).setup().get();
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife re-enables clicks there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + next);
        return Robolectric.buildActivity(expected, next).setup();
    }
}
