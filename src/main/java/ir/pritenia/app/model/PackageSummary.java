/*
 * Gson target bundling a list of PackageItem objects with two boxed totals.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageSummary {
    /**
     * Any missing key leaves its field null, including the list, so callers must check before
     * iterating.
     */
    @SerializedName("AllActivePackages")
    List<PackageItem> allActivePackages;
    @SerializedName("AyehCount")
    Integer ayehCount;
    @SerializedName("SumOfTekenGifts")
    Integer sumOfGifts;

    public List<PackageItem> getAllActivePackages() {
        return allActivePackages;
    }

    public Integer getAyehCount() {
        return ayehCount;
    }

    public Integer getSumOfGifts() {
        return sumOfGifts;
    }
}
