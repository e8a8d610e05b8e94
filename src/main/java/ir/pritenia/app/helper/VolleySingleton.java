package ir.pritenia.app.helper;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Process-wide holder for one Volley RequestQueue. getInstance is synchronized so concurrent first
 * calls create only one instance.
 */
public class VolleySingleton {
    private RequestQueue requestQueue;
    private static VolleySingleton instance;
    private static Context appContext;
    private VolleySingleton(Context context) {
        // Only the first caller's application context is kept. Later getInstance arguments are
        // ignored.
        appContext = context.getApplicationContext();
        requestQueue = getRequestQueue();
    }
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // getApplicationContext() is key, it keeps you from leaking the
            // Activity or BroadcastReceiver if someone passes one in.
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public void addToRequestQueue(Request req) {
        getRequestQueue().add(req);
    }


}
