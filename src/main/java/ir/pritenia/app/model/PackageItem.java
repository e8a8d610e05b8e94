/*
 * Read-only Gson target describing one package with id, sku, title, description, price, offPrice
 * and an active flag.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class PackageItem {

    @SerializedName("Description")
    String description;

    public String getDescription() {
        return description;
    }

    @SerializedName("Id")
    String id;

    public String getId() {
        return id;
    }

    /**
     * Both prices are primitive ints, so a missing key reads 0; a missing IsActive likewise reads
     * false.
     */
    @SerializedName("OffPrice")
    int offPrice;

    public int getOffPrice() {
        return offPrice;
    }

    @SerializedName("Price")
    int price;

    public int getPrice() {
        return price;
    }

    @SerializedName("Sku")
    String sku;

    public String getSku() {
        return sku;
    }

    @SerializedName("Title")
    String title;

    public String getTitle() {
        return title;
    }

    @SerializedName("IsActive")
    boolean active;

    public boolean isActive() {
        return active;
    }
}
