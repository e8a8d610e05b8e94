/*
 * Gson-mapped reply carrying a success flag and an integer payload.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class ApiResult {

    @SerializedName("Success")
    Boolean success;

    @SerializedName("Data")
    Integer data;

    /**
     * Widens the Integer field to Object, so callers must cast it back.
     */
    public Object getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }
}
