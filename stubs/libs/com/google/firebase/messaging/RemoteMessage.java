// Stand-in for Firebase Cloud Messaging (not served by any registry here): a message as the platform hands it
// to the app, read from the extras of its intent ("gcm.notification.*" keys hold the notification part).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    final Bundle extras;

    RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.startsWith("gcm.") && !key.startsWith("google.") && !key.equals("from")
                    && extras.get(key) instanceof String)
                data.put(key, extras.getString(key));
        }
        return data;
    }

    public Notification getNotification() {
        return extras.containsKey("gcm.notification.title") || extras.containsKey("gcm.notification.body")
                ? new Notification() : null;
    }

    public class Notification {

        public String getTitle() {
            return extras.getString("gcm.notification.title");
        }

        public String getBody() {
            return extras.getString("gcm.notification.body");
        }

        public String getClickAction() {
            return extras.getString("gcm.notification.click_action");
        }
    }
}
