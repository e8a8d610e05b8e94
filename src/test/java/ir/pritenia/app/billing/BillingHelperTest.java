/*
 * Tests the billing helper against a stub store service that is installed into the Robolectric
 * application. Before each test a fresh RSA key pair is made, and its public half goes to the
 * helper as Base64. The stub store signs the next purchase with whichever private key a test hands
 * to payNext, so the helper's signature check decides whether a purchase is accepted. Setup,
 * consumption and inventory queries all answer through callbacks that fill this class's fields,
 * and waitFor pumps the main looper until a field is set.
 */
package ir.pritenia.app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import storestub.StoreBillingService;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

    /**
     * The same SKU is passed to payNext and to the purchase flow, so the stub store pays exactly
     * the item that is bought.
     */
    static final String SKU = "Package100";

    Application app = RuntimeEnvironment.getApplication();
    KeyPair keys;
    StoreBillingService store;
    BillingHelper helper;
    BillingResult setupResult, purchaseResult, consumeResult, queryResult;
    Purchase purchase;
    Inventory inventory;

    @Before
    public void bindTheStore() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // The public key's getEncoded gives its standard X.509 form, and the helper receives that
        // as Base64 at the next step.
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        store = StoreBillingService.installIn(app);
        helper = new BillingHelper(app, Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        // The callback only stores the result; waitFor below blocks until it has arrived, because
        // setup binds to the store service asynchronously.
        helper.startSetup(result -> setupResult = result);
        waitFor(() -> setupResult != null);
    }

    void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of about 10 ms each, roughly five seconds, and idles the main
        // looper each round so that posted callbacks can run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked again, so a timeout fails here with "timed out" instead of a
        // later null dereference.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Launches the purchase flow and hands the store screen's answer back to the helper. */
    void buy(int resultCode) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 10001 must match the code given to handleActivityResult below, or the
        // helper would not recognise the answer.
        helper.launchPurchaseFlow(activity, SKU, 10001, (result, p) -> {
            purchaseResult = result;
            purchase = p;
        }, "payload-7");
        // The shadow records the IntentSender the helper started, and the saved intent of its
        // PendingIntent stands for the data the store screen returns.
        RoboIntentSender sender = (RoboIntentSender) shadowOf(activity).getLastIntentSenderRequest().intentSender;
        Intent answer = shadowOf(sender.getPendingIntent()).getSavedIntent();
        // The result code decides the outcome: RESULT_CANCELED gives a user-cancel result with no
        // purchase, and RESULT_OK passes the answer on to signature verification.
        assertTrue(helper.handleActivityResult(10001, resultCode, answer));
    }

    @Test
    public void setupAgainstTheStoreSucceeds() {
        assertTrue(setupResult.getMessage(), setupResult.isSuccess());
    }

    @Test
    public void unpaidPurchaseFailsWithoutPurchase() throws Exception {
        buy(Activity.RESULT_CANCELED);
        assertEquals(BillingHelper.BILLING_RESPONSE_RESULT_USER_CANCELED, purchaseResult.responseCode);
        assertNull(purchase);
    }

    @Test
    public void paidPurchaseIsVerifiedAndConsumed() throws Exception {
        // Signing with the private half of the key the helper holds lets verification succeed.
        store.payNext(SKU, keys.getPrivate());
        buy(Activity.RESULT_OK);
        assertTrue(purchaseResult.getMessage(), purchaseResult.isSuccess());
        assertEquals(SKU, purchase.getSku());
        assertEquals("payload-7", purchase.getDeveloperPayload());

        // After consumption a fresh inventory query must no longer list the SKU, which shows the
        // consume reached the store.
        helper.consumeAsync(purchase, (p, result) -> consumeResult = result);
        waitFor(() -> consumeResult != null);
        assertTrue(consumeResult.getMessage(), consumeResult.isSuccess());

        helper.queryInventoryAsync((result, inv) -> {
            queryResult = result;
            inventory = inv;
        });
        waitFor(() -> inventory != null);
        assertTrue(queryResult.getMessage(), queryResult.isSuccess());
        assertNull(inventory.getPurchase(SKU));
    }

    @Test
    public void purchaseSignedWithAnotherKeyIsRefused() throws Exception {
        // A new generator with no initialize call uses the provider's default key size; the key
        // pair is unrelated to the helper's public key.
        store.payNext(SKU, KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate());
        buy(Activity.RESULT_OK);
        assertEquals(BillingHelper.BILLING_VERIFICATION_FAILED, purchaseResult.responseCode);
        assertNull(purchase);
    }
}
