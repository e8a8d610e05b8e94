/*
 * Drives the app's shop screens end to end under Robolectric against the test server from
 * ServerTest, reaching each screen by user taps from launch or the home screen. The static helpers
 * form one chain that the other shop tests reuse. openShop or shopFrom opens and loads the shop,
 * tapRow and sendGiftCode act on it, and completeProfile passes through the profile screens.
 * waitFor runs the main looper until the server's answers land, and snackbars and requests observe
 * what the app showed or sent. Helpers that set up data use the test server directly, either over
 * HTTP in post and friend or through AppRun.server.
 */
package ir.pritenia.app.shop;

import static ir.pritenia.app.AppRun.text;
import static ir.pritenia.app.AppRun.welcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;

import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.activities.BazarPaymentActivity;
import ir.pritenia.app.activities.ChooseMainActivity;
import ir.pritenia.app.activities.FreeGiftActivity;
import ir.pritenia.app.activities.InviteActivity;
import ir.pritenia.app.activities.SignUp2Activity;
import ir.pritenia.app.activities.SignUp3Activity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.VolleySingleton;
import ir.pritenia.app.activities.ShopActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The shop as a registered user reaches it: launcher, welcome pages, home screen, the drawer's shop item. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ServerTest {

    /** Idles the main looper (Volley answers there) until done holds. */
    static void waitFor(BooleanSupplier done) {
        // Gives up after 20 seconds; the final assertion checks done once more, so a condition
        // that turns true just at the deadline still passes.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Volley delivers responses by posting to the main looper, so nothing arrives until it
            // is idled; the short sleep lets the network threads progress between passes.
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static boolean loaded(Activity shop) {
        // Counts both GONE and INVISIBLE as loaded, so it is only meaningful after the screen has
        // shown its progress bar for the current request.
        return shop.findViewById(R.id.shop_progressBar).getVisibility() != View.VISIBLE;
    }

    /** Registers the mobile, starts the app, walks the welcome pages and opens the shop from the drawer. */
    static ActivityController<ShopActivity> openShop(String mobile) throws Exception {
        AppRun.register(mobile);
        // The launch is passed through the welcome pages and the home screen before the drawer,
        // the same path a returning user takes.
        return shopFrom(AppRun.follow(welcome(AppRun.launch()), ChooseMainActivity.class).get());
    }

    /** The drawer's shop item of the home screen. */
    static ActivityController<ShopActivity> shopFrom(ChooseMainActivity home) {
        AppRun.drawer(home, R.id.nav_shop);
        ActivityController<ShopActivity> shop = AppRun.follow(home, ShopActivity.class);
        // Blocks until the first package list from the server is shown, so callers can read credit
        // and rows at once.
        waitFor(() -> loaded(shop.get()));
        return shop;
    }

    /** Taps a row of the package list as a finger would (the screens listen to the list's touches). */
    static void tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.shop_recycle);
        // Idling first lets the list lay out its rows; findViewByPosition returns null for a row
        // that is not laid out, and the next line would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // Row bounds are relative to the list, which matches the coordinates the list's own touch
        // dispatch expects; a row at top 0, width 1080 and height 200 is tapped at (540, 100).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events reuse downTime t, and the up event comes 50 ms later, so the pair reads as
        // one short tap, not a drag or long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The tap's handlers may post work, such as showing a dialog, and idling runs it before
        // the caller looks for the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> snackbars(Activity activity) {
        List<String> found = new ArrayList<>();
        // Searches from the decor view, so a snackbar is found only if it is attached to this
        // activity's own window.
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    static void collect(View view, List<String> found) {
        // Every match is cast to TextView, and matches are added in depth-first order, parent
        // before children.
        if (view.getId() == R.id.snackbar_text) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
    }

    @Test
    public void theShopListsThePackagesWithTheCredit() throws Exception {
        ShopActivity shop = openShop("09121000001").get();
        RecyclerView list = shop.findViewById(R.id.shop_recycle);
        // The adapter holds every package the server lists, four here, whether or not each row is
        // on screen.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("100", text(shop, R.id.shop_credit));
        // findViewById returns the first matching view, so this reads the off price of whichever
        // package row the layout reaches first.
        assertEquals("0", text(shop, R.id.packageItem_offPrice));
        assertEquals(View.GONE, shop.findViewById(R.id.toolbar_notLogin).getVisibility());
    }

    /** Types a code into the gift-code dialog of the screen and sends it. */
    static void sendGiftCode(Activity shop, String code) {
        AppRun.click(shop.findViewById(R.id.toolbar_showBon));
        // The dialog opened by the toolbar button is the newest one, so the code field and send
        // button are looked up in it.
        Dialog bon = ShadowDialog.getLatestDialog();
        ((EditText) bon.findViewById(R.id.shop_bon)).setText(code);
        AppRun.click(bon.findViewById(R.id.shop_send_bon));
        // Waits for the gift-code request to finish before the caller reads the credit or
        // snackbars.
        waitFor(() -> loaded(shop));
    }

    @Test
    public void aGiftCodeTheServerKnowsRaisesTheCreditAndAnUnknownOneShowsItsMessage() throws Exception {
        // The code must be known to the server before the shop sends it; the server adds 20 to the
        // credit.
        AppRun.server.addGiftCode("NOOR20", 20);
        ShopActivity shop = openShop("09121000002").get();
        sendGiftCode(shop, "NOOR20");
        // A new user's credit of 100 plus the code's 20 gives 120.
        assertEquals("120", text(shop, R.id.shop_credit));

        sendGiftCode(shop, "UNKNOWN");
        // The snackbar list is also the failure message, so a mismatch shows every snackbar
        // actually found.
        assertTrue(snackbars(shop).toString(), snackbars(shop).contains("کد هدیه معتبر نیست"));
        // A refused code leaves the credit at its earlier value.
        assertEquals("120", text(shop, R.id.shop_credit));
    }

    /** A well-formed national code (check digit by the national rule) made from the mobile, one per user. */
    static String nationalCode(String mobile) {
        // Uses the last nine characters, so the input must have at least nine or substring throws.
        String nine = mobile.substring(mobile.length() - 9);
        int sum = 0;
        // Weights run from 10 down to 2; for 121000001 the sum is 1·10 + 2·9 + 1·8 + 1·2 = 38.
        for (int i = 0; i < 9; i++) sum += (nine.charAt(i) - '0') * (10 - i);
        // A remainder below 2 is the check digit itself, otherwise 11 minus it; 38 % 11 = 5 gives
        // 6, so the code is 1210000016.
        return nine + (sum % 11 < 2 ? sum % 11 : 11 - sum % 11);
    }

    /** A package tap with an incomplete profile: the profile dialog, the profile screens (name, family, gender,
     *  national code; no teacher), which then open the store's shop; returns that screen, not yet created. */
    static Intent completeProfile(Activity shop) {
        // With the profile incomplete, the first package opens the profile dialog instead of
        // buying.
        tapRow(shop, 0);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogError_profile));
        SignUp2Activity profile = AppRun.follow(shop, SignUp2Activity.class).get();
        // The profile screen loads from the server first, and text typed before that may be
        // replaced.
        waitFor(() -> profile.findViewById(R.id.signUp2_progressBar).getVisibility() != View.VISIBLE);
        ((EditText) profile.findViewById(R.id.signUp2_name)).setText("زهرا");
        ((EditText) profile.findViewById(R.id.signUp2_family)).setText("احمدی");
        ((EditText) profile.findViewById(R.id.signUp2_nationalCode)).setText(nationalCode(G.userId));
        AppRun.click(profile.findViewById(R.id.signUp2_female));
        AppRun.click(profile.findViewById(R.id.signUp2_next));
        // The screen finishes only after the server accepts the profile, so this waits out the
        // round trip.
        waitFor(profile::isFinishing);
        SignUp3Activity teacher = AppRun.follow(profile, SignUp3Activity.class).get();
        // The teacher screen is left with no teacher chosen.
        AppRun.click(teacher.findViewById(R.id.signUp3_next));
        // The store screen's intent is taken from the recorded starts and returned unlaunched, so
        // each caller decides how to build that screen.
        Intent next = shadowOf(teacher).getNextStartedActivity();
        assertEquals(BazarPaymentActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aWebPurchaseIsRecordedPendingAndItsPaymentPageOpened() throws Exception {
        // The controller is kept because the test needs to pause and resume the shop, not only
        // read it.
        ActivityController<ShopActivity> controller = openShop("09121000003");
        ShopActivity shop = controller.get();
        // The returned store intent is dropped; the test stays on the shop, whose profile is now
        // complete.
        completeProfile(shop);
        controller.pause().resume();   // a second list load: one tap must still buy once
        waitFor(() -> loaded(shop));

        tapRow(shop, 1);   // fewer than 50 verses in the box: the shop asks first
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.errorShop_shop));
        waitFor(() -> loaded(shop));

        // The payment page opens in an outside viewer as a plain ACTION_VIEW intent, not as an app
        // screen.
        Intent page = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page address also serves as the failure message.
        assertTrue(page.getDataString(), page.getDataString().startsWith(AppRun.server.baseUrl() + "/pay/A"));
        DatabaseHelper db = new DatabaseHelper(shop);
        // A count of 1 after two list loads shows that the tap produced exactly one purchase row.
        assertEquals(1, db.getTableCount(G.userPurchaseTable));
        assertTrue(db.hasExamRows());   // status 0: pending
    }

    @Test
    public void aGuestIsAskedToRegisterAndCanSendAGiftCodeWithoutACrash() throws Exception {
        Activity main = welcome(AppRun.launch());
        // The guest button skips registration, so the shop runs with no signed-in user.
        AppRun.click(main.findViewById(R.id.main_guest));
        ShopActivity shop = shopFrom(AppRun.follow(main, ChooseMainActivity.class).get()).get();
        // The not-logged-in bar shows only for a guest; a registered user's shop has it GONE.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.toolbar_notLogin).getVisibility());

        sendGiftCode(shop, "NOOR20");
        // Comparing the list's toString checks that exactly one snackbar, this error, was shown,
        // and reaching the assertion means the guest's request did not crash the screen.
        assertEquals("[متاسفانه خطایی رخ داده.لطفا با پشتیبانی تماس بگیرید]", snackbars(shop).toString());
    }

    static ActivityController<FreeGiftActivity> freeGifts(ShopActivity shop) {
        AppRun.click(shop.findViewById(R.id.shop_freeGift));
        ActivityController<FreeGiftActivity> gifts = AppRun.follow(shop, FreeGiftActivity.class);
        // The free-gift screen has its own progress bar; it is hidden once that screen's server
        // data has arrived.
        waitFor(() -> gifts.get().findViewById(R.id.gift_progressBar).getVisibility() != View.VISIBLE);
        return gifts;
    }

    /** The URLs of the requests the app queues from now on. */
    static List<String> requests(Activity activity) {
        // The list is synchronized because the queue's listener may add to it on a thread other
        // than the one reading it.
        List<String> urls = Collections.synchronizedList(new ArrayList<>());
        // The listener stays on the shared queue for the rest of the test, so it sees only
        // requests queued after this call.
        VolleySingleton.getInstance(activity).getRequestQueue().addRequestEventListener((request, event) -> {
            // Only the QUEUED event is recorded, so each request counts once, however many later
            // events it goes through.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) urls.add(request.getUrl());
        });
        return urls;
    }

    static long giftsSent(List<String> requests) {
        // Counts queued add-gift requests for gift 5 by a substring match on the URL.
        return requests.stream().filter(url -> url.contains("/api/Gift/AddFreeGift?giftId=5")).count();
    }

    /** Taps the Telegram tile and the address dialog's enter button. */
    static void telegram(FreeGiftActivity gifts) {
        AppRun.click(gifts.findViewById(R.id.freegift_telegram));
        // The link opens only after the address dialog's enter button, so both taps are needed.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogShowAddr_enter));
        // Waits for the gift request that the tap may have sent to be answered.
        waitFor(() -> gifts.findViewById(R.id.gift_progressBar).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aChannelTileOpensItsLinkAndRecordsTheGiftOnce() throws Exception {
        ActivityController<FreeGiftActivity> gifts = freeGifts(openShop("09121000005").get());
        // Recording starts after the screen loaded, so the requests made on opening are not
        // counted.
        List<String> requests = requests(gifts.get());
        telegram(gifts.get());
        Intent link = shadowOf(gifts.get()).getNextStartedActivity();
        assertEquals("https://t.me/example_channel", link.getDataString());
        // The link is aimed at the messenger's package instead of any viewer.
        assertEquals("org.telegram.messenger", link.getPackage());

        // Resuming makes the screen fetch its gift states again, and the tile's label then comes
        // from the server.
        gifts.pause().resume();   // back from the messenger
        waitFor(() -> gifts.get().findViewById(R.id.gift_progressBar).getVisibility() != View.VISIBLE);
        assertEquals("دریافت شده", text(gifts.get(), R.id.freegift_txttelegram));
        telegram(gifts.get());
        // A second tap still opens the channel, but the assertion after it shows the gift is not
        // sent again.
        assertEquals("https://t.me/example_channel", shadowOf(gifts.get()).getNextStartedActivity().getDataString());
        // One request in total across both taps shows the gift was recorded once.
        assertEquals(1, giftsSent(requests));
    }

    @Test
    public void offlineAChannelTileOpensTheChannelOnceAndAsksForTheInternet() throws Exception {
        ShopActivity shop = openShop("09121000006").get();
        G.networkState = null;   // as when the app's process starts: no used-gifts answer yet
        // The click only queues the start of the gift screen, so the network can still be cut
        // before that screen is created.
        AppRun.click(shop.findViewById(R.id.shop_freeGift));
        ConnectivityManager network = (ConnectivityManager) shop.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the gift screen starts offline.
        shadowOf(network).setActiveNetworkInfo(null);
        FreeGiftActivity gifts = AppRun.follow(shop, FreeGiftActivity.class).get();
        while (shadowOf(gifts).getNextStartedActivity() != null) ;
        telegram(gifts);
        assertEquals("org.telegram.messenger", shadowOf(gifts).getNextStartedActivity().getPackage());
        // A single messenger start and nothing more shows the channel opened once.
        assertEquals(null, shadowOf(gifts).getNextStartedActivity());
        // Exactly one snackbar, the request to turn on the internet, is expected.
        assertEquals("[لطفا اینترنت گوشی خود را روشن کنید]", snackbars(gifts).toString());
    }

    static String post(String path, String body, String token) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(AppRun.server.baseUrl() + path).openConnection();
        http.setDoOutput(true);
        // A body starting with a brace is sent as JSON, anything else as a form body, such as the
        // token request in friend.
        http.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        // A null token sends no Authorization header, as the account calls before sign-in need.
        if (token != null) http.setRequestProperty("Authorization", "bearer " + token);
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws IOException for an error status, so a refused call fails the test
        // instead of returning a body.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A friend registers on another phone with the invitation code, and buys a package the test pays if buys. */
    static void friend(String mobile, String invitation, boolean buys) throws Exception {
        // Registration needs an activation code first; the server issues it here, and the next
        // call reads it back through AppRun.server.
        post("/api/Account/RequestActivationCodeForNewUser", "{\"Mobile\":\"" + mobile + "\"}", null);
        post("/api/Account/RegisterWithInvitationCode", new JSONObject().put("Mobile", mobile).put("Password", "secret1")
                .put("ConfirmPassword", "secret1").put("ActivatingCode", AppRun.server.activationCode(mobile))
                .put("InvitationCode", invitation).toString(), null);
        // A friend who does not buy stops after registering.
        if (!buys) return;
        // A password grant on /Token gives the bearer token that the purchase request needs.
        String token = new JSONObject(post("/Token", "grant_type=password&username=" + mobile + "&password=secret1", null))
                .getString("access_token");
        // The purchase's Authority is marked paid on the test server directly, standing in for the
        // payment page.
        AppRun.server.markPaid(new JSONObject(post("/api/Purchase/RequestPurchase", "{\"PackageId\":\"1\"}", token))
                .getJSONObject("Data").getString("Authority"));
    }

    @Test
    public void theWebTileOpensTheLoginPageOverHttps() throws Exception {
        FreeGiftActivity gifts = freeGifts(openShop("09121000010").get()).get();
        AppRun.click(gifts.findViewById(R.id.freegift_web));
        // Only the scheme is checked, not the rest of the address.
        assertEquals("https", shadowOf(gifts).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void theInviteScreenShowsTheCodeAndTheFiguresAndSharesTheCode() throws Exception {
        FreeGiftActivity gifts = freeGifts(openShop("09121000007").get()).get();
        AppRun.click(gifts.findViewById(R.id.freeGift_inviteFirend));
        ActivityController<InviteActivity> invite = AppRun.follow(gifts, InviteActivity.class);
        waitFor(() -> loaded(invite.get()));
        String code = text(invite.get(), R.id.inviteAct_inviteCode);
        // The invite code shown must be six characters long before it is handed to the friends.
        assertEquals(6, code.length());

        // One friend who registers and buys, and one who only registers, with the same code.
        friend("09121000008", code, true);
        friend("09121000009", code, false);
        // Resuming reloads the invite figures from the server after both friends have acted.
        invite.pause().resume();
        waitFor(() -> loaded(invite.get()));
        // Both registrations count as invitations; only the buying friend appears in the accepted
        // figure.
        assertEquals("2", text(invite.get(), R.id.inviteAct_totalInvitation));
        assertEquals("1", text(invite.get(), R.id.inviteAct_accepted));
        assertEquals("10", text(invite.get(), R.id.inviteAct_aye));

        AppRun.click(invite.get().findViewById(R.id.inviteAct_sendCode));
        // The share goes through a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(invite.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }
}
