package ir.pritenia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the app from the manifest's launcher intent with the server replacement on
 * localhost, walks the first-run welcome pages to the main screen, and writes screenshots of both under target/.
 * Not a test (surefire's default pattern leaves it out): mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends ServerTest {

    @BeforeClass
    public static void printServer() {
        System.out.println("server replacement at " + AppRun.server.baseUrl());
    }

    static void screenshot(Activity activity, String file) throws Exception {
        // Idles first so that pending layout and posted work appear in the picture.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view must already have a size, because createBitmap throws on a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " shown: " + file);
    }

    @Test
    public void start() throws Exception {
        Activity main = AppRun.launch();
        Activity splash = AppRun.showWelcome(main);
        // Paths are relative to the working directory; target/ must already exist, as it does
        // under Maven.
        screenshot(splash, "target/screen-welcome.png");
        AppRun.finishWelcome(main, splash);
        screenshot(main, "target/screen-main.png");
    }
}
