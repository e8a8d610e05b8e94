/*
 * Wraps the store's IInAppBillingService: startSetup binds it and checks in-app support, after
 * which launchPurchaseFlow, consumeAsync and queryInventoryAsync run one at a time, guarded by
 * asyncOperation through startAsync and endAsync. A purchase flow keeps its request code, item
 * type and listener until the activity passes its result to handleActivityResult, which checks the
 * signed purchase data with the public key. Consume and inventory calls run on a new thread
 * against the service captured at their start, then post their result to the main thread and end
 * the operation there. dispose unbinds and clears setup, so later calls throw.
 */
package ir.pritenia.app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * In-app billing v3 through the store app's billing service; this build's store is Myket.
 * Listeners are called on the main thread. One operation runs at a time (a purchase flow lasts
 * until handleActivityResult); starting another, or starting one before a successful setup,
 * throws BillingException.
 */
public class BillingHelper {
    /**
     * The bind intent names both the package and the action, so only that store app's billing
     * service is bound.
     */
    static final String STORE_PACKAGE = "ir.mservices.market";
    static final String BIND_ACTION = "ir.mservices.market.InAppBillingService.BIND";
    static final int API_VERSION = 3;
    static final String ITEM_TYPE_INAPP = "inapp";
    static final String ITEM_TYPE_SUBS = "subs";

    // The store's response codes
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    // This helper's own codes
    static final int BILLING_REMOTE_EXCEPTION = -1001;
    static final int BILLING_BAD_RESPONSE = -1002;
    static final int BILLING_VERIFICATION_FAILED = -1003;
    static final int BILLING_SEND_INTENT_FAILED = -1004;
    static final int BILLING_SUBSCRIPTIONS_NOT_AVAILABLE = -1005;

    private static final String TAG = "BillingHelper";

    private final Context context;
    private final String publicKey;
    /**
     * The worker threads of consumeAsync and queryInventoryAsync post through this, so endAsync
     * and their listeners run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    private ServiceConnection connection;
    private IInAppBillingService service;
    private boolean setupDone;
    private boolean subscriptionsSupported;
    // The running operation, null when none runs
    private String asyncOperation;
    /**
     * These are set only once a buy intent is in hand, and handleActivityResult reads them back; a
     * non-null purchaseListener is what marks a flow as pending.
     */
    private int purchaseRequestCode;
    private String purchaseItemType;
    private PurchaseFinishedListener purchaseListener;

    /**
     * base64PublicKey is the app's X.509 RSA public key in base64; purchases whose signature it does
     * not verify are refused.
     */
    public BillingHelper(Context context, String base64PublicKey) {
        // The application context keeps the binding from holding on to a caller's activity, and
        // dispose unbinds through the same context.
        this.context = context.getApplicationContext();
        this.publicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Binds the store's billing service and checks in-app billing v3. The listener gets a failure
     * when the store is missing, does not support v3 in-app items, or the call fails.
     */
    public void startSetup(final SetupFinishedListener listener) {
        // Android calls these on the main thread; the listener is called once the support check
        // has run, whether it passed or not.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                BillingResult result = checkBillingSupported();
                logDebug("Setup finished: " + result);
                listener.onSetupFinished(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // setupDone drops with the connection, so startAsync throws until a new
                // onServiceConnected passes the check again.
                service = null;
                setupDone = false;
            }
        };
        Intent intent = new Intent(BIND_ACTION).setPackage(STORE_PACKAGE);
        boolean bound;
        try {
            // A missing store makes bindService return false, and a refused binding throws
            // SecurityException, which is handled the same way; in both cases the listener is
            // called at once, inside startSetup.
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            listener.onSetupFinished(new BillingResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    private BillingResult checkBillingSupported() {
        try {
            String packageName = context.getPackageName();
            // In-app support decides setup; subscription support is only recorded, so a store
            // without it still sets up and launch refuses subs items later.
            int response = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new BillingResult(response, "Error checking for billing v3 support.");
            }
            subscriptionsSupported = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_SUBS) == BILLING_RESPONSE_RESULT_OK;
            setupDone = true;
            return new BillingResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
        } catch (RemoteException e) {
            return new BillingResult(BILLING_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
        }
    }

    public boolean isSubscriptionSupported() {
        return subscriptionsSupported;
    }

    /**
     * Opens the store's buy screen for an in-app item. Its answer comes back through the activity's
     * onActivityResult, which must hand it to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   PurchaseFinishedListener listener, String developerPayload) throws BillingException {
        launch(act, sku, ITEM_TYPE_INAPP, null, requestCode, listener, developerPayload);
    }

    /**
     * As launchPurchaseFlow; with oldSkus set, the new subscription replaces those (billing v5).
     */
    public void launchSubscriptionPurchaseFlow(Activity act, String sku, String itemType, List<String> oldSkus, int requestCode,
                                               PurchaseFinishedListener listener, String developerPayload) throws BillingException {
        launch(act, sku, itemType, oldSkus, requestCode, listener, developerPayload);
    }

    private void launch(Activity act, String sku, String itemType, List<String> oldSkus, int requestCode,
                        PurchaseFinishedListener listener, String developerPayload) throws BillingException {
        // This comes first so that a throw changes no state; from here every path must end the
        // operation, either through endAsync below or later in handleActivityResult.
        startAsync("launchPurchaseFlow");
        BillingResult failure;
        if (ITEM_TYPE_SUBS.equals(itemType) && !subscriptionsSupported) {
            failure = new BillingResult(BILLING_SUBSCRIPTIONS_NOT_AVAILABLE, "Subscriptions are not available.");
        } else try {
            // The replace call is given version 5 rather than API_VERSION.
            Bundle answer = oldSkus == null
                    ? service.getBuyIntent(API_VERSION, context.getPackageName(), sku, itemType, developerPayload)
                    : service.getBuyIntentToReplaceSkus(5, context.getPackageName(), oldSkus, sku, itemType, developerPayload);
            int response = responseCodeOf(answer);
            // BUY_INTENT is read only on an OK answer; any other answer, or an OK one without the
            // intent, leads to the failure below.
            PendingIntent buyIntent = response == BILLING_RESPONSE_RESULT_OK ? answer.getParcelable("BUY_INTENT") : null;
            if (buyIntent != null) {
                purchaseRequestCode = requestCode;
                purchaseItemType = itemType;
                purchaseListener = listener;
                // Returns with the operation still open; it is closed when handleActivityResult
                // sees this request code.
                act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            // An OK code without an intent becomes BILLING_BAD_RESPONSE; otherwise the store's
            // code is kept, so for example 7 is reported as Item Already Owned.
            failure = new BillingResult(response == BILLING_RESPONSE_RESULT_OK ? BILLING_BAD_RESPONSE : response,
                    "Unable to buy item " + sku + ".");
        } catch (IntentSender.SendIntentException e) {
            // The listener was already stored; clearing it keeps handleActivityResult from
            // treating a later result with this request code as the flow's.
            purchaseListener = null;
            failure = new BillingResult(BILLING_SEND_INTENT_FAILED, "Failed to send the buy intent.");
        } catch (RemoteException e) {
            failure = new BillingResult(BILLING_REMOTE_EXCEPTION, "RemoteException while launching the purchase flow.");
        }
        // The operation is ended before the listener runs, so the listener may start another
        // operation.
        endAsync();
        listener.onPurchaseFinished(failure, null);
    }

    /**
     * Returns false for a request code other than the running purchase flow's. Otherwise the
     * listener gets the Purchase when the store answered OK with purchase data whose signature the
     * public key verifies, or else a failure and no Purchase.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // After dispose, or once a result has been handled, purchaseListener is null and every
        // result is refused.
        if (purchaseListener == null || requestCode != purchaseRequestCode) return false;
        PurchaseFinishedListener listener = purchaseListener;
        // Cleared before the listener is called, so a repeated delivery returns false and the
        // listener can start a new operation.
        purchaseListener = null;
        endAsync();

        // With no data, RESULT_OK becomes BILLING_BAD_RESPONSE and anything else a user cancel;
        // with data, the code comes from its extras, where a missing code counts as OK.
        int response = data != null ? responseCodeOf(data.getExtras())
                : resultCode == Activity.RESULT_OK ? BILLING_BAD_RESPONSE : BILLING_RESPONSE_RESULT_USER_CANCELED;
        // The store's OK counts only if the activity also returned RESULT_OK; for example, code 0
        // with RESULT_CANCELED is reported as a cancel.
        if (response == BILLING_RESPONSE_RESULT_OK && resultCode != Activity.RESULT_OK) {
            response = BILLING_RESPONSE_RESULT_USER_CANCELED;
        }
        BillingResult result;
        Purchase purchase = null;
        String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
        // The checks run in order: response code, presence of data and signature, signature, then
        // JSON; the first that fails sets the result, and no Purchase is made.
        if (response != BILLING_RESPONSE_RESULT_OK) {
            result = new BillingResult(response, "Purchase failed.");
        } else if (json == null || signature == null) {
            result = new BillingResult(BILLING_BAD_RESPONSE, "The store sent no purchase data.");
        } else if (!verify(json, signature)) {
            result = new BillingResult(BILLING_VERIFICATION_FAILED, "Signature verification failed.");
        } else try {
            // The item type comes from the launch call, since the purchase JSON is not read for
            // it.
            purchase = new Purchase(purchaseItemType, json);
            result = new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success");
        } catch (JSONException e) {
            result = new BillingResult(BILLING_BAD_RESPONSE, "Failed to parse purchase data.");
        }
        logDebug("Purchase finished: " + result + ", purchase: " + purchase);
        listener.onPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * Consumes an in-app purchase in the store, off the main thread.
     */
    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) throws BillingException {
        startAsync("consume");
        // Captured on the calling thread, so the worker keeps this reference even if dispose
        // clears the field meanwhile.
        final IInAppBillingService store = service;
        new Thread(() -> {
            BillingResult result;
            try {
                int response = store.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
                result = new BillingResult(response, "Consuming " + purchase.getSku());
            } catch (RemoteException e) {
                result = new BillingResult(BILLING_REMOTE_EXCEPTION, "RemoteException while consuming.");
            }
            final BillingResult done = result;
            logDebug("Consume finished: " + done);
            // endAsync runs here, together with the listener, rather than on the worker thread.
            mainHandler.post(() -> {
                endAsync();
                listener.onConsumeFinished(purchase, done);
            });
        }).start();
    }

    /**
     * Fills an Inventory with the owned in-app purchases, off the main thread. Purchases whose
     * signature the public key does not verify are left out.
     */
    public void queryInventoryAsync(final QueryInventoryListener listener) throws BillingException {
        startAsync("refresh inventory");
        final IInAppBillingService store = service;
        new Thread(() -> {
            // Filled on the worker thread; if a page fails, the listener still gets whatever the
            // earlier pages added.
            Inventory inventory = new Inventory();
            BillingResult result;
            try {
                int response = queryPurchases(store, inventory);
                result = new BillingResult(response, "Querying owned items");
            } catch (RemoteException e) {
                result = new BillingResult(BILLING_REMOTE_EXCEPTION, "RemoteException while refreshing inventory.");
            }
            final BillingResult done = result;
            mainHandler.post(() -> {
                endAsync();
                listener.onQueryInventoryFinished(done, inventory);
            });
        }).start();
    }

    private int queryPurchases(IInAppBillingService store, Inventory inventory) throws RemoteException {
        String continuationToken = null;
        // Each call asks for the page after continuationToken, which is null for the first page,
        // and a page without a token ends the loop; for example, a first page with token "a" and a
        // second page with none make two calls.
        do {
            Bundle answer = store.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
            int response = responseCodeOf(answer);
            if (response != BILLING_RESPONSE_RESULT_OK) return response;
            List<String> jsons = answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            List<String> signatures = answer.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The two lists pair up by index, so a missing list or a length mismatch fails the
            // whole query.
            if (jsons == null || signatures == null || jsons.size() != signatures.size()) return BILLING_BAD_RESPONSE;
            for (int i = 0; i < jsons.size(); i++) {
                // A purchase whose signature fails is skipped, not reported as an error.
                if (!verify(jsons.get(i), signatures.get(i))) continue;
                try {
                    inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, jsons.get(i)));
                } catch (JSONException e) {
                    // One unparsable purchase ends the query with BILLING_BAD_RESPONSE and leaves
                    // the earlier ones in the inventory.
                    return BILLING_BAD_RESPONSE;
                }
            }
            continuationToken = answer.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * Unbinds the store's service. Results still on their way are delivered; the callers drop them.
     */
    public void dispose() {
        // With setupDone false, startAsync throws for any later operation; with purchaseListener
        // null, handleActivityResult returns false.
        setupDone = false;
        purchaseListener = null;
        // connection is null before startSetup and after a first dispose, so dispose can be called
        // more than once.
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                // not bound
            }
            connection = null;
        }
        service = null;
    }

    /**
     * SHA1withRSA over the purchase JSON, checked with the public key. Any malformed key or
     * signature counts as not verified.
     */
    private boolean verify(String signedData, String signature) {
        try {
            // The key is decoded and parsed on every call; a bad base64 key or signature throws
            // and lands in the catch.
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            check.update(signedData.getBytes(StandardCharsets.UTF_8));
            if (check.verify(Base64.decode(signature, Base64.DEFAULT))) return true;
        } catch (Exception e) {
            logDebug("Signature check: " + e);
        }
        // Logged as a warning whatever debugLogging is, both for a mismatch and for any exception.
        Log.w(TAG, "Purchase signature does not match the public key: " + signedData);
        return false;
    }

    /**
     * A missing RESPONSE_CODE means OK; a missing bundle or a code that is not a number is a bad
     * response.
     */
    private static int responseCodeOf(Bundle answer) {
        // A null bundle is mapped to an empty string, which is not a Number and so gives
        // BILLING_BAD_RESPONSE; any Number, such as an Integer or a Long, is turned into its int
        // value.
        Object code = answer == null ? "" : answer.get("RESPONSE_CODE");
        if (code == null) return BILLING_RESPONSE_RESULT_OK;
        return code instanceof Number ? ((Number) code).intValue() : BILLING_BAD_RESPONSE;
    }

    private void startAsync(String operation) throws BillingException {
        // The setup check comes first, so before setup a busy helper also reports billing
        // unavailable.
        if (!setupDone) {
            throw new BillingException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Can't " + operation + ": billing is not set up.");
        }
        if (asyncOperation != null) {
            throw new BillingException(BILLING_RESPONSE_RESULT_DEVELOPER_ERROR,
                    "Can't " + operation + ": another async operation (" + asyncOperation + ") is in progress.");
        }
        // The name is kept only for the busy message shown to the next caller.
        asyncOperation = operation;
    }

    private void endAsync() {
        asyncOperation = null;
    }

    private void logDebug(String message) {
        if (debugLogging) Log.d(TAG, message);
    }

    /**
     * Non-negative codes are the store's and negative ones this helper's; any other code is
     * printed with ":Unknown", so for example 42 gives "42:Unknown".
     */
    public static String getResponseDescription(int code) {
        switch (code) {
            case 0: return "OK";
            case 1: return "User Canceled";
            case 2: return "Service Unavailable";
            case 3: return "Billing Unavailable";
            case 4: return "Item Unavailable";
            case 5: return "Developer Error";
            case 6: return "Error";
            case 7: return "Item Already Owned";
            case 8: return "Item Not Owned";
            case BILLING_REMOTE_EXCEPTION: return "Remote Exception";
            case BILLING_BAD_RESPONSE: return "Bad Response";
            case BILLING_VERIFICATION_FAILED: return "Purchase Signature Verification Failed";
            case BILLING_SEND_INTENT_FAILED: return "Send Intent Failed";
            case BILLING_SUBSCRIPTIONS_NOT_AVAILABLE: return "Subscriptions Not Available";
            default: return code + ":Unknown";
        }
    }

    /**
     * Called on the main thread, except when startSetup cannot bind and calls it directly on its
     * caller's thread.
     */
    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    /**
     * Gets a null Purchase on every failure; for launch failures it is called on the launching
     * thread, and from handleActivityResult on that method's caller's thread.
     */
    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }
}
