package ir.pritenia.app.callbacks;

/**
 * Callback that receives a time string and whether that time is the current one.
 */
public interface ResultCallback {
    public void onResult(String time, boolean isCurrent);
}
