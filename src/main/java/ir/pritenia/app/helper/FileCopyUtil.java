/*
 * Streams bytes from an input to an output in 8 KB chunks until the end of the stream.
 */
package ir.pritenia.app.helper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream to another and closes both.
 */
public class FileCopyUtil {

    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            // Both streams are closed in finally, so callers such as Decompressor hand over
            // streams they never close themselves.
            in.close();
            out.close();
        }
    }
}
