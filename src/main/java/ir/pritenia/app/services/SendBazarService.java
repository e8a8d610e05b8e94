/*
 * Posts the locally stored purchases to the validation endpoint as JSON. When the server answers,
 * it deletes each purchase whose token appears in the response data. onStartCommand creates the
 * DatabaseHelper before sending, because the request's headers and response handler both read it.
 * Nothing is sent while offline, and the request runs on the shared Volley queue, so its callbacks
 * arrive later on the main thread.
 */
package ir.pritenia.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.VolleySingleton;
import ir.pritenia.app.model.ApiResponse;
import ir.pritenia.app.model.PurchaseData;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the static G.bookmarkList to the server for validation. Each purchase
 * token the server returns is deleted locally.
 */
public class SendBazarService extends Service {

    /**
     * Set in onStartCommand; getHeaders and onResponse run after that and use the same instance.
     */
    DatabaseHelper store;
    public SendBazarService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        store = new DatabaseHelper(getApplicationContext());
        sendPurchases(G.bookmarkList);

        // START_STICKY asks Android to restart the service after it is killed. On restart,
        // onStartCommand sends G.bookmarkList again.
        return Service.START_STICKY;
    }
    /**
     * Reads the bytes with the platform's default charset into an ApiResponse. It returns "" when
     * Gson yields null, as for an empty body, the message otherwise, and null after logging any
     * parse error.
     */
    public String parseResponse(byte[] response)
    {
        try
        {
            String json = new String(response);
            GsonBuilder gson_for_data = new GsonBuilder();
            gson_for_data.setDateFormat("M/d/yy hh:mm a");
            Gson gson_data = gson_for_data.create();
            ApiResponse obj =gson_data.fromJson(json,ApiResponse.class);
            return obj==null?"":obj.getMessage();
        }
        catch (Exception error)
        {
            Crashlytics.log("error_server "+error.getMessage());
            return null;
        }
    }
    /**
     * Each purchase becomes {"Sku": ..., "PurchaseToken": ...}. An empty list gives [], and a
     * JSONException gives null.
     */
    public JSONArray toJsonArray(List<PurchaseData> purchases){
        try {
            JSONArray result = new JSONArray();

            for (int i = 0; i < purchases.size(); i++) {
                JSONObject item = new JSONObject();

                item.put("Sku", purchases.get(i).getSku());
                item.put("PurchaseToken", purchases.get(i).getPurchaseToken());
                result.put(item);
            }
            return result;
        }
        catch (JSONException jsonExp)
        {
            Crashlytics.log("list_to_json "+jsonExp.getMessage());
            jsonExp.printStackTrace();
            return null;
        }
        }
    public void sendPurchases(List<PurchaseData> purchases) {
        // When offline, the purchases are neither sent nor queued for later.
        if (G.isNetworkConnected(this.getApplicationContext())) {

            try {
                String url =G.apiBaseUrl + G.bazaarListValidationPath;
                Request<String> postRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                GsonBuilder gson_for_data = new GsonBuilder();
                                gson_for_data.setDateFormat("M/d/yy hh:mm a");
                                Gson gson_data = gson_for_data.create();
                                // The data part is serialized back to JSON and read again as
                                // PurchaseData[], which turns Gson's generic maps into typed
                                // objects.
                                List<PurchaseData> closeMessage = Arrays.asList(gson_data.fromJson(gson_data.toJson(gson_data.fromJson(response,ApiResponse.class).getData()), PurchaseData[].class));
                                if (closeMessage!=null && closeMessage.size()>0)
                                {
                                    for(int i=0;i<closeMessage.size();i++)
                                    {
                                        // Each returned token is removed locally; tokens the
                                        // server leaves out stay stored.
                                        store.deleteSelection(closeMessage.get(i).getPurchaseToken());
                                    }

                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                // networkResponse is null when no HTTP response arrived, such as
                                // on a timeout or with no connection.
                                NetworkResponse response = error.networkResponse;
                                if (response == null) {
                                    error.getMessage();

                                } else {
                                    parseResponse(response.data);
                                    int statusCode = error.networkResponse.statusCode;
                                }

                            }
                        }

                ) {
                    @Override
                    public byte[] getBody() {
                        String requestBody = "";
                        try {
                            Gson gson= new GsonBuilder()
                                    .setDateFormat("M/d/yy hh:mm a")
                                    .create();
                            JSONObject jsonData = new JSONObject();
                            try {

                                // org.json drops a key whose value is null, so a null array from
                                // toJsonArray gives the body {}.
                                jsonData.put("PurchaseListValidation", toJsonArray(purchases));
                            }catch (JSONException jsonException)
                            {
                                jsonException.printStackTrace();
                            }
                            requestBody = jsonData.toString();
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                            return null;
                        }
                    }


                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        // The value is two stored settings joined by a space, value first, then
                        // key.
                        headers.put("Authorization", store.getSettingValue() + " " + store.getSettingKey());
                        return headers;
                    }
                };

                // Initial timeout 0 ms, one retry, backoff multiplier 1.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));

                // The request goes on the app-wide queue from VolleySingleton, which is built once
                // from the first caller's application context.
                VolleySingleton.getInstance(this.getApplicationContext()).addToRequestQueue(postRequest);
            } catch (Exception ex) {
                Crashlytics.log("AddNewProgress " + ex.getMessage());

            }

        }
    }
}
