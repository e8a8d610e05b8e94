// Stand-in for Firebase instance ids (not served by any registry here): one id made on the device per run.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {

    static final FirebaseInstanceId instance = new FirebaseInstanceId();
    final String id = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(true, new InstanceIdResult(id));
    }
}
