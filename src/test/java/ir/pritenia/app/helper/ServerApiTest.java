/*
 * Drives ServerApi against the local test server that the ServerTest base provides. Every call
 * reports to one shared Answer, whose await returns success or failure and leaves the message
 * behind. The tests cover authorised calls after registration, failures that reach the listener as
 * messages (a wrong activation code, an unknown token), a backup uploaded and then restored, and a
 * restore with no backup on the server. The last test swaps G.apiBaseUrl to throwaway HttpServer
 * pages that return plain HTML and count the requests they get, then puts the real URL back.
 */
package ir.pritenia.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ir.pritenia.app.Answer;
import ir.pritenia.app.AppRun;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.model.AuthToken;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest extends ServerTest {

    Application app = RuntimeEnvironment.getApplication();
    Answer answer = new Answer();
    /**
     * Each test's calls share this Answer, so each await reads the outcome of the call made just
     * before it.
     */
    ServerApi api = new ServerApi(app, answer);

    @Test
    public void aRegisteredUserMakesAuthorizedCalls() {
        AppRun.register("09120000001");
        DatabaseHelper db = new DatabaseHelper(app);
        assertEquals("09120000001", db.getUserByPhone("09120000001", "").getMobile());

        api.getUserProfile();
        assertTrue(answer.message, answer.await());
        api.getAyehCount("");
        assertTrue(answer.message, answer.await());
        // A newly registered user has zero verses, and the count comes back as the message.
        assertEquals("0", answer.message);
    }

    @Test
    public void aWrongCodeAndAnUnknownTokenReachTheListenerAsMessages() {
        api.sendMobile(G.activationCodeNewUserPath, "09120000002");
        // The outcome is ignored; this call only asks the server for an activation code before the
        // wrong code is sent.
        answer.await();
        api.sendActivation("00000", "09120000002");
        assertFalse(answer.await());
        assertFalse(answer.message.isEmpty());

        // A token the server never issued is stored as the login, so the next authorised call is
        // refused and the listener gets the log-out-and-in message.
        new DatabaseHelper(app).insertSetting(new Gson().fromJson(
                "{\"access_token\":\"not-issued\",\"token_type\":\"bearer\"}", AuthToken.class));
        api.getAyehCount("");
        assertFalse(answer.await());
        assertEquals("لطفا از منوی راست گزینه خروج را انتخاب کرده و مجددا وارد شوید", answer.message);
    }

    @Test
    public void anUploadedBackupRestoresTheSameBox() throws Exception {
        AppRun.register("09120000003");
        DatabaseHelper db = new DatabaseHelper(app);
        G.userId = "09120000003";
        db.insertLinkRow(G.userId, 255);

        String ext = app.getFilesDir().getPath();
        // The exported database, which includes the link for verse 255, is zipped and then
        // uploaded as Base64.
        db.exportDatabase();
        ZipUtils.zipFiles(new String[]{ext + "/akbar"}, ext + "/pos_demo.zip");
        api.uploadBackup(G.encodeFileToBase64(ext + "/pos_demo.zip"), "");
        assertTrue(answer.message, answer.await());

        // Deleting the link locally makes the restore visible: after the download, a new helper
        // counts one row again.
        db.deleteLinksFor(G.userId);
        assertEquals(0, db.countUserRowsByKey(G.userId));
        api.downloadBackup("");
        assertTrue(answer.message, answer.await());
        assertEquals(1, new DatabaseHelper(app).countUserRowsByKey(G.userId));
    }

    @Test
    public void aUserWithNoBackupOnTheServerIsToldTheRestoreFailed() {
        AppRun.register("09120000005");
        api.downloadBackup("");
        assertFalse(answer.await());
    }

    /** A server that answers every request with a plain HTML page and the given status, counting the hits. */
    static HttpServer page(int status, AtomicInteger hits) throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort().
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            hits.incrementAndGet();
            byte[] b = "<html>Service Unavailable</html>".getBytes();
            // The body length is fixed in the headers before the body is written.
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        page.start();
        return page;
    }

    @Test
    public void aPlainErrorPageIsAFailureAndALogRefusedWithItIsNotPostedAgain() throws Exception {
        new DatabaseHelper(app).insertSetting(new Gson().fromJson(
                "{\"access_token\":\"t\",\"token_type\":\"bearer\"}", AuthToken.class));
        AtomicInteger posts = new AtomicInteger();
        HttpServer page = page(500, posts);
        HttpServer okPage = page(200, new AtomicInteger());
        // The real base URL is saved here and restored in finally, so the tests that run later
        // reach the real server again.
        String base = G.apiBaseUrl;
        try {
            G.apiBaseUrl = "http://127.0.0.1:" + okPage.getAddress().getPort();
            api.getLastDateOfBackUp("");
            // Even with status 200, an HTML page instead of the expected data counts as a failure.
            assertFalse(answer.await());

            G.apiBaseUrl = "http://127.0.0.1:" + page.getAddress().getPort();
            api.logRequestError("test", "", "");
            new ServerHelper(app, answer).reportError("test", "", "");
            // About two seconds of idling, 100 rounds of 20 ms, give a repeat post time to show
            // up; exactly two posts means each log was sent only once.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(2, posts.get());
        } finally {
            G.apiBaseUrl = base;
            page.stop(0);
            okPage.stop(0);
        }
    }
}
