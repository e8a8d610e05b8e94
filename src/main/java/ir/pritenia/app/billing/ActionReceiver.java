/*
 * Broadcast receiver that ignores the intent's contents and forwards each broadcast it receives to
 * one callback; with a null listener, every broadcast does nothing.
 */
package ir.pritenia.app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
    private final ActionListener listener;

    public ActionReceiver(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) listener.onAction();
    }

    public interface ActionListener {
        void onAction();
    }
}
