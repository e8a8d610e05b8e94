/*
 * Tests the store purchase screens reached after ShopTest.completeProfile, with a billing-service
 * stub in place of the store app. Before each test the stub is installed and a fresh RSA key pair
 * is made; its public half goes to the test server, and its private half goes to store.payNext
 * when a test wants the next purchase paid. In each test, storeShop or a direct build opens a
 * payment screen, buyFirstPackage captures the store's answer without delivering it, and
 * storeAnswers delivers it through the pause, result, resume cycle. Tests then check the credit,
 * the pending-purchase table and the stub's own purchase list.
 */
package ir.pritenia.app.shop;

import static ir.pritenia.app.AppRun.text;
import static ir.pritenia.app.shop.ShopTest.loaded;
import static ir.pritenia.app.shop.ShopTest.tapRow;
import static ir.pritenia.app.shop.ShopTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.activities.BazarPaymentActivity;
import ir.pritenia.app.activities.MyketPaymentActivity;
import ir.pritenia.app.activities.MyketTestActivity;
import ir.pritenia.app.activities.ShopActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import storestub.StoreBillingService;

/** The store's in-app purchase, reached from the shop as a user with an incomplete profile reaches it. */
@RunWith(RobolectricTestRunner.class)
public class StorePaymentTest extends ServerTest {

    /**
     * The billing-service stub installed for this test, through which tests queue paid purchases
     * and read what is still unconsumed.
     */
    StoreBillingService store;
    /**
     * A new RSA key pair for each test; nothing carries over between tests.
     */
    KeyPair keys;

    @Before
    public void storeAndKey() throws Exception {
        // The stub is installed before any payment screen exists, so each screen binds to it on
        // creation.
        store = StoreBillingService.installIn(RuntimeEnvironment.getApplication());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key is used for speed; the size only has to match between the stub and the
        // server.
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        // The server gets the public key as Base64 of its encoded form.
        AppRun.server.setStorePublicKey(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
    }

    /** The store screen the shop leads to after the profile, with its packages loaded. */
    static ActivityController<BazarPaymentActivity> storeShop(ActivityController<ShopActivity> shop) {
        Intent next = ShopTest.completeProfile(shop.get());
        // setup runs create, start and resume with the profile screens' intent, as if the teacher
        // screen had launched it.
        ActivityController<BazarPaymentActivity> bazar = Robolectric.buildActivity(BazarPaymentActivity.class, next).setup();
        waitFor(() -> loaded(bazar.get()));
        return bazar;
    }

    /** Taps the first package, confirms both dialogs and returns the store buy screen's answer. */
    static Intent buyFirstPackage(Activity bazar) {
        tapRow(bazar, 0);
        // Both dialogs use the same button id, so each click goes to whichever dialog is newest at
        // that moment.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.errorShop_shop));   // DialogErrorShop
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.errorShop_shop));   // DialogCompleteShop
        // The buy screen is started through an IntentSender, so the test waits until the screen
        // has asked for one.
        waitFor(() -> shadowOf(bazar).getLastIntentSenderRequest() != null);
        RoboIntentSender sender = (RoboIntentSender) shadowOf(bazar).getLastIntentSenderRequest().intentSender;
        // The pending intent carries the stub's answer; it is returned undelivered so the test can
        // adjust the server first.
        return shadowOf(sender.getPendingIntent()).getSavedIntent();
    }

    /** The store screen closes with its answer: the shop gets the result and resumes, as Android orders it. */
    static void storeAnswers(ActivityController<? extends Activity> bazar, int resultCode, Intent answer) {
        bazar.pause();
        // 10001 is the request code the answer is delivered under.
        shadowOf(bazar.get()).callOnActivityResult(10001, resultCode, answer);
        bazar.resume();
    }

    @Test
    public void aPurchaseTheStoreLeavesUnpaidShowsTheErrorAndStoresNothing() throws Exception {
        ActivityController<BazarPaymentActivity> bazar = storeShop(ShopTest.openShop("09122000001"));
        // RESULT_CANCELED with the store's answer stands for a purchase left unpaid.
        storeAnswers(bazar, Activity.RESULT_CANCELED, buyFirstPackage(bazar.get()));
        waitFor(() -> loaded(bazar.get()));

        assertEquals("Error: مشکلی در هنگام خرید پیش آمده است",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A cancelled purchase leaves no row in the pending store-purchase table.
        assertEquals(0, new DatabaseHelper(bazar.get()).getTableCount(G.bazarPurchaseTable));
    }

    @Test
    public void aPurchaseTheTestPaidIsConsumedValidatedAndRaisesTheCredit() throws Exception {
        ActivityController<ShopActivity> shop = ShopTest.openShop("09122000002");
        ActivityController<BazarPaymentActivity> bazar = storeShop(shop);
        // Called before the tap, so the stub pays the next purchase with the private key.
        store.payNext("verses_50", keys.getPrivate());
        Intent answer = buyFirstPackage(bazar.get());
        // The purchase token is marked paid before the answer is delivered, so the screen's
        // validation call succeeds.
        AppRun.server.markPaid(new JSONObject(answer.getStringExtra("INAPP_PURCHASE_DATA")).getString("purchaseToken"));
        storeAnswers(bazar, Activity.RESULT_OK, answer);
        // The screen finishes itself once the server has validated the purchase.
        waitFor(() -> bazar.get().isFinishing());

        assertEquals(0, new DatabaseHelper(bazar.get()).getTableCount(G.bazarPurchaseTable));
        // An empty unconsumed list shows the screen consumed the purchase with the store.
        assertTrue(store.getPurchases(3, "ir.pritenia.app", "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST").isEmpty());
        // Resuming the shop reloads its credit, which rises from the new user's 100 to 150.
        shop.pause().resume();
        waitFor(() -> loaded(shop.get()));
        assertEquals("150", text(shop.get(), R.id.shop_credit));
    }

    @Test
    public void aPurchaseTheServerDoesNotValidateStaysStoredForTheRetry() throws Exception {
        ActivityController<BazarPaymentActivity> bazar = storeShop(ShopTest.openShop("09122000003"));
        RecyclerView list = bazar.get().findViewById(R.id.shop_recycle);
        // The current adapter is kept, because the reload after resume swaps in a new one, and
        // that swap is the signal waited for.
        RecyclerView.Adapter<?> before = list.getAdapter();
        // The token is never marked paid here, so the server refuses to validate.
        store.payNext("verses_50", keys.getPrivate());
        storeAnswers(bazar, Activity.RESULT_OK, buyFirstPackage(bazar.get()));
        waitFor(() -> list.getAdapter() != before);   // the list the resume reloads
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialogActivation_ok) != null);   // DialogErrorBazar

        // Unlike the validated case, the screen stays open with its error dialog.
        assertTrue(!bazar.get().isFinishing());
        assertEquals(1, new DatabaseHelper(bazar.get()).getSelections(G.userId).size());   // consumed, kept to report again
    }

    @Test
    public void myketsShopReportsAgainWhenTheServerRefusedAndThenRaisesTheCredit() throws Exception {
        ActivityController<ShopActivity> shop = ShopTest.openShop("09122000004");
        ShopTest.completeProfile(shop.get());
        // Built without an intent, unlike storeShop, which replays the intent from the profile
        // screens.
        ActivityController<MyketPaymentActivity> myket = Robolectric.buildActivity(MyketPaymentActivity.class).setup();
        waitFor(() -> loaded(myket.get()));
        RecyclerView list = myket.get().findViewById(R.id.shop_recycle);
        RecyclerView.Adapter<?> before = list.getAdapter();
        store.payNext("verses_50", keys.getPrivate());
        Intent answer = buyFirstPackage(myket.get());
        // The first report is refused because the token has not been marked paid yet.
        storeAnswers(myket, Activity.RESULT_OK, answer);
        waitFor(() -> list.getAdapter() != before);   // the list the resume reloads
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialogActivation_ok) != null);   // DialogErrorBazar
        // The refused purchase is kept locally for a later report.
        assertEquals(1, new DatabaseHelper(myket.get()).getSelections(G.userId).size());

        // Marking the token paid only now lets the retry started by the dialog's button succeed.
        AppRun.server.markPaid(new JSONObject(answer.getStringExtra("INAPP_PURCHASE_DATA")).getString("purchaseToken"));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogActivation_ok));
        // Finishing after the button shows the retried report was accepted.
        waitFor(() -> myket.get().isFinishing());
        // The stored row is removed once the server accepts it.
        assertEquals(0, new DatabaseHelper(myket.get()).getTableCount(G.bazarPurchaseTable));
        shop.pause().resume();
        waitFor(() -> loaded(shop.get()));
        assertEquals("150", text(shop.get(), R.id.shop_credit));
    }

    @Test
    public void withoutTheStoreAppTheStoreShopShowsTheConnectionDialog() throws Exception {
        // Binding to the billing action now fails, so the screen behaves as if the store app were
        // not installed.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(StoreBillingService.BIND_ACTION);
        // Only registration is needed; the screen is opened directly, without the shop.
        AppRun.register("09122000005");
        BazarPaymentActivity bazar = Robolectric.buildActivity(BazarPaymentActivity.class).setup().get();
        waitFor(() -> loaded(bazar));
        // The connection dialog's retry button is present.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialErrorBC_retry));
        // No adapter is set, so no package list was built without the store.
        assertNull(((RecyclerView) bazar.findViewById(R.id.shop_recycle)).getAdapter());
    }

    @Test
    public void theStoreTestScreenListsThePackagesAndItsPlaceholderKeyRefusesAPaidPurchase() throws Exception {
        ShopTest.completeProfile(ShopTest.openShop("09122000006").get());
        ActivityController<MyketTestActivity> test = Robolectric.buildActivity(MyketTestActivity.class).setup();
        RecyclerView list = test.get().findViewById(R.id.shop_recycle);
        // This screen has no progress bar to wait on, so the wait is for its adapter instead.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());

        store.payNext("verses_50", keys.getPrivate());
        storeAnswers(test, Activity.RESULT_OK, buyFirstPackage(test.get()));
        // The screen's own key cannot verify the stub's signature, so a paid purchase ends in this
        // error.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("Error: Error purchasing: "));
        // The purchase stays in the stub's list, unconsumed, after the refusal.
        assertEquals(1, store.getPurchases(3, "ir.pritenia.app", "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST").size());
    }
}
