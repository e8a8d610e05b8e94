/*
 * Single-method callback that hands one message string to its implementer.
 */
package ir.pritenia.app.callbacks;

public interface MessageCallback {
    void onMessage(String message);
}
