/*
 * In-memory store of SKU details and purchases, each kept in a map keyed by product id. The
 * package-private add methods fill it, and callers query it by SKU or by item type.
 */
package ir.pritenia.app.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    // SKU details keyed by product id
    Map<String, SkuDetails> skus;
    Map<String, Purchase> purchases;

    Inventory() {
        skus = new HashMap<>();
        purchases = new HashMap<>();
    }

    List<String> getPurchasedSkus(String itemType) {
        List<String> result = new ArrayList<String>();
        // Scans every purchase, so the order of the result follows HashMap iteration and is
        // unspecified.
        for (Purchase p : purchases.values()) {
            if (p.getItemType().equals(itemType)) result.add(p.getSku());
        }
        return result;
    }

    void addPurchase(Purchase p) {
        // A later purchase with the same SKU replaces the earlier one.
        purchases.put(p.getSku(), p);
    }

    void addSkuDetails(SkuDetails d) {
        skus.put(d.getProductId(), d);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
