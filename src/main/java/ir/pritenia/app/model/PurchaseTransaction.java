/*
 * Read-only Gson target for one purchase transaction: package, amount, status, reference and URL
 * fields plus user identifiers, all filled from capitalized JSON keys.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class PurchaseTransaction {

    @SerializedName("Authority")
    String authority;

    /**
     * Primitive int, so a missing AyahAmount reads 0, which can't be told apart from a real zero.
     */
    @SerializedName("AyahAmount")
    int ayahAmount;

    @SerializedName("CallbackUrl")
    String callbackUrl;

    /**
     * Both dates arrive and stay as raw strings; nothing here parses or compares them.
     */
    @SerializedName("CreatedDate")
    String createdDate;

    @SerializedName("LastModifiedDate")
    String lastModifiedDate;

    @SerializedName("PackageCode")
    String packageCode;

    @SerializedName("PackageId")
    String packageId;

    @SerializedName("PurchaseUrl")
    String purchaseUrl;

    @SerializedName("RefId")
    String refId;

    /**
     * Status is a primitive int defaulting to 0, while StatusCode is a separate string that stays
     * null when absent; the two are filled independently.
     */
    @SerializedName("Status")
    int status;

    @SerializedName("StatusCode")
    String statusCode;

    @SerializedName("UserMobile")
    String userMobile;

    @SerializedName("UserNationalCode")
    String userNationalCode;

    public String getAuthority() {
        return authority;
    }

    public int getAyahAmount() {
        return ayahAmount;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public String getRefId() {
        return refId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserNationalCode() {
        return userNationalCode;
    }
}
