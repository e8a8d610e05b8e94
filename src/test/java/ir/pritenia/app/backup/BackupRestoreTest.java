/*
 * Checks backup and restore against the server replacement. userWithABox prepares a registered
 * user with rows in the database, and BackUpActivity is built directly and waited on until it
 * finishes or shows its retry row. The restore path runs from a deleted database through a new
 * login, the home screen's dialogs and RestoreActivity. Success is measured by the per-user
 * LastOnlineSave preference and by the user's row count before and after. Storage permission is
 * granted or denied through the application shadow, and the permission result is delivered by hand
 * between pause and resume.
 */
package ir.pritenia.app.backup;

import static ir.pritenia.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.activities.BackUpActivity;
import ir.pritenia.app.activities.ChooseMainActivity;
import ir.pritenia.app.activities.LoginActivity;
import ir.pritenia.app.activities.MainActivity;
import ir.pritenia.app.activities.RestoreActivity;
import ir.pritenia.app.activities.StartActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.model.AuthToken;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest extends ServerTest {

    /**
     * Read when the test instance is built; the runner builds a new instance for each test, so
     * each test sees its own application.
     */
    Application app = RuntimeEnvironment.getApplication();

    /** A registered user with page 1 in the box, added as AyatActivity's "next" adds it. */
    int userWithABox(String mobile) {
        AppRun.register(mobile);
        DatabaseHelper db = new DatabaseHelper(app);
        db.relinkAll(1, 1);
        db.addMissingLinks(G.userId);
        db.insertUnansweredDaily();
        // The returned row count is the figure the restore test later compares, so it must be
        // taken before any backup or deletion.
        return db.countUserRowsByKey(G.userId);
    }

    /** Logs in on the login screen (the password AppRun.register gives). */
    void logIn(String mobile) {
        // The login screen is built directly, so no launch or welcome pages are needed in these
        // tests.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_pass)).setText("secret1");
        AppRun.click(login.findViewById(R.id.login_next));
        // The login answer arrives on the main looper, so until idles it until the home screen is
        // started.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        AppRun.follow(login, ChooseMainActivity.class);
    }

    void grantStorage() {
        // Only the write permission is granted, and BackUpActivity checks for that one.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aBackupRestoredOnAFreshInstallBringsTheSameBoxBack() {
        int box = userWithABox("09120000021");
        // A positive count makes the final equality meaningful; with zero rows, an empty restore
        // would also pass.
        assertTrue(box > 0);
        grantStorage();
        BackUpActivity backUp = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        // A successful backup closes the screen itself, so finishing marks the end of the upload.
        until(backUp::isFinishing);
        // The time of the last online save is stored per user, and it is nonzero only after a
        // successful upload.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getLong("LastOnlineSave" + G.userId, 0) > 0);
        assertFalse("the database stays out of shared storage", new File(Environment.getExternalStorageDirectory(), "akbar").exists());

        // A fresh install: no database, the user logs in again.
        app.deleteDatabase("akbar");
        logIn("09120000021");
        // Zero rows after the new login proves that the rows counted at the end come from the
        // restore and not from the old database.
        assertEquals(0, new DatabaseHelper(app).countUserRowsByKey("09120000021"));

        // The home screen after that login offers the backup it finds.
        Robolectric.buildActivity(StartActivity.class).setup();
        // The home screen's offer comes after a server call, so the test waits until the first
        // dialog exists.
        until(() -> ShadowDialog.getLatestDialog() != null);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogDelete_no));
        // getLatestDialog is read again, so this click answers the dialog that the first answer
        // opened; after it, RestoreActivity is expected.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogDelete_no));
        // The controller of the home screen is not kept, so the started activity is read from the
        // application's record.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RestoreActivity.class.getName(), next.getComponent().getClassName());
        // RestoreActivity is built with that very intent, so whatever the home screen put in it
        // reaches the restore.
        ActivityController<RestoreActivity> restore = Robolectric.buildActivity(RestoreActivity.class, next).setup();
        until(() -> shadowOf(restore.get()).peekNextStartedActivity() != null);
        AppRun.follow(restore.get(), MainActivity.class);
        // The same count as before the deletion shows that the backup brought back every row of
        // the user.
        assertEquals(box, new DatabaseHelper(app).countUserRowsByKey("09120000021"));
        // The unpacked files are gone after the restore, as the backup file was kept out of shared
        // storage above.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "unzipped").exists());
        // Done: the screen closes, so coming back to it restores nothing again.
        assertTrue(restore.get().isFinishing());
    }

    @Test
    public void aFailedUploadShowsTheRetryRowWhoseButtonSendsAgain() {
        userWithABox("09120000022");
        DatabaseHelper db = new DatabaseHelper(app);
        db.clearTable(G.tokenTable);
        // A made-up token replaces the real one, so the server replacement refuses the upload
        // while every local step still runs.
        db.insertSetting(new Gson().fromJson("{\"access_token\":\"stale\",\"token_type\":\"bearer\"}", AuthToken.class));
        grantStorage();
        BackUpActivity backUp = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        View again = backUp.findViewById(R.id.backUp_again);
        // The failure comes back asynchronously, so the test waits for the retry row rather than
        // checking at once.
        until(() -> again.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, backUp.findViewById(R.id.backUp_waiting).getVisibility());
        assertFalse(backUp.isFinishing());
        // A failed upload records no save time, unlike the nonzero value after success.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getLong("LastOnlineSave" + G.userId, 0));

        // Logged in again, the retry button sends it.
        db.clearTable(G.tokenTable);
        // The new login stores a valid token, which the retry uses while the screen stays open.
        logIn("09120000022");
        AppRun.click(backUp.findViewById(R.id.backUp_sendAgain));
        until(backUp::isFinishing);
    }

    @Test
    public void aBackupThatCannotBeZippedShowsTheRetryRow() {
        userWithABox("09120000024");
        grantStorage();
        // A directory at the archive's path makes writing the zip fail before any upload.
        new File(app.getFilesDir(), "pos_demo.zip").mkdirs(); // the archive can't be written
        BackUpActivity backUp = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        // The failure is visible as soon as setup returns, without until, because zipping fails
        // during the screen's setup.
        assertEquals(View.VISIBLE, backUp.findViewById(R.id.backUp_again).getVisibility());
        assertEquals(View.GONE, backUp.findViewById(R.id.backUp_waiting).getVisibility());
    }

    @Test
    public void theStoragePermissionIsAskedAndOneGrantRunsOneBackup() {
        userWithABox("09120000023");
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // As the device does: the system prompt pauses the screen, the answer comes, then onResume.
        ActivityController<BackUpActivity> asked = Robolectric.buildActivity(BackUpActivity.class).setup();
        // Without the grant, the screen's first action is to request the storage permission.
        assertEquals(storage[0], shadowOf(asked.get()).getLastRequestedPermission().requestedPermissions[0]);
        asked.pause();
        grantStorage();
        // Robolectric does not answer permission requests, so the result is delivered by hand with
        // the request code the screen used.
        asked.get().onRequestPermissionsResult(113, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        asked.resume();
        // Finishing shows that the grant led to a backup.
        until(asked.get()::isFinishing);
        long end = System.currentTimeMillis() + 1500;
        // Each idleFor moves the main looper's clock on by 100 ms, for 1.5 seconds of real time,
        // so any message posted late by a second run would also show.
        while (System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The test takes a single toast as the sign that the grant and the following onResume
        // together ran the backup once.
        assertEquals(1, ShadowToast.shownToastCount());

        // Denied without a rationale: the screen closes, and the next visit shows the app's own dialog.
        shadowOf(app).denyPermissions(storage);
        ActivityController<BackUpActivity> denied = Robolectric.buildActivity(BackUpActivity.class).setup();
        // The denied request uses the same request code, 113, that the grant above answered.
        assertEquals(113, shadowOf(denied.get()).getLastRequestedPermission().requestCode);
        denied.pause().get().onRequestPermissionsResult(113, storage, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial closes the screen at once.
        assertTrue(denied.get().isFinishing());
        Robolectric.buildActivity(BackUpActivity.class).setup();
        // The later visit shows a dialog instead of the system prompt.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
