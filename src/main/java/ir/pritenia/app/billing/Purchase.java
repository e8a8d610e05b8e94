/*
 * Holds one store purchase: the item type that BillingHelper passes in, the raw purchase JSON kept
 * for toString, and the product id, purchase token and developer payload, each read from the JSON
 * once in the constructor.
 */
package ir.pritenia.app.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String itemType;
    private final String sku;
    private final String token;
    private final String developerPayload;
    private final String json;

    /**
     * json is the store's INAPP_PURCHASE_DATA, whose signature BillingHelper has checked; the
     * constructor throws JSONException if it is not a JSON object.
     */
    public Purchase(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        JSONObject jo = new JSONObject(json);
        // optString gives an empty string for a missing field rather than throwing, so only JSON
        // that is not an object fails.
        sku = jo.optString("productId");
        token = jo.optString("purchaseToken");
        developerPayload = jo.optString("developerPayload");
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + json;
    }
}
