/*
 * Checks the app's first start under Robolectric against the server replacement. The launcher
 * activity is the main screen, and its guest button appears only after the welcome pages have
 * returned their result. That button then leads to the home screen with a guest recorded as the
 * current user.
 */
package ir.pritenia.app;

import static ir.pritenia.app.AppRun.welcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import ir.pritenia.app.activities.ChooseMainActivity;
import ir.pritenia.app.activities.MainActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    @Test
    public void firstRunShowsTheWelcomePagesThenTheMainScreen() throws Exception {
        Activity main = AppRun.launch();
        assertTrue(main instanceof MainActivity);
        // findViewById gives null, so the guest button is not yet in the view tree; it appears
        // only once the welcome result has arrived.
        assertEquals(null, main.findViewById(R.id.main_guest));

        welcome(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_guest).getVisibility());
        // Nothing else was started after the welcome, so the app stays on the main screen.
        org.junit.Assert.assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theGuestButtonReachesTheHomeScreenAsAGuest() throws Exception {
        Activity main = welcome(AppRun.launch());
        AppRun.click(main.findViewById(R.id.main_guest));

        ChooseMainActivity home = AppRun.follow(main, ChooseMainActivity.class).get();
        DatabaseHelper db = new DatabaseHelper(home);
        // Exactly one guest row exists after the tap, and its id is the one the app took as the
        // current user.
        assertEquals(1, db.getTableCount(G.guestUserTable));
        assertEquals(db.getGuestId(), G.userId);
    }
}
