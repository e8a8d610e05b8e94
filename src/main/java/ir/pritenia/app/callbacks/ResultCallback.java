package ir.pritenia.app.callbacks;

/**
 * Callback that receives a message string and whether the call succeeded.
 */
public interface ResultCallback {
    public void onResult(String message, boolean success);
}
