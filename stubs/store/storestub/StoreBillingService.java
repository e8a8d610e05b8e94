// Stand-in for the store app's in-app billing service (IInAppBillingService v3): answers unpaid unless a test calls payNext.
package storestub;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

/**
 * Billing v3 for in-app items only; subscriptions are unsupported. The buy intent stands for the
 * store's buy screen: it carries the extras that screen would return (RESPONSE_CODE, and for a
 * paid purchase INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE), to be handed to
 * BillingHelper.handleActivityResult. Without payNext the answer is USER_CANCELED and nothing is
 * owned.
 */
public class StoreBillingService extends IInAppBillingService.Stub {
    public static final String BIND_ACTION = "ir.mservices.market.InAppBillingService.BIND";
    private static final String PACKAGE = "ir.mservices.market";

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ERROR = 6;
    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    private final Context context;
    // sku -> the key that signs its next purchase
    private final Map<String, PrivateKey> paidNext = new HashMap<>();
    // purchase token -> {sku, purchase JSON, signature}, until consumed
    private final Map<String, String[]> owned = new LinkedHashMap<>();
    private int orders;

    private StoreBillingService(Context context) {
        this.context = context;
    }

    /** Makes this stand-in the service that a bindService for the store's billing intent reaches. */
    public static StoreBillingService installIn(Application application) {
        StoreBillingService store = new StoreBillingService(application);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND_ACTION).setPackage(PACKAGE),
                new ComponentName(PACKAGE, StoreBillingService.class.getName()), store);
        return store;
    }

    /** The next buy of sku is paid: its purchase is signed with key and owned until consumed. */
    public synchronized void payNext(String sku, PrivateKey key) {
        paidNext.put(sku, key);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
    }

    /** BillingHelper asks for no item details; this stand-in knows none. */
    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        for (String[] purchase : owned.values())
            if (purchase[0].equals(sku)) return response(ITEM_ALREADY_OWNED);
        int order = ++orders;
        Intent screenAnswer = new Intent("storestub.BUY");
        PrivateKey key = paidNext.remove(sku);
        if (key == null) {
            screenAnswer.putExtra("RESPONSE_CODE", USER_CANCELED);
        } else try {
            String token = UUID.randomUUID().toString();
            String json = new JSONObject()
                    .put("orderId", "stub-order-" + order)
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", developerPayload)
                    .put("purchaseToken", token)
                    .toString();
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(key);
            signer.update(json.getBytes(UTF_8));
            String signature = Base64.getEncoder().encodeToString(signer.sign());
            owned.put(token, new String[]{sku, json, signature});
            screenAnswer.putExtra("RESPONSE_CODE", OK)
                    .putExtra("INAPP_PURCHASE_DATA", json)
                    .putExtra("INAPP_DATA_SIGNATURE", signature);
        } catch (JSONException | GeneralSecurityException e) {
            return response(ERROR);
        }
        Bundle answer = response(OK);
        // A request code of its own per order, or the system would hand back the first order's intent.
        answer.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, order, screenAnswer, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        // Every owned item comes back in one answer with no INAPP_CONTINUATION_TOKEN, and type and
        // continuationToken are ignored. The billing v3 service can instead split a long list
        // across pages and take the token to fetch the next one.
        Bundle answer = response(OK);
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> jsons = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String[] purchase : owned.values()) {
            skus.add(purchase[0]);
            jsons.add(purchase[1]);
            signatures.add(purchase[2]);
        }
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", jsons);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
    }

    /** Replacing subscriptions: none are supported. */
    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
        return response(BILLING_UNAVAILABLE);
    }

    private static Bundle response(int code) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        return answer;
    }
}
