/*
 * Read-only Gson target for one plan: title, description, price, and featured and active flags.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class PlanInfo {

    @SerializedName("Title")
    String title;

    @SerializedName("Description")
    String description;

    /**
     * Primitives, so a missing Price reads 0 and missing flags read false.
     */
    @SerializedName("Price")
    int price;

    @SerializedName("IsFeatured")
    boolean featured;

    @SerializedName("IsActive")
    boolean active;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFeatured() {
        return featured;
    }
}
