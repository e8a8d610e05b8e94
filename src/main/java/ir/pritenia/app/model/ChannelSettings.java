/*
 * Read-only set of eight per-channel boolean flags filled by Gson from capitalized keys; it has no
 * setters, so values change only by deserializing again.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class ChannelSettings {
    /**
     * Primitive booleans: any key missing from the JSON leaves its flag false rather than null.
     */
    @SerializedName("MobileProfile")
    boolean mobileProfile;

    @SerializedName("WebProfile")
    boolean webProfile;

    @SerializedName("Telegram")
    boolean telegram;

    @SerializedName("Eita")
    boolean eita;

    @SerializedName("Soroush")
    boolean soroush;

    @SerializedName("Bale")
    boolean bale;

    @SerializedName("Instagram")
    boolean instagram;

    @SerializedName("Myket")
    boolean myket;

    public boolean isBale() {
        return bale;
    }

    public boolean isEita() {
        return eita;
    }

    public boolean isInstagram() {
        return instagram;
    }

    public boolean isMobileProfile() {
        return mobileProfile;
    }

    public boolean isMyket() {
        return myket;
    }

    public boolean isSoroush() {
        return soroush;
    }

    public boolean isTelegram() {
        return telegram;
    }

    public boolean isWebProfile() {
        return webProfile;
    }
}
