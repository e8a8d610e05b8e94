// Stand-in for the welcome-screen library's WelcomeHelper (not served by any registry here): starts the welcome
// activity for result (request code 1) until a welcome of that class has been completed on this device.
package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WelcomeHelper {

    static final int REQUEST_CODE = 1;
    static final String PREFS = "welcome_screen";
    static final String STARTED = "welcome_screen_started";

    final Activity activity;
    final Class<? extends Activity> welcomeClass;
    boolean started;

    public WelcomeHelper(Activity activity, Class<? extends Activity> welcomeClass) {
        this.activity = activity;
        this.welcomeClass = welcomeClass;
    }

    /** Starts the welcome unless it was completed before or is already showing (savedState); returns whether it shows. */
    public boolean show(Bundle savedState) {
        started = savedState != null && savedState.getBoolean(STARTED);
        if (!started && !completed(activity, welcomeClass)) {
            activity.startActivityForResult(new Intent(activity, welcomeClass), REQUEST_CODE);
            started = true;
        }
        return started;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STARTED, started);
    }

    static boolean completed(Context context, Class<?> welcomeClass) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(welcomeClass.getName(), false);
    }
}
