/*
 * Builds a Volley GET from two G fields, parses the answer in two steps with Gson and reports
 * through resultCallback. Every failure path sends "-1" and false, and the request goes through
 * VolleySingleton's queue, so the callback runs when Volley delivers the response.
 */
package ir.pritenia.app.helper;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.model.ApiResponse;
import ir.pritenia.app.model.PlanInfo;

/**
 * Asks the server for the latest app version, keeps it in G.latestVersion and reports its build
 * code (PlanInfo.getPrice) with success, or "-1" with failure.
 */
public class VersionChecker {
    Context context;
    ResultCallback resultCallback;

    public VersionChecker(Context context, ResultCallback resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;
    }

    public void checkVersion() {
        String url = G.apiBaseUrl + G.latestVersionPath;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            try {
                Gson gs = new GsonBuilder().create();
                // The envelope is parsed first; its data field is turned back into JSON and parsed
                // again, so that whatever form getData returns is rebuilt as a PlanInfo.
                ApiResponse serverResult = gs.fromJson(response, ApiResponse.class);
                if (serverResult.getSuccess()) {
                    // Stored before the callback, so the callback can already read it.
                    G.latestVersion = gs.fromJson(gs.toJson(serverResult.getData()), PlanInfo.class);
                    resultCallback.onResult(String.valueOf(G.latestVersion.getPrice()), true);
                } else {
                    resultCallback.onResult("-1", false);
                }
            } catch (IllegalStateException | JsonSyntaxException e) {
                resultCallback.onResult("-1", false);
            }
        }, error -> resultCallback.onResult("-1", false));
        // DefaultRetryPolicy(0, 1, 1) means an initial timeout of 0 ms, one retry and a backoff
        // multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }
}
