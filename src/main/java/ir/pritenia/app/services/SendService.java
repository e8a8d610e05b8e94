/*
 * Uploads the tally records held in G.levelRecords to the server in one POST, then stops itself.
 * onStartCommand reads a national code from the start intent and hands it, with that list, to
 * uploadProgress. uploadProgress checks the network, builds a Volley StringRequest and queues it.
 * The request body pairs the national code with the array from toJsonArray, and its Authorization
 * header comes from two DatabaseHelper settings. A success response records the send time in
 * default shared preferences, while an error response or a thrown exception just stops the
 * service. Binding is not supported, so the service works only through start commands.
 */
package ir.pritenia.app.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.VolleySingleton;
import ir.pritenia.app.model.ApiResponse;
import ir.pritenia.app.model.Tally;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendService extends Service {

    public SendService() {
    }
    /**
     * Decodes the bytes with the platform default charset and maps them with Gson onto
     * ApiResponse. Callers get three outcomes: the message, an empty string when Gson yields null
     * (for example an empty body), or null when parsing throws, which is also logged to
     * Crashlytics.
     */
    public String parseResponse(byte[] response)
    {
        try {
            String json = new String (response);
            GsonBuilder builder = new GsonBuilder();
            // This pattern is used for any Date fields in ApiResponse and matches text such as
            // 3/14/24 09:05 PM.
            builder.setDateFormat("M/d/yy hh:mm a");
            Gson gson = builder.create();
            ApiResponse apiResponse = gson.fromJson(json, ApiResponse.class);
            if (apiResponse==null)
                return "";
            else
                return apiResponse.getMessage();
        }
        catch (Exception e)
        {

            Crashlytics.log("error_server " + e.getMessage());
            return null;
        }

    }
    /**
     * Builds one JSON object per tally, in list order, with the keys AyahNumber, LevelNumber and
     * Date. An empty list gives an empty array, a JSONException gives null after logging, and a
     * null list throws before the try can catch it.
     */
    public JSONArray toJsonArray(List<Tally> list) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i=0; i<list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("AyahNumber", list.get(i).getAyahNumber());
                jsonObject.put("LevelNumber", list.get(i).getLevel());
                String date = list.get(i).getDate();
                // Slashes in the date become dashes, so a date like 3/14/24 is sent as 3-14-24;
                // a null date throws NullPointerException, which is not caught here.
                date = date.replace("/", "-");
                jsonObject.put("Date", date);
                jsonArray.put(jsonObject);
            }
            return jsonArray;
        } catch (JSONException e) {
            Crashlytics.log("list_to_json " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
    public void uploadProgress(String nationalCode, List<Tally> list)
    {
        // With no connection the service stops without queuing anything, so the stored last-sent
        // time is left unchanged.
        if (!G.isNetworkConnected(getApplicationContext())) {
            stopSelf();
            return;
        }
        try {

            String url = G.apiBaseUrl + G.addProgressAutomaticallyPath;
            StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferences.edit();
                    Date d = new Date();
                    // The success time is stored under a key carrying the user id, so each user
                    // keeps its own last-sent time; it is written only when the server answers
                    // with a success status.
                    editor.putLong("LastAdminSent" + G.userId, d.getTime());
                    editor.apply();
                    stopSelf();



                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // networkResponse is null when no HTTP reply arrived. Otherwise the reply body
                    // is parsed and its status code read. Both branches fall through to stopSelf.
                    NetworkResponse response = error.networkResponse;
                    if (response==null)
                    {
                        String message = error.getMessage();
                    }
                    else {
                        String responseBody = parseResponse(error.networkResponse.data);
                        int statusCode = error.networkResponse.statusCode;


                    }
                    stopSelf();

                }
            })

            {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() {
                    // Produces a body of the form {"NationalCode": ..., "WordsLevelStates": [...]}
                    // encoded as UTF-8. Android's JSONObject drops a key whose value is null, so a
                    // null national code or a null array leaves that key out of the body.
                    String requestBody = "";
                    try {
                        JSONObject jbo = new JSONObject();
                        String t = toJsonArray(list).toString();
                        try {
                            jbo.put("NationalCode", nationalCode);
                            jbo.put("WordsLevelStates", toJsonArray(list));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        requestBody = jbo.toString();
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                        return null;
                    }
                }

                @Override
                public Map<String, String> getHeaders() {
                    // Volley calls this when it sends the request. The header value is the setting
                    // value, a space, then the setting key, and it is read fresh from the database
                    // on each call.
                    Map<String, String> headers = new HashMap<String, String>();
                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                    String accessToken = db.getSettingValue() + " " + db.getSettingKey();
                    headers.put("Authorization", accessToken);
                    return headers;
                }



            };

            // Arguments are the initial timeout in milliseconds (0), the retry count (1) and the
            // backoff multiplier (1).
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0,1, 1));

            // Adding request to request queue
            VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);

        }
        catch (Exception e)
        {
            // Any exception while building or queuing the request is logged and stops the service,
            // so it does not stay running.
            Crashlytics.log("AddNewProgress " + e.getMessage());
            stopSelf();
        }


    }
    @Override
    public IBinder onBind(Intent intent) {
        // Any attempt to bind throws, so clients must start the service instead.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The national code stays null when the extra is absent or empty, because only a non-empty
        // string is kept.
        String nationalCode = null;
        try {
            String extra = intent.getStringExtra("nationalCode");

            if (!extra.isEmpty())
                nationalCode = extra;
        } catch (Exception e) {
            // a missing intent or extra leaves the national code null
        }
        // The shared list is passed as is, and getBody reads it only when Volley sends the
        // request, so the upload contains whatever the list holds at that moment.
        uploadProgress(nationalCode, G.levelRecords);

        // Not sticky: the system does not restart the service with a null intent, which would
        // land in the catch above and upload without a national code.
        return START_NOT_STICKY;

    }
}
