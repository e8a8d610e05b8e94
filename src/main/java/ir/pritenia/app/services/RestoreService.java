/*
 * Turns a base64 backup into files under the app's files directory. It decodes the data and writes
 * it as a zip, checks every entry path, unzips into files/unzipped/, and reports the outcome.
 */
package ir.pritenia.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.Decompressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Restores a backup from base64 data held in the static G.backupData. The
 * result goes out as a local "message" broadcast with a boolean "success".
 */
public class RestoreService extends Service {
    public RestoreService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The decode, write, scan and unzip run off the main thread.
        new Thread(() -> restoreBackup(G.backupData, G.resultCallback)).start();
        return Service.START_STICKY;
    }

    /**
     * Entry paths are checked before Decompressor runs, so a single bad entry stops the restore
     * before anything is unzipped. Any exception, including one from a bad base64 string, sends
     * success=false.
     */
    public void restoreBackup(String base64Data, ResultCallback listener) {
        try {
            G.saveBytesToFile(Base64.decode(base64Data, Base64.DEFAULT), getFilesDir().getPath() + "/downloadJaneRoe2.zip");
            String unzipLocation = getFilesDir().getPath() + "/unzipped/";

            String zipFile = getFilesDir().getPath() + "/downloadJaneRoe2.zip";
            checkEntriesInside(zipFile, unzipLocation);
            Decompressor d = new Decompressor(zipFile, unzipLocation);
            d.unzip();
            sendResultBroadcast(true);
        } catch (Exception e) {
            e.getMessage();
            sendResultBroadcast(false);
        }

    }

    private static void checkEntriesInside(String zipFile, String targetDir) throws IOException {
        // Both sides are canonical, so ".." and symbolic links are resolved before comparing.
        // Appending the separator stops a sibling such as unzipped2 from matching the unzipped
        // prefix. For example, "../x" resolves to files/x, which fails the check and throws.
        File base = new File(targetDir).getCanonicalFile();
        String basePath = base.getPath() + File.separator;
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(base, entry.getName()).getCanonicalFile();
                // An entry that resolves to the folder itself, such as ".", is allowed.
                if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
            }
        } finally {
            zin.close();
        }
    }

    private void sendResultBroadcast(boolean success) {
        // Receivers need a LocalBroadcastManager registration for the action "message"; the
        // broadcast is not sent system-wide.
        Intent intent = new Intent("message");
        intent.putExtra("success", success);
        LocalBroadcastManager.getInstance(RestoreService.this).sendBroadcast(intent);
    }
}
