/*
 * Read-only holder for a success flag and a numeric response code, both set once in the
 * constructor.
 */
package ir.pritenia.app.billing;

public class ServerResponse {

    private boolean success;
    private int responseCode;

    public ServerResponse(boolean success, String message, int responseCode) {
        this.success = success;

        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
