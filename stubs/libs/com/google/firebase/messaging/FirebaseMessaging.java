// Stand-in for Firebase Cloud Messaging (a push service; not served by any registry here): no push server to tell,
// so a topic subscription completes at once; messages reach FirebaseMessagingService by intent.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {

    /**
     * Gives a new object on each call, unlike Firebase, which returns one shared instance.
     */
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging();
    }

    public Task<Void> subscribeToTopic(String topic) {
        return new Task<>(true, null);
    }
}
