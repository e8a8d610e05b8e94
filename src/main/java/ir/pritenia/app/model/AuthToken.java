/*
 * Read-only holder that Gson fills from the snake_case access_token and token_type keys; both read
 * null when missing.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class AuthToken {
    @SerializedName("access_token")
    String accessToken;

    @SerializedName("token_type")
    String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}
