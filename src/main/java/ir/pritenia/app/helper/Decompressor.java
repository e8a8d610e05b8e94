package ir.pritenia.app.helper;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts every entry of a zip file into a folder, creating the folders the entries name.
 */
public class Decompressor {

    private String zipFile;
    private String location;

    public Decompressor(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
    }

    public void unzip() throws IOException {
        extract(zipFile, location);
    }

    /**
     * Extracts into the given folder of location ("" for location itself). A failure is logged
     * and leaves what was already written.
     */
    public void extractZip(String zipFile, String location, String folder) {
        try {
            extract(zipFile, location + folder);
        } catch (IOException e) {
            Crashlytics.log("unzip " + e.getMessage());
        }
    }

    private static void extract(String zipFile, String location) throws IOException {
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(location, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                int count;
                while ((count = zin.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.close();
            }
        } finally {
            zin.close();
        }
    }
}
