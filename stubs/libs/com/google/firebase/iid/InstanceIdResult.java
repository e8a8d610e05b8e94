// Stand-in for Firebase instance ids (not served by any registry here).
package com.google.firebase.iid;

public class InstanceIdResult {

    final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
