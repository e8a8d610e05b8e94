/*
 * Packs a list of files, given by path, into one new zip archive, with one entry per file named by
 * the file's last path segment.
 */
package ir.pritenia.app.helper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * Both the copy buffer and each input's BufferedInputStream use 6 KiB (6144 bytes).
     */
    private static int BUFFER_SIZE = 6 * 1024;

    public static void zipFiles(String[] filesToZip, String resultZipFile) throws IOException
    {

        ZipOutputStream zout = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(resultZipFile)));
        try
        {
            byte[] data = new byte[BUFFER_SIZE];

            for (int i = 0; i < filesToZip.length; i++)
            {
                FileInputStream fi = new FileInputStream(filesToZip[i]);
                BufferedInputStream instream = new BufferedInputStream(fi, BUFFER_SIZE);
                try
                {
                    // The entry name is the text after the last "/", so "a/b/c.txt" gives "c.txt".
                    // A path with no slash gives lastIndexOf -1, so the whole string is used. Two
                    // inputs with the same last segment make putNextEntry throw a ZipException for
                    // a duplicate entry.
                    ZipEntry entry = new ZipEntry( filesToZip[i].substring(filesToZip[i].lastIndexOf("/") + 1) );
                    zout.putNextEntry(entry);
                    int count;
                    while ((count = instream.read(data, 0, BUFFER_SIZE)) != -1)
                    {
                        zout.write(data, 0, count);
                    }

                }
                finally
                {
                    instream.close();
                }
            }
        }
        finally
        {
            // close() finishes the last entry and writes the archive's central directory. It runs
            // even when a file fails, which leaves a partial archive.
            zout.close();
        }

    }
}
