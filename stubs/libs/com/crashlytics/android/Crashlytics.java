// Stand-in for Crashlytics (not served by any registry here): its log goes to the device log, not to a crash service.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void log(String message) {
        Log.i("Crashlytics", String.valueOf(message));
    }
}
