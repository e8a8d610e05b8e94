/*
 * Mutable Gson-mapped error record naming a method with its description and message; every field
 * is a string that stays null until set or deserialized.
 */
package ir.pritenia.app.model;

import com.google.gson.annotations.SerializedName;

public class MethodError {
    @SerializedName("MethodName")
    String methodName;

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    @SerializedName("Description")
    String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @SerializedName("Message")
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
