/*
 * Wraps the JSON text of one product's details. The text is parsed once in the constructor to pull
 * out the product id, and the raw string is kept for toString.
 */
package ir.pritenia.app.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String productId;
    private final String json;

    public SkuDetails(String inAppPurchaseData, String json) throws JSONException {
        this.json = json;
        // Throws JSONException if the text is not a JSON object. A missing productId yields an
        // empty string through optString.
        JSONObject jo = new JSONObject(this.json);
        productId = jo.optString("productId");
        jo.optString("type");
        jo.optString("price");
        jo.optLong("price_amount_micros");
        jo.optString("price_currency_code");
        jo.optString("title");
        jo.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
