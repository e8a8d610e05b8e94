/*
 * Gson-mapped reply envelope whose capitalized JSON keys fill read-only fields; success is boxed,
 * so it reads null when its key is absent.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("Code")
    String code;

    @SerializedName("Success")
    Boolean success;

    @SerializedName("Message")
    String message;

    /**
     * Typed as Object, so Gson fills it with maps, lists, strings or Double numbers rather than a
     * specific model class.
     */
    @SerializedName("Data")
    Object data;

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }
}
