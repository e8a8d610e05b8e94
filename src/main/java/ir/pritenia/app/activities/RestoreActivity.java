/*
 * Downloads a server backup for the most recently stored user and, once it succeeds, clears the
 * token table and opens MainActivity. Each time the activity resumes on API 23 or later it first
 * checks the storage write permission. If the permission is missing, it either shows
 * DialogErrorPermission, whose answer goes to permissionCallback, or requests the permission with
 * code 113. Otherwise it calls startRestore, which hands the result to restoreCallback. That
 * callback switches between the waiting panel and the retry panel, and sendClick starts the whole
 * restore again.
 */
package ir.pritenia.app.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.dialogs.DialogErrorPermission;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.helper.DatabaseHelper;

public class RestoreActivity extends AppCompatActivity {

    /**
     * Created in onCreate, before any onResume, because startRestore reads the last user from it.
     */
    DatabaseHelper dbHelper;

    RelativeLayout parent;
    /**
     * Retry panel, shown only after a failed restore; sendClick hides it again.
     */
    LinearLayout ll_again;

    /**
     * Progress panel, shown while a download runs and hidden by restoreCallback on either outcome.
     */
    LinearLayout ll_waiting;

    TextView exit;
    Button send;
    TextView attention;


    // Asks for the permission again, or opens the app settings when the system will not ask anymore
    ResultCallback permissionCallback = (response, result) -> {
        if (result) {
            // Only while the system still offers a rationale will a new request show the prompt,
            // so in any other case the app details settings page is opened instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 113);
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with this app's package name selects this app's page in the
                // system settings.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 113);
            }
        } else
            finish();
    };

    public void exitClick() {
        finish();
    }

    public void sendClick() {
        // The waiting and attention views are set visible here and again in startRestore, so a
        // retry looks the same as the first run.
        ll_waiting.setVisibility(View.VISIBLE);
        attention.setVisibility(View.VISIBLE);
        ll_again.setVisibility(View.GONE);
        startRestore();
    }

    ResultCallback restoreCallback = new ResultCallback() {
        @Override
        public void onResult(String response, boolean result) {
            ll_waiting.setVisibility(View.GONE);
            if (result) {
                attention.setText("اتمام عملیات");
                // A fresh helper is used here rather than the dbHelper field, and it is created
                // only on success.
                DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                // Tokens are cleared only after a successful restore; then finish removes this
                // screen so that Back does not return to it.
                db.clearTable(G.tokenTable);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            } else {
                // On failure the retry panel replaces the attention text, and the toast shows the
                // server message or a fallback.
                ll_again.setVisibility(View.VISIBLE);
                attention.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), G.getOrFallbackMessage(response), Toast.LENGTH_LONG).show();
            }
        }
    };

    public void startRestore() {
        ll_waiting.setVisibility(View.VISIBLE);
        attention.setVisibility(View.VISIBLE);
        // The national code of the last stored user chooses which backup the server sends.
        NotificationDraft lastUser = dbHelper.getLastUser();
        // A new ServerApi is built on every attempt and wired to restoreCallback, so repeated
        // retries each report there.
        ServerApi r = new ServerApi(getApplicationContext(), restoreCallback);
        r.downloadBackup(lastUser.getNationalCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);

        ButterKnife.bind(this);
        dbHelper = new DatabaseHelper(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Below API 23 the permission is granted at install time, so that case goes straight to
        // startRestore.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            // The dialog appears when the system wants a rationale or when the saved flag
            // "PermissionNeverAskClick" is set; otherwise a direct request is made with the same
            // code 113 that permissionCallback uses.
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || sharedPref.getBoolean("PermissionNeverAskClick", false)))
                new DialogErrorPermission().show(getApplicationContext(), this, permissionCallback);
            else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 113);

        } else startRestore();
    }
}
