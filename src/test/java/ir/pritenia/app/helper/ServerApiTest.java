package ir.pritenia.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import ir.pritenia.app.Answer;
import ir.pritenia.app.AppRun;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.model.AuthToken;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest extends ServerTest {

    Application app = RuntimeEnvironment.getApplication();
    Answer answer = new Answer();
    ServerApi api = new ServerApi(app, answer);

    @Test
    public void aRegisteredUserMakesAuthorizedCalls() {
        AppRun.register("09120000001");
        DatabaseHelper db = new DatabaseHelper(app);
        assertEquals("09120000001", db.getUserByPhone("09120000001", "").getHeader());

        api.getUserProfile();
        assertTrue(answer.message, answer.await());
        api.getAyehCount("");
        assertTrue(answer.message, answer.await());
        assertEquals("0", answer.message);
    }

    @Test
    public void aWrongCodeAndAnUnknownTokenReachTheListenerAsMessages() {
        api.sendMobile(G.activationCodeNewUserPath, "09120000002");
        answer.await();
        api.sendActivation("00000", "09120000002");
        assertFalse(answer.await());
        assertFalse(answer.message.isEmpty());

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

        String ext = Environment.getExternalStorageDirectory().getPath();
        db.exportDatabase();
        ZipUtils.zipFiles(new String[]{ext + "/akbar"}, ext + "/pos_demo.zip");
        api.uploadBackup(G.encodeFileToBase64(ext + "/pos_demo.zip"), "");
        assertTrue(answer.message, answer.await());

        db.deleteLinksFor(G.userId);
        assertEquals(0, db.countUserRowsByKey(G.userId));
        api.downloadBackup("");
        assertTrue(answer.message, answer.await());
        assertEquals(1, new DatabaseHelper(app).countUserRowsByKey(G.userId));
    }
}
