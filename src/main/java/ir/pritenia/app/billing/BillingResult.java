/*
 * Holds a billing response code and a readable message. Only code 0 counts as success, and
 * isFailure is just its negation.
 */
package ir.pritenia.app.billing;

public class BillingResult {
    int responseCode;
    String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        // A null or blank message is replaced by the helper's description of the code. Otherwise
        // that description is appended in parentheses, so "Timeout" becomes "Timeout (response:
        // <description>)".
        if (message == null || message.trim().length() == 0) {
            message = BillingHelper.getResponseDescription(responseCode);
        } else {
            message +=  " (response: " + BillingHelper.getResponseDescription(responseCode) + ")";
        }
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isSuccess() {
        return this.responseCode == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
