/*
 * Drives the help screen the way a user reaches it, through the launcher, the welcome pages and
 * the home drawer, using the shared AppRun driver and the ServerTest base. A guest sees ten help
 * entries and a register banner that hides itself and opens registration when tapped, while a
 * registered user gets no banner. The last test walks the verse screen's guided tour: runTour
 * keeps finding the newest prompt view in the window's decor and taps beside it, letting two
 * seconds of looper time pass after each tap. Once no prompt is left, the tour is over and the
 * screen's controls must be enabled again.
 */
package ir.pritenia.app.help;

import static ir.pritenia.app.AppRun.welcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.activities.AyatActivity;
import ir.pritenia.app.activities.ChooseMainActivity;
import ir.pritenia.app.activities.HelpActivity;
import ir.pritenia.app.activities.RegisterActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest extends ServerTest {

    /** The help screen as its drawer item opens it from the home screen. */
    static HelpActivity openHelp(Activity home) {
        // Fires the drawer's help item on the home screen, and follow then picks up the
        // HelpActivity that it started.
        AppRun.drawer(home, R.id.nav_help);
        return AppRun.follow(home, HelpActivity.class).get();
    }

    @Test
    public void aGuestSeesTheTenHelpEntriesAndTheRegisterBanner() throws Exception {
        Activity main = welcome(AppRun.launch());
        AppRun.click(main.findViewById(R.id.main_guest));
        HelpActivity help = openHelp(AppRun.follow(main, ChooseMainActivity.class).get());

        RecyclerView list = help.findViewById(R.id.help_recyclerView);
        // Only the first child's title is read, so the list must already be laid out after setup.
        assertEquals(10, list.getAdapter().getItemCount());
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.helpItem_title);
        assertEquals("جعبه لایتنر چیست؟", firstTitle.getText().toString());

        View banner = help.findViewById(R.id.toolbar_notLogin);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Tapping the banner's button hides the banner, and the follow below checks that
        // RegisterActivity was started.
        AppRun.click(help.findViewById(R.id.toolbar_notLogin_btn));
        assertEquals(View.GONE, banner.getVisibility());
        AppRun.follow(help, RegisterActivity.class);
    }

    @Test
    public void aRegisteredUserGetsNoBanner() {
        AppRun.register("09120000031");
        // Built directly, without going through the launcher, since register has already stored
        // the login that the banner checks.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(View.GONE, help.findViewById(R.id.toolbar_notLogin).getVisibility());
    }

    /** The prompt views on the screen that are not yet gone. */
    static View livePrompt(Activity activity) {
        // Prompts are attached as direct children of the decor view, so only that level is
        // scanned.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View last = null;
        // The loop keeps overwriting last, so when several prompts are stacked, the one added
        // last, which sits on top, is returned.
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i).getId() == R.id.material_target_prompt_view)
                last = decor.getChildAt(i);
        return last;
    }

    /** Taps beside each prompt (the library reports it as a non-focal press) until the tour ends. */
    static int runTour(Activity activity) {
        int prompts = 0;
        // Two seconds of looper time let the first prompt finish appearing before it is looked
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The cap of 20 taps keeps a tour that never ends from hanging the test; the loop stops as
        // soon as no prompt is left.
        for (View prompt = livePrompt(activity); prompt != null && prompts < 20; prompt = livePrompt(activity)) {
            long now = SystemClock.uptimeMillis();
            // A down event at (-1000, -1000) lies outside any target, so the prompt treats it as a
            // press beside the focal area.
            MotionEvent tap = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -1000, -1000, 0);
            prompt.dispatchTouchEvent(tap);
            prompts++;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        return prompts;
    }

    @Test
    public void theVerseScreenTourRunsToItsEndAndGivesTheControlsBack() {
        AppRun.register("09120000032");
        AyatActivity ayat = Robolectric.buildActivity(AyatActivity.class).setup().get();
        View show = ayat.findViewById(R.id.ayat_show);
        // While the tour runs, the show button is disabled.
        assertTrue(!show.isEnabled());

        // Exactly three prompts are shown, after which all four controls are enabled again.
        assertEquals(3, runTour(ayat));
        for (int id : new int[]{R.id.ayat_show, R.id.Ayat_btn, R.id.toolbar_icon1, R.id.ayat_add_credit})
            assertTrue(ayat.findViewById(id).isEnabled());
    }
}
