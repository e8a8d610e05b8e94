/*
 * Read-only Gson target holding an invitation code and three counts taken from keys prefixed
 * Invitation.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class InvitationInfo {

    /**
     * All three counts are boxed Integers, so a missing key gives null, and unboxing that null
     * into an int throws NullPointerException.
     */
    @SerializedName("InvitationAyehCount")
    Integer ayehCount;

    public Integer getAyehCount() {
        return ayehCount;
    }

    @SerializedName("InvitationCode")
    String invitationCode;

    public String getInvitationCode() {
        return invitationCode;
    }

    @SerializedName("InvitationPurchasedCount")
    Integer purchasedCount;

    public Integer getPurchasedCount() {
        return purchasedCount;
    }

    @SerializedName("InvitationWaitingForPurchaseCount")
    Integer waitingForPurchaseCount;

    public Integer getWaitingForPurchaseCount() {
        return waitingForPurchaseCount;
    }
}
