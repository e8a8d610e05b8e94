/*
 * Backs up the local database to a server. It makes sure storage permission is held, zips the
 * exported data under the app's files folder, and uploads it Base64-encoded with the last user's
 * national code. onResume drives the flow: it either asks for WRITE_EXTERNAL_STORAGE (directly, or
 * through DialogErrorPermission and permissionCallback) or calls startBackUp. The upload outcome
 * reaches backupCallback, which deletes the temporary files. On success it records the time and
 * closes; on failure it shows the retry panel, whose button calls sendClick. Request code 113 is
 * used both for the permission request and for the settings screen.
 */
package ir.pritenia.app.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogErrorPermission;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.helper.ZipUtils;
import ir.pritenia.app.model.NotificationDraft;

import java.io.File;
import java.util.Date;

public class BackUpActivity extends AppCompatActivity {

    /**
     * Created in onCreate; startBackUp reads the last user and exports the database through it.
     */
    DatabaseHelper helper;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, before any callback here can
     * touch them.
     */
    TextView exit; Button send; ProgressBar progressBar;
    LinearLayout ll_again, ll_waiting;
    RelativeLayout parent;

    /**
     * Handles the answer from the permission dialog. Refusal closes the screen. Acceptance asks
     * the system again while it still allows a prompt; otherwise it opens this app's settings
     * page.
     */
    ResultCallback permissionCallback = new ResultCallback() {
        @Override
        public void onResult(String msg, boolean confirmed) {
            if (!confirmed)
                finish();
            else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(BackUpActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    ActivityCompat.requestPermissions(BackUpActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 113);
                else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    // Coming back from settings triggers onResume, which checks the permission
                    // again.
                    startActivityForResult(intent, 113);
                }
            }
        }
    };

    /**
     * Runs with the upload outcome and also with failures reported by startBackUp. The temporary
     * files are removed first in every case.
     */
    ResultCallback backupCallback = new ResultCallback() {
        @Override
        public void onResult(String msg, boolean success) {
            deleteBackUpFiles();
            if (success) {
                G.showErrorSnackbar(parent, getApplicationContext(), "عملیات با موفقیت انجام شد");
                Toast.makeText(getApplicationContext(), "عملیات با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = mPrefs.edit();
                Date date = new Date();
                // The key includes G.userId, so each user keeps their own last-backup time, stored
                // as epoch milliseconds.
                editor.putLong("LastOnlineSave" + G.userId, date.getTime());
                editor.apply();
                finish();
            }else {
                // On failure the waiting views are hidden and the retry panel is shown. msg may be
                // empty, as it is from the catch in startBackUp, and goes through
                // G.getOrFallbackMessage for the toast.
                ll_waiting.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                ll_again.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), G.getOrFallbackMessage(msg), Toast.LENGTH_LONG).show();
            }
        }
    };

    public BackUpActivity() {
        // created but never stored or used
        new ResultCallback() {
            @Override
            public void onResult(String msg, boolean success) {
                finish();
            }
        };
    }

    public void exitClick(){ finish(); }

    @Override
    public void onBackPressed() { super.onBackPressed(); }

    /**
     * Does nothing when no user is found; the database is exported to the external root as
     * "akbar" before zipping.
     */
    public void startBackUp(){
        NotificationDraft draft = helper.getLastUser();
        if (draft != null ) {
            ll_waiting.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // A builder with nothing enabled replaces the process-wide VM policy with one that
            // detects no violations.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            try {
                helper.exportDatabase();
                // zip folder "akbar"
                File f = getFilesDir();
                // If the app's folder is not writable, f stays as that folder, and the folder
                // itself is zipped when it exists.
                if(f.canWrite())
                    f = new File(f,"akbar");
                // When the chosen path does not exist, nothing is zipped and failure is reported
                // at once.
                if(f.exists()) {
                    String sourcePath = f.getAbsolutePath();
                    // The zip goes into the files folder itself, for example files/pos_demo.zip
                    // next to files/akbar. mkdirs matters only if that folder is missing.
                    String destinationPath = getFilesDir().getPath();
                    File file = new File(destinationPath);
                    file.mkdirs();
                    ZipUtils.zipFiles(new String[]{sourcePath}, destinationPath + "/pos_demo.zip");
                    // backupCallback is handed to ServerApi, so the success and failure handling
                    // for the upload lives there.
                    ServerApi api = new ServerApi(getApplicationContext(), backupCallback);
                    api.uploadBackup(G.encodeFileToBase64(destinationPath + "/pos_demo.zip"), draft.getNationalCode());
                } else
                    backupCallback.onResult("", false);
            }catch (Exception e){
                e.getMessage();
                // Any exception from export, zipping or encoding is logged to Crashlytics and
                // reported as a failure with an empty message.
                Crashlytics.log("backupAct_backUp " + e.getMessage());
                backupCallback.onResult("", false);
            }
        }
    }

    /**
     * File.delete removes akbar only if it is a file or an empty folder. Both delete results are
     * ignored.
     */
    public void deleteBackUpFiles() {
        String path = getFilesDir().getPath();
        File file = new File(path + "/pos_demo.zip");
        File f = new File(path + "/akbar");
        if(file.exists())
            file.delete();
        if(f.exists())
            f.delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding searches the content
        // view for its ids.
        setContentView(R.layout.activity_back_up);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        helper = new DatabaseHelper(getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked. An empty grantResults, as from a cancelled request, falls
        // into the denial branch.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // onResume, which follows the answer, starts the backup; starting it here too uploaded twice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 50);
        }
        else {
            // After a denial, a false rationale means the system will not prompt again. The stored
            // flag then makes onResume show DialogErrorPermission instead of a request.
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!showRationale) {
                // user also checked "never ask again"
                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putBoolean("PermissionNeverAskClick", true);
                editor.apply();
            }
            else {
                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putBoolean("PermissionNeverAskClick", false);
                editor.apply();
            }

            // Both denial cases close the screen without backing up.
            finish();
        }
    }

    /**
     * Runs on every return to the screen, so startBackUp can run again on each resume while a
     * user exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Below API 23, or with the permission held, it backs up. Otherwise, on a first launch (no
        // rationale shown, flag still false) the system prompt is requested directly.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || settings.getBoolean("PermissionNeverAskClick", false)) {
                new DialogErrorPermission().show(getApplicationContext(), this, permissionCallback);
            } else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 113);
        }
        else
            startBackUp();
    }

    /**
     * Bound to the retry button; it restores the waiting state and runs startBackUp again.
     */
    public void sendClick(){
        ll_waiting.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        ll_again.setVisibility(View.GONE);
        startBackUp();
    }

}
