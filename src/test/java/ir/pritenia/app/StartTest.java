package ir.pritenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ir.pritenia.app.activities.ChooseMainActivity;
import ir.pritenia.app.activities.MainActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    /** The welcome pages that the first run starts from the main screen. */
    static Splash showWelcome(Activity main) {
        request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        assertEquals(Splash.class.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(Splash.class, request.intent).setup().get();
    }

    /** Goes to page 5 and presses its start button; the main screen gets the result. */
    static void finishWelcome(Activity main, Activity splash) {
        ViewPager pager = splash.findViewById(0x00ffff01);
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        View start = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.splash_start);
            if (page.getVisibility() == View.VISIBLE)
                start = page;
        }
        assertNotNull("page 5 shows its start button", start);
        AppRun.click(start);
        assertTrue(splash.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
    }

    static ShadowActivity.IntentForResult request;

    static Activity welcome(Activity main) {
        finishWelcome(main, showWelcome(main));
        return main;
    }

    @Test
    public void firstRunShowsTheWelcomePagesThenTheMainScreen() throws Exception {
        Activity main = AppRun.launch();
        assertTrue(main instanceof MainActivity);
        assertEquals(null, main.findViewById(R.id.main_guest));

        welcome(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_guest).getVisibility());
        org.junit.Assert.assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theGuestButtonReachesTheHomeScreenAsAGuest() throws Exception {
        Activity main = welcome(AppRun.launch());
        AppRun.click(main.findViewById(R.id.main_guest));

        ChooseMainActivity home = AppRun.follow(main, ChooseMainActivity.class).get();
        DatabaseHelper db = new DatabaseHelper(home);
        assertEquals(1, db.getTableCount(G.guestUserTable));
        assertEquals(db.getGuestId(), G.userId);
    }
}
