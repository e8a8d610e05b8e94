/*
 * Response code paired with a readable message, where code 0 alone means success. The message text
 * comes from the shared BillingHelper descriptions.
 */
package ir.pritenia.app.billing;

public class MyketResult {
    int responseCode;
    String message;

    public MyketResult(int responseCode, String message) {
        this.responseCode = responseCode;
        // A blank or null message becomes the code's description. A real message gets the
        // description appended after it in parentheses.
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

    public boolean isSuccess() {
        return this.responseCode == 0;
    }

    @Override
    public String toString() {
        return "MyketResult: " + getMessage();
    }
}
