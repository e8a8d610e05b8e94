// Stand-in for Google Play services' tasks (not served by any registry here): a task that is already complete.
package com.google.android.gms.tasks;

public class Task<T> {

    final boolean successful;
    final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }

    /**
     * Calls the listener before returning, unlike Play services, which posts it to the main
     * thread.
     */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
