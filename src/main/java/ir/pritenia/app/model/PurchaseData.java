/*
 * Sku and purchase-token pair with getters only, set through its two-argument constructor; Gson
 * maps it under the Sku and PurchaseToken keys.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class PurchaseData {
    @SerializedName("Sku")
    String sku;
    @SerializedName("PurchaseToken")
    String purchaseToken;

    public PurchaseData(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }
}
