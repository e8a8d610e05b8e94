package ir.pritenia.app.helper;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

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
            // The folder is joined by plain concatenation, so location needs its trailing
            // separator: "/x/" + "img" gives "/x/img".
            extract(zipFile, location + folder);
        } catch (IOException e) {
            Crashlytics.log("unzip " + e.getMessage());
        }
    }

    private static void extract(String zipFile, String location) throws IOException {
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names containing slashes place files in subfolders of location.
                File target = new File(location, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // A zip may list a file before its folder entry, or without one, so the
                    // parents are made for each file.
                    target.getParentFile().mkdirs();
                    // copyFile closes both streams, including the entry's input stream.
                    FileCopyUtil.copyFile(zip.getInputStream(entry), new FileOutputStream(target));
                }
            }
        } finally {
            // The zip is closed even when an entry fails; files already written stay.
            zip.close();
        }
    }
}
