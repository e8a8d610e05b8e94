package ir.pritenia.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ir.pritenia.app.callbacks.ResultCallback;

/** A listener that the tests hand to the app's server calls and wait on, idling the main looper. */
public class Answer implements ResultCallback {

    public String message;
    public boolean success;
    boolean answered;

    @Override
    public void onResult(String message, boolean success) {
        this.message = message;
        this.success = success;
        answered = true;
    }

    /** Waits for the next answer (Volley delivers on the main looper) and returns whether it was a success. */
    public boolean await() {
        // Gives up after 20 seconds with an AssertionError.
        long end = System.currentTimeMillis() + 20000;
        while (!answered && System.currentTimeMillis() < end) {
            // Idling runs the queued main-looper tasks, where Volley delivers its callbacks;
            // without it onResult would never run in the test.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (!answered)
            throw new AssertionError("no answer");
        // Reset so the same Answer can wait for the next call.
        answered = false;
        return success;
    }
}
