/*
 * Wraps calls to the app's remote HTTP API in Volley StringRequests, which run asynchronously and
 * report back through one ResultCallback as onResult(message, success). Most public methods take
 * the same path: they check connectivity with G.isNetworkConnected, build the URL from
 * G.apiBaseUrl plus a G path, add an Authorization header and a UTF-8 JSON body, and queue the
 * request on VolleySingleton. The reply is then parsed with Gson into ApiResponse and passed to
 * the listener, while HTTP failures go to handleError and internal failures go to logRequestError,
 * which posts a log through sendServerLog. Some replies write shared state, either the local
 * database through userSession or static fields on G. Registration and login chain requests:
 * sendPasswordForget calls login, and both login and sendPasswordAndInvitationCode end in
 * requestToken, which makes the final callback.
 */
package ir.pritenia.app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.model.ApiResponse;
import ir.pritenia.app.model.ApiResult;
import ir.pritenia.app.model.AuthToken;
import ir.pritenia.app.model.ChannelSettings;
import ir.pritenia.app.model.InvitationInfo;
import ir.pritenia.app.model.MethodError;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.model.PackageSummary;
import ir.pritenia.app.model.PersonInfo;
import ir.pritenia.app.model.PurchaseTransaction;
import ir.pritenia.app.model.Tally;
import ir.pritenia.app.model.UserAccount;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {

    /**
     * Used for connectivity checks, for both kinds of DatabaseHelper instance, for the Volley
     * queue, for the app files directory in downloadBackup, and for the activity launch and the
     * Toast in the purchase methods.
     */
    Context context;
    /**
     * Every outcome is reported here. Reply handlers read this field when the reply arrives, not
     * when the request is queued. If setResultListener runs while a request is in flight, that
     * request's result goes to the new listener.
     */
    ResultCallback resultListener;
    /**
     * Created once in the constructor and shared by the header builders and reply handlers that
     * touch the local database. logRequestError and addNewProgressServer's header builder open
     * their own DatabaseHelper instead.
     */
    DatabaseHelper userSession;
    /**
     * Read only by the header builders of sendPasswordForget, sendPasswordAndInvitationCode and
     * sendActivation, which send "bearer " followed by this value. Every other authenticated
     * request builds its header from userSession.
     */
    String accessToken;

    /**
     * The DatabaseHelper is created here, so every request built afterwards can read its settings
     * in getHeaders. The listener passed in can be replaced later with setResultListener.
     */
    public ServerApi(Context ctx, ResultCallback listener) {
        this.context = ctx;
        this.resultListener = listener;
        userSession = new DatabaseHelper(ctx);
    }

    /**
     * Extracts only the message field from an HTTP error body, with three outcomes. Null data
     * gives a fixed support message. A body that Gson reads as null, such as an empty body, leaves
     * the result as "". A body that fails to parse is logged and gives null. handleError prefixes
     * this result with "", so a null here reaches the listener as the text "null".
     */
    public String parseServerMessage(byte[] data) {
        String serverMessage = "";
        try {
            // Checked first because new String(null) throws a NullPointerException. Without this
            // check, a missing body would take the catch path and post a server log instead of
            // giving the fixed message.
            if (data == null) {
                serverMessage = "متاسفانه خطایی رخ داده.لطفا با پشتیبانی تماس بگیرید";
                return serverMessage;
            }

            // Decodes with the platform default charset, which on Android is UTF-8.
            String jsonData = new String(data);
            // Every Gson instance in this class uses the same date pattern. The pattern only
            // affects Date fields, so reading the message field does not depend on it.
            Gson gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();
            ApiResponse serverError = gson.fromJson(jsonData, ApiResponse.class);
            // Gson returns null for an empty or whitespace-only body. In that case serverMessage
            // keeps its initial "".
            if (serverError != null)
                serverMessage = serverError.getMessage();
        } catch (Exception e) {
            // logRequestError posts a log request of its own, so one unreadable error body costs
            // an extra network call when online. The empty second argument leaves that log's
            // message blank, and the exception text goes into its description.
            this.logRequestError("error_server", "", e.getMessage());
            Crashlytics.log("error_server " + e.getMessage());
            return null;
        }
        return serverMessage;
    }

    /**
     * Converts each Tally into one object holding AyahNumber (from getAyahNumber), LevelNumber (from
     * getLevel) and Date (from getDate with "/" turned into "-"). For example, a date
     * "1402/05/01" becomes "1402-05-01". An empty list gives an empty array. Any JSON error makes
     * the whole result null.
     */
    public JSONArray listToJson(List<Tally> TallyList) {
        // Objects are added in list order, so the index of each object in the array equals the
        // index of its Tally in the input.
        JSONArray res = new JSONArray();
        try {
            // A null list throws NullPointerException at size(). The JSONException catch does not
            // handle it, so it propagates to the caller, which here is getBody in addNewProgress
            // or addNewProgressServer.
            for (int i = 0; i < TallyList.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("AyahNumber", TallyList.get(i).getAyahNumber());
                obj.put("LevelNumber", TallyList.get(i).getLevel());
                // Only "/" is replaced, so a date that already uses "-" passes unchanged. A null
                // date throws NullPointerException outside the JSONException catch.
                obj.put("Date", TallyList.get(i).getDate().replace("/", "-"));
                res.put(obj);
            }

        } catch (JSONException e) {
            // The log gets a fixed message, and the exception text goes into its description
            // through the extra argument.
            this.logRequestError("list_to_json", "خود خطا", e.getMessage());
            Crashlytics.log("list_to_json " + e.getMessage());
            // Returning null rather than a partial array means callers get either every Tally or
            // none. Both progress requests put this result straight into their request bodies.
            return null;
        }
        return res;
    }

    /**
     * Asks the server for a token string and passes getData().toString() to the listener as the
     * message, together with the server's success flag. No user-facing text comes back on this
     * path.
     */
    public void requestBazaarAccessToken() {
        // When offline, the listener is called synchronously, before this method returns, and no
        // request is queued. A caller that shows progress must expect the callback to arrive
        // during the call itself.
        if (!G.isNetworkConnected(context)) {
            String msg = " لطفا اینترنت گوشی را روشن کنید";
            resultListener.onResult(msg, false);
            return;
        }
        try {
            // The URL is plain string concatenation, so any separator between the base URL and the
            // path must already be part of one of the two G values.
            String url = G.apiBaseUrl + G.bazaarAccessTokenPath;
            // Volley delivers the reply body here as a String, after requestBazaarAccessToken has
            // already returned.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                try {
                    GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                    // A reply that is not a JSON object makes Gson throw JsonSyntaxException,
                    // which the catch below turns into a fixed invalid-data message plus a server
                    // log.
                    ApiResponse serverResult = gson.create().fromJson(response, ApiResponse.class);
                    // The data value is passed on as text, not the server message, so the listener
                    // receives the token itself when the flag is true.
                    resultListener.onResult(serverResult.getData().toString(), serverResult.getSuccess());
                } catch (IllegalStateException | JsonSyntaxException e) {
                    resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                    this.logRequestError("GetBazarAccessToken", "دریافت اطلاعات نامعتبر", e.getMessage());
                    Crashlytics.log("GetBazaarAccessToken : " + e.getMessage());

                }
            }, new Response.ErrorListener() {

                // Volley calls this for transport failures and for non-2xx status codes.
                @Override
                public void onErrorResponse(VolleyError error) {
                    // handleError maps the status and the error body to one message and reports it
                    // with success false.
                    handleError(error, "GetBazaarAccessToken");
                }

            }) {
                // A content type is declared even though this GET request sends no body.
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    // The header is the stored setting value, a space, then the stored setting
                    // key. Volley asks for headers when it sends the request, so the values are
                    // read at that moment. With value "A" and key "B", the header is "A B".
                    params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                    return params;
                }

            };

            // Timeout of 0 ms, at most one retry, backoff multiplier 1. DefaultRetryPolicy grows
            // the timeout by the timeout times the multiplier, so 0 stays 0 on the retry. Every
            // request in this class uses this same policy.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            // Queuing returns at once. From this point, the caller hears the outcome only through
            // the listener.
            VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            // Catches failures while building or queuing the request, not failures inside the
            // reply handlers, which run later. The raw exception text becomes the user-facing
            // message, with no Crashlytics line here.
            this.logRequestError("GetBazarAccessToken", "خود متن خطا رو به کاربر نشون میده", ex.getMessage());
            this.resultListener.onResult(ex.getMessage(), false);

        }
    }

    /**
     * Posts the gift id as the last URL segment, with no body. For example, giftId 7 appends "7"
     * to G.addFreeGiftPath, and a negative id appends its minus sign too.
     */
    public void sendGiftId(int giftId) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.addFreeGiftPath + giftId;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,responseString -> {
                        try {
                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        ApiResponse serverResult = gson.create().fromJson(responseString, ApiResponse.class);
                        // On a parsed reply the listener always receives true, whatever the
                        // server's own success field holds. Only the message comes from the
                        // server.
                        resultListener.onResult(serverResult.getMessage(), true);
                    } catch (IllegalStateException | JsonSyntaxException e) {
                        // The tag becomes "RequestService-SendGiftId" in the posted log.
                        this.logRequestError("SendGiftId", "دریافت اطلاعات نامعتبر", e.getMessage());
                        Crashlytics.log("SendGiftId : " + e.getMessage());
                        resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                    }
                    },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                               // HTTP failures still report false through handleError.
                               handleError(error,"SendGiftId");
                            }
                        }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                };

                // Same zero-timeout, one-retry policy as every other request here.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // Build or queue failures are logged to the server, logged to Crashlytics, and
                // reported with the exception text.
                this.logRequestError("SendGiftId", "خود خطا", ex.getMessage());
                Crashlytics.log("SendGiftId " + ex.getMessage());
                this.resultListener.onResult(ex.getMessage(), false);
            }

        }
    }

    /**
     * Turns a Volley failure into one listener call with success false. The checks run in a fixed
     * order: no HTTP response first, then status 401, then server code "1111111", and otherwise
     * the server's own message. A 401 therefore wins even when its body carries that code.
     */
    public void handleError(VolleyError error,String serviceName){
        try {
            String errorMsg = "";
            // networkResponse is null when no HTTP reply arrived at all, such as on a connection
            // failure. There is no body to parse then, so a fixed support message is used.
            if (error.networkResponse == null) {
                errorMsg = "متاسفانه خطایی رخ داده.لطفا با پشتیبانی تماس بگیرید";
            } else {

                // Both parsers read the same body, and each logs its own failure. An unreadable
                // body can therefore post two server logs for a single error.
                String temp = parseServerMessage(error.networkResponse.data);
                ApiResponse serverModel = parseServerModel(error.networkResponse.data);

                // Checked before the code comparison, so any 401 reply shows its fixed message
                // whatever its body contains.
                if (error.networkResponse.statusCode == 401) {
                    // HTTP Status Code: 401 Unauthorized
                    errorMsg = "لطفا از منوی راست گزینه خروج را انتخاب کرده و مجددا وارد شوید";
                } else if (serverModel != null && serverModel.getCode().trim().equals("1111111")) {
                    // Reached only for a non-401 reply whose parsed code, after trimming spaces,
                    // is exactly "1111111". A body without a code makes getCode() null, the trim
                    // call throws, and the outer catch reports its generic message instead.
                    errorMsg = "اطلاعات وارد شده نادرست می باشد.";
                } else {
                    // Concatenating with "" turns a null from parseServerMessage into the text
                    // "null". An empty message stays "".
                    errorMsg = "" + temp;
                }
            }

            // This is the single call on the normal path, and the catch below holds the only other
            // one, so each error yields one callback.
            resultListener.onResult(errorMsg, false);
        } catch (Exception e) {
            this.logRequestError("handle_error", "خود خطا", e.getMessage());
            Crashlytics.log("handle_error : " + e.getMessage());
            // Reached on any exception in the mapping above, such as a null code. The server log
            // is sent first, then the fixed generic message.
            this.resultListener.onResult("خطایی رخ داده", false);
        }

    }

    /**
     * Lets one ServerApi serve different screens in turn. Reply handlers read the field when
     * replies arrive, so the newest listener also receives replies to requests queued earlier.
     */
    public void setResultListener(ResultCallback listener) {
        this.resultListener = listener;
    }

    /**
     * Sends the four profile fields from PersonInfo and reports the server's message and success
     * flag unchanged. No local user record is written on success.
     */
    public void updateStudentProfile(PersonInfo info) {
        // When offline, reports at once and queues nothing, the same as the other user-facing
        // requests.
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.updateUserProfilePath;
                // A parsed reply is passed through as it stands. The local database is not touched
                // here, so getUserProfile or login is what copies profile data into the local user
                // row.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, str_response -> {
                    try {
                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        ApiResponse serverResult = gson.create().fromJson(str_response, ApiResponse.class);
                         resultListener.onResult(serverResult.getMessage(), serverResult.getSuccess());
                    } catch (IllegalStateException | JsonSyntaxException e) {
                        // The tag names this request in the server log, and the exception text
                        // goes into the description.
                        this.logRequestError("UpdateStudentProfile", "دریافت اطلاعات نامعتبر", e.getMessage());
                        Crashlytics.log("UpdateStudentProfile : " + e.getMessage());
                        resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                    }
                },

                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleError(error, "UpdateStudentProfile");

                            }
                        }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        // Same Authorization rule as the other token-based requests: setting
                        // value, a space, then setting key.
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";
                        try {
                            JsonObject params = new JsonObject();
                            // The key spellings here are exactly what the server receives.
                            // JsonObject writes property names without any renaming, so changing a
                            // key changes the request.
                            params.addProperty("FirstName", info.getFirstName());
                            params.addProperty("LastName", info.getLastName());
                            params.addProperty("Gender", info.getGender());
                            params.addProperty("NationalCode", info.getNationalCode());
                            httpPostBody = params.toString();

                            // getBytes with "utf-8" encodes non-ASCII letters in names as
                            // multi-byte UTF-8, matching the charset named in getBodyContentType.
                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            // UTF-8 support is required on every Java platform, so with this fixed
                            // charset name the catch only logs and returns null.
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }
                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));

                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // A failure while building the request is reported with the exception's own text
                // as the message.
                this.logRequestError("UpdateStudentProfile", "خود خطا", ex.getMessage());
                Crashlytics.log("UpdateStudentProfile " + ex.getMessage());
                resultListener.onResult(ex.getMessage(), false);

            }
        }
    }

    /**
     * Posts a log entry. Success is ignored. Errors are only recorded to crash reporting.
     */
    public void sendServerLog(MethodError log) {
        // When offline, nothing is sent and nothing is reported, so logs raised while offline are
        // dropped rather than kept for later.
        if (G.isNetworkConnected(context)) {

            try {
                String url = G.apiBaseUrl + G.saveAndroidLogPath;
                // The success listener is empty and failures only reach Crashlytics, so posting a
                // log never calls resultListener.
                StringRequest stringRequest = new StringRequest(
                        Request.Method.POST,
                        url,
                        str_response -> {
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                try {
                                    // No HTTP reply at all, so only a fixed line goes to
                                    // Crashlytics.
                                    if (error.networkResponse == null) {
                                        Crashlytics.log("serverLog : متاسفانه خطایی رخ داده.لطفا با پشتیبانی تماس بگیرید");
                                    } else {
                                        // Parsed here without parseServerMessage/parseServerModel:
                                        // their failure calls logRequestError, which would post
                                        // this failing log again.
                                        String temp = new String(error.networkResponse.data);
                                        // Parsed here only to read the code. A body without a code
                                        // field makes getCode() null below, and the exception is
                                        // caught at the end and logged with its message.
                                        ApiResponse serverModel = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create().fromJson(temp, ApiResponse.class);

                                        // Same order as handleError: 401 first, then the code,
                                        // then the raw body. Here each branch only writes a
                                        // Crashlytics line.
                                        if (error.networkResponse.statusCode == 401) {
                                            // HTTP Status Code: 401 Unauthorized
                                            Crashlytics.log("serverLog : 401");
                                        } else if (serverModel != null && serverModel.getCode().trim().equals("1111111")) {
                                            Crashlytics.log("serverLog : 1111111");
                                        } else {
                                            // The whole error body text is logged as it is.
                                            Crashlytics.log("serverLog : " + temp);
                                        }
                                    }
                                } catch (Exception e) {
                                    Crashlytics.log("serverLog : " + e.getMessage());
                                }
                            }
                        }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";
                        try {

                            JsonObject params = new JsonObject();
                            // The three MethodError fields map one to one onto MethodName, Message
                            // and Description in the posted JSON.
                            params.addProperty("MethodName", log.getMethodName());
                            params.addProperty("Message", log.getMessage());
                            params.addProperty("Description", log.getDescription());

                            httpPostBody = params.toString();
                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }

                };
                // One retry under the zero-timeout policy, so a failed log post may be attempted
                // twice.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // Only Crashlytics here. Calling logRequestError from inside the logger would
                // start yet another log post.
                Crashlytics.log("serverLog " + ex.getMessage());
            }
        }

    }

    /**
     * Checks an invitation code given in the URL path.
     */
    public void sendInvitationCode(String invitationCode) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // The code is appended as it stands, without URL encoding. Characters such as "/",
                // "?" or spaces would change the URL, so callers must pass a code that is already
                // a valid path segment.
                String url = G.apiBaseUrl + G.checkInvitationCodePath + invitationCode;
                // A GET with no body and no Authorization header, so the check does not depend on
                // the stored settings.
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, str_response -> {
                    try {
                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        ApiResponse serverResult = gson.create().fromJson(str_response, ApiResponse.class);

                        // The server's message and success flag go straight to the listener.
                        resultListener.onResult(serverResult.getMessage(), serverResult.getSuccess());

                    } catch (IllegalStateException | JsonSyntaxException e) {
                        // A parse failure posts a log, writes a Crashlytics line, and reports a
                        // fixed invalid-data message.
                        this.logRequestError("SendInvitationCode", "دریافت اطلاعات نامعتبر", e.getMessage());
                        Crashlytics.log("SendInvitationCode : " + e.getMessage());
                        resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                    }
                },

                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                               handleError(error, "SendInvitationCode");
                            }
                        }) {
                    @Override
                    public String getBodyContentType() {
                        // A JSON content type is declared for a GET that carries no body.
                        return "application/json; charset=utf-8";
                    }

                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // A build or queue failure is logged and reported with the exception text.
                this.logRequestError("SendInvitationCode", "خود خطا", ex.getMessage());
                Crashlytics.log("SendInvitationCode " + ex.getMessage());
                this.resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Exchanges a username and password for a token in a form-encoded POST. The parsed AuthToken
     * is saved with userSession.insertSetting before the listener hears success. login and
     * sendPasswordAndInvitationCode call this as the last step of their chains, so on success its
     * callback is the one their callers receive.
     */
    public void requestToken(String username, String password) {

        // When offline, the chain stops here with one false callback.
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.tokenPath;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String str_response) {
                        try {
                            GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                            Gson gs = gson.create();
                            AuthToken token;

                            // An empty body counts as failure with a fixed message, and nothing is
                            // stored in that case.
                            if (!str_response.isEmpty()) {
                                // The reply is mapped directly to AuthToken, not wrapped in
                                // ApiResponse like the other replies.
                                token = gs.fromJson(str_response, AuthToken.class);
                                // Saved before the callback, so code run by the listener finds the
                                // new token already stored.
                                userSession.insertSetting(token);
                                // On success the listener gets an empty message with true, since
                                // there is no text to show.
                                resultListener.onResult("", true);
                            } else {
                                resultListener.onResult(" متاسفانه خطایی رخ داده ", false);
                            }

                        } catch (IllegalStateException | JsonSyntaxException e) {
                            logRequestError("GetToken", "دریافت اطلاعات نامعتبر", e.getMessage());
                            Crashlytics.log("GetToken : " + e.getMessage());
                            resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Wrong credentials arrive here as an HTTP error, and handleError picks
                        // the message.
                        handleError(error,"GetToken");
                    }

                }) {
                    @Override
                    public String getBodyContentType() {
                        // Form encoding, unlike the JSON bodies elsewhere, because this request
                        // has no getBody override and its body comes from getParams.
                        return "application/x-www-form-urlencoded; charset=UTF-8";
                    }

                    @Override
                    public Map<String, String> getParams() {
                        // Login with username and password
                        Map<String, String> params = new HashMap<>();
                        params.put("username", username);
                        params.put("password", password);
                        // The grant type is fixed, so only the password grant is requested.
                        params.put("grant_type", "password");
                        return params;
                    }

                };

                // The same zero-timeout policy with one retry applies to the token request.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // A build failure here ends the whole chain with the exception text.
                this.logRequestError("GetToken", "خود خطا", ex.getMessage());
                Crashlytics.log("GetToken " + ex.getMessage());
                resultListener.onResult(ex.getMessage(), false);

            }
        }
    }

    /**
     * Posts a new password with its confirmation, the mobile and the activation code. On success
     * the listener is not called here; the mobile and password from the reply go to login, and the
     * final callback comes from login or requestToken. On a false flag, the server's message and
     * flag are reported.
     */
    public void sendPasswordForget(String password, String confirmPassword, String mobile, String activiateCode) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.registerPath;
                // The reply handler decides whether the chain continues, and it only continues on
                // a true flag.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, str_response -> {
                    try {
                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        Gson gs = gson.create();
                        // The reply is first read as ApiResponse, so the account is inside its
                        // data field.
                        ApiResponse result = gs.fromJson(str_response, ApiResponse.class);
                        if (result.getSuccess()) {
                            // getData() is an untyped value, so it is written back to JSON and
                            // read again to get a typed UserAccount. The same round trip appears
                            // wherever this class reads a model from data.
                            UserAccount res = gs.fromJson(gs.toJson(result.getData()), UserAccount.class);

                            // Uses the mobile and password from the server's reply, not the
                            // arguments, so the login uses whatever the server returned.
                            login(res.getMobile(), res.getPassword());
                        } else {
                            // Only a false flag reaches the listener directly from this method.
                            resultListener.onResult(result.getMessage(), result.getSuccess());
                        }
                    } catch (IllegalStateException | JsonSyntaxException e) {
                        this.logRequestError("SendPasswordForget", "دریافت اطلاعات نامعتبر", e.getMessage());
                        Crashlytics.log("SendPasswordForget : " + e.getMessage());
                        resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                    }
                },

                        error -> handleError(error,"SendPasswordForget")) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        // Built from the accessToken field rather than userSession, unlike most
                        // requests here.
                        params.put("Authorization", "bearer " + accessToken);
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";
                        try {
                            JsonObject params = new JsonObject();
                            // Password and ConfirmPassword are sent as given, and this method does
                            // not compare them itself.
                            params.addProperty("Password", password);
                            params.addProperty("ConfirmPassword", confirmPassword);
                            params.addProperty("Mobile", mobile);
                            // The key is spelled ActivatingCode, the same as in sendActivation's
                            // body.
                            params.addProperty("ActivatingCode", activiateCode);

                            httpPostBody = params.toString();

                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }

                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // A build failure ends the chain with the exception text.
                this.logRequestError("SendPasswordForget", "خود خطا", ex.getMessage());

                Crashlytics.log("sendPasswordForget " + ex.getMessage());
                resultListener.onResult(ex.getMessage(), false);

            }
        }
    }

    /**
     * Sends the same registration body as sendPasswordForget plus InvitationCode, posted to a
     * different path. On success it saves a local user record and then requests a token directly,
     * without going through login.
     */
    public void sendPasswordAndInvitationCode(String password, String confirmPassword, String mobile, String activiateCode, String inviteCode) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.registerWithInvitationPath;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str_response) {
                        try
                        {
                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        Gson gs = gson.create();
                        ApiResponse result = gs.fromJson(str_response, ApiResponse.class);
                        // On a false flag nothing local is written and the server's message is
                        // reported.
                        if (result.getSuccess()) {
                            // Only the mobile, username and password are read from the parsed
                            // account.
                            UserAccount res = gs.fromJson(gs.toJson(result.getData()), UserAccount.class);

                            //*** insert user information to user manager
                            String userMobile = res.getMobile();
                            // The server username is used for both the user name and the user id
                            // of the new local record; no separate id is read from the reply.
                            String userName = res.getUsername();
                            String userId = res.getUsername();
                            NotificationDraft newUserInfo = new NotificationDraft();

                            newUserInfo.setMobile(userMobile);
                            newUserInfo.setUserName(userName);
                            newUserInfo.setUserId(userId);
                            // The local row is written before the token request, so it exists even
                            // if the token request then fails.
                            userSession.insertUser(newUserInfo);

                            // login after insert information
                            requestToken(res.getUsername(), res.getPassword());

                        } else {
                            // The server's message and flag are passed through unchanged.
                            resultListener.onResult(result.getMessage(), result.getSuccess());
                        }
                        }  catch (IllegalStateException | JsonSyntaxException e) {
                            // A parse failure posts a log, writes a Crashlytics line, and reports
                            // a fixed invalid-data message.
                            logRequestError("SendPasswordAndInvCode", "دریافت اطلاعات نامعتبر", e.getMessage());
                            Crashlytics.log("SendPasswordAndInvCode : " + e.getMessage());
                            resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleError(error,"SendPassword");

                    }

                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        // Uses the accessToken field, like sendPasswordForget.
                        params.put("Authorization", "bearer " + accessToken);
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        try {
                            JsonObject params = new JsonObject();
                            params.addProperty("Password", password);
                            params.addProperty("ConfirmPassword", confirmPassword);
                            params.addProperty("Mobile", mobile);
                            params.addProperty("ActivatingCode", activiateCode);
                            // InvitationCode is the only key that sendPasswordForget's body does
                            // not have.
                            params.addProperty("InvitationCode", inviteCode);

                             httpPostBody = params.toString();

                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");

                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }

                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // A build failure is logged and reported with the exception text.
                this.logRequestError("SendPasswordAndInvCode", "خود خطا", ex.getMessage());

                Crashlytics.log("SendPasswordAndInvCode " + ex.getMessage());
                resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Posts a national code together with the Tally list converted by listToJson, and reports the
     * server's message and flag.
     */
    public void addNewProgress(String nationalCode, List<Tally> list) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // The path differs from addNewProgressServer's, while the body is built the same
                // way.
                String url = G.apiBaseUrl + G.addNewProgressPath;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, responseStr -> {
                    try {
                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        ApiResponse serverResult = gson.create().fromJson(responseStr, ApiResponse.class);
                        // The reply is passed through unchanged.
                        resultListener.onResult(serverResult.getMessage(), serverResult.getSuccess());
                    } catch (IllegalStateException | JsonSyntaxException e) {
                        logRequestError("AddNewProgress", "دریافت اطلاعات نامعتبر", e.getMessage());
                        Crashlytics.log("AddNewProgress : " + e.getMessage());

                        resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                    }

                },
                        error -> handleError(error,"AddNewProgress")) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        // Same Authorization rule as the other token-based requests.
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        gson.create();

                        // The body is built with org.json here rather than Gson's JsonObject,
                        // because listToJson returns a JSONArray.
                        JSONObject jsonBody = new JSONObject();
                        String test = listToJson(list).toString();

                        JSONObject json = new JSONObject();

                        try {
                            jsonBody.put("NationalCode", nationalCode);
                            // Stored as a nested array, so the body has the shape
                            // {"NationalCode":"N","WordsLevelStates":[{"AyahNumber":a,"LevelNumber":l,"Date":"d"}]}
                            // with one object per Tally.
                            jsonBody.put("WordsLevelStates", listToJson(list));
                        } catch (JSONException e) {
                            // A JSONException only prints a stack trace. The request is still sent
                            // with whatever keys were stored before the failure.
                            e.printStackTrace();
                        }

                        // Serialised when Volley asks for the body, so changes made to the list
                        // after this method returns can still appear in what is sent.
                        httpPostBody = jsonBody.toString();

                        try {
                            // Encoded as UTF-8 bytes, like the other bodies.
                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");

                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }

                    }

                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // Build failures are logged and also reported to the listener, unlike
                // addNewProgressServer, which only logs.
                this.logRequestError("AddNewProgress", "خود خطا", ex.getMessage());

                Crashlytics.log("AddNewProgress " + ex.getMessage());
                resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Parses a whole error body into ApiResponse for handleError and sendMobile, and returns null
     * when that is not possible. A null array throws inside new String and is caught, so it also
     * yields null and posts a log. A body that Gson reads as null returns null without logging.
     */
    public ApiResponse parseServerModel(byte[] data) {
        ApiResponse serverError = null;
        try {
            String jsonData = new String(data);
            Gson gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();
            // Top-level non-object JSON throws JsonSyntaxException here, which the broad catch
            // handles.
            serverError = gson.fromJson(jsonData, ApiResponse.class);
            if (serverError == null)
                return null;
        } catch (Exception e) {
                // The failure is posted as a server log with a blank message, so every caller of
                // this method can trigger a log request.
                this.logRequestError("error_server_model", "", e.getMessage());
                Crashlytics.log("error_server_model " + e.getMessage());

        }
        // Holds the parsed model, or null if parsing failed before the assignment.
        return serverError;
    }

    /**
     * Loads package info into G.dataStore and then itemList. This happens only
     * on success; a failure leaves the previous values in place.
     */
    public void getBuyInformation() {
        // When offline, reports at once and the G fields are not touched.
        if (!G.isNetworkConnected(context)) {
            String msg = " لطفا اینترنت گوشی را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // A GET with no body. The token header is the only input the server receives.
                String url = G.apiBaseUrl + G.buyInformationPath;
                StringRequest stringRequest = new StringRequest(
                        Request.Method.GET,
                        url,
                        response -> {
                            try {

                                GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                                Gson gs = gson.create();
                                ApiResponse serverResult = gs.fromJson(response, ApiResponse.class);
                                // The G fields change only on a true flag. A false flag passes the
                                // server's message through.
                                if (serverResult.getSuccess()) {
                                    // The data round-trips into PackageSummary and is stored in
                                    // G.dataStore first.
                                    G.dataStore = gs.fromJson(gs.toJson(serverResult.getData()), PackageSummary.class);
                                    // itemList is derived from the summary just stored, not parsed
                                    // separately, so the two fields match after a successful call.
                                    G.itemList = G.dataStore.getAllActivePackages();
                                    // Success reports an empty message. Callers read the data from
                                    // G, not from the callback.
                                    resultListener.onResult("", serverResult.getSuccess());
                                } else {
                                    resultListener.onResult(serverResult.getMessage(), serverResult.getSuccess());
                                }
                            } catch (IllegalStateException | JsonSyntaxException e) {
                                // A parse failure posts a log and reports a fixed message, and
                                // both G fields keep their earlier values.
                                logRequestError("GetBuyInfromation", "دریافت اطلاعات نامعتبر", e.getMessage());
                                Crashlytics.log("GetBuyInfromation : " + e.getMessage());
                                resultListener.onResult("دریافت اطلاعات نامعتبر", false);

                            }

                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleError(error,"GetUsedGift");
                            }
                        }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        String accessToken = userSession.getSettingKey();

                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // This catch reports the exception text but writes no Crashlytics line, unlike
                // most others.
                this.logRequestError("GetBuyInfromation", "خود خطا", ex.getMessage());
                this.resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Downloads one page image as Base64 inside an ApiResponse, writes it as a PNG under
     * G.storageDirectory, and then reports "" with true.
     */
    public void downloadPage(int pageNumber) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // The page number is appended to the path. For example, page 12 adds "12".
                String url = G.apiBaseUrl + G.pageImagePath + pageNumber;
                StringRequest stringRequest = new StringRequest(
                        Request.Method.GET,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String responseStr) {
                                try {
                                    //*** Save the image file to the device
                                    GsonBuilder gsonBuilder;
                                    Gson gson;

                                    // Leniency only affects Gson's own reader. Here the text is
                                    // parsed first by JsonParser, and Gson then maps the resulting
                                    // tree.
                                    gsonBuilder = new GsonBuilder()
                                            .setDateFormat("M/d/yy hh:mm a")
                                            .setLenient();

                                    gson = gsonBuilder.create();

                                    // A top-level array or primitive makes getAsJsonObject throw
                                    // IllegalStateException, which the catch reports as invalid
                                    // data.
                                    ApiResponse serverResult = gson.fromJson(new JsonParser().parse(responseStr).getAsJsonObject(), ApiResponse.class);
                                    // String.valueOf keeps a null data value from throwing at this
                                    // point.
                                    String data = String.valueOf(serverResult.getData());
                                    // Decodes the Base64 text from data into the raw image bytes
                                    // that are written below.
                                    byte[] imgFile = Base64.decode(data, Base64.DEFAULT);
                                    String path = G.storageDirectory;
                                    File file = new File(path);
                                    // mkdir creates only the last directory level, and its result
                                    // is not checked, so the parent of G.storageDirectory must
                                    // already exist.
                                    if (!file.isDirectory())
                                        file.mkdir();
                                    // The file name is "p", then the page number, then ".png".
                                    // Page 12 becomes G.storageDirectory + "/p12.png".
                                    G.saveBytesToFile(imgFile, path + "/p" + pageNumber + ".png");
                                    // Reported only after the save call returns.
                                    resultListener.onResult("", true);
                                } catch (IllegalStateException | JsonSyntaxException e) {

                                    // A parse failure posts a log and reports invalid data, and no
                                    // file is written.
                                    logRequestError("getPage", "دریافت اطلاعات نامعتبر", e.getMessage());
                                    Crashlytics.log("getPage : " + e.getMessage());
                                    resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleError(error,"getPage");
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        // A body is built for this GET even though the page number already travels
                        // in the URL.
                        String httpPostBody = "";
                        try {

                            JsonObject params = new JsonObject();
                            params.addProperty("pageNumber", pageNumber);
                            httpPostBody = params.toString();
                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }
                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("getPage", "خود خطا", ex.getMessage());
                Crashlytics.log("getPage " + ex.getMessage());
                // A build failure is reported with the exception text.
                resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Downloads a backup archive as Base64, writes it to a fixed zip name in the app's own storage,
     * unzips it into "unzipped/" there, and restores the database from the "akbar" entry.
     */
    public void downloadBackup(String nationalCode) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // The national code goes into the query string without URL encoding, so it must
                // contain only characters that are valid in a query value.
                String url = G.apiBaseUrl + G.downloadBackupPath + "?nationalCode=" + nationalCode;
                StringRequest stringRequest = new StringRequest(
                        Request.Method.GET,
                        url,
                        response -> {
                            //*** Save the downloaded backup archive to the device
                            try {
                                GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                                // The backup arrives as Base64 text inside the data field.
                                ApiResponse serverResult = gson.create().fromJson(response, ApiResponse.class);
                                // Read as text the same way as in downloadPage.
                                String data = String.valueOf(serverResult.getData());
                                byte[] imgFile = Base64.decode(data, Base64.DEFAULT);

                                // The zip is always written to the same file name in the app's own
                                // storage, so each download overwrites the previous one.
                                G.saveBytesToFile(imgFile, context.getFilesDir().getPath() + "/downloadNedaKarimi2.zip");
                                // The unzip target ends with "/", so the restore path below is
                                // this folder plus the entry name, with no extra separator.
                                String _location = context.getFilesDir().getPath() + "/unzipped/";
                                // The same fixed path the bytes were just saved to.
                                String zipFile = context.getFilesDir().getPath() + "/downloadNedaKarimi2.zip";

                                //*** Start unzip the downloaded file
                                Decompressor d = new Decompressor(zipFile, _location);
                                // Extraction finishes inside this handler before the restore runs,
                                // so the restore reads complete files.
                                d.extractZip(zipFile, _location, "");
                                // No extracted database (a failed save or unzip) is a failure too.
                                if (!userSession.restoreFromFile(_location + "akbar")) {
                                    resultListener.onResult("", false);
                                    return;
                                }
                            } catch (Exception e) {
                                this.logRequestError("DownloadBackup-importDB", "", e.getMessage());
                                // A malformed reply or a failed restore reports false with an
                                // empty message and skips the success call below.
                                resultListener.onResult("", false);
                                return;
                            }

                            // Reached only when the restore returned true. Both failure paths
                            // return before this line, so each reply produces one callback.
                            resultListener.onResult("", true);

                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // HTTP failures go through handleError, and no local file is
                                // touched.
                                handleError(error,"DownloadBackup");

                            }
                        }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        try {
                            JsonObject params = new JsonObject();
                            // Add data to the request
                            params.addProperty("nationalCode", nationalCode);
                            httpPostBody = params.toString();

                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }


                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // A build failure is logged and reported with the exception text.
                this.logRequestError("DownloadBackup", "خود خطا", ex.getMessage());
                Crashlytics.log("DownloadBackup " + ex.getMessage());
                resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Checks an activation code. On success the code is kept in G.activationCode
     * before notifying.
     */
    public void sendActivation(String activatingCode, String mobile) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // A POST with the code and mobile in its JSON body.
                String url = G.apiBaseUrl + G.checkActivationCodePath;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                            // Parsed as ApiResponse; only the flag decides whether the code is
                            // kept.
                            ApiResponse result = gson.create().fromJson(response, ApiResponse.class);

                            if (result.getSuccess()) {
                                G.activationCode = activatingCode;
                            }
                            // The server's message and flag are reported whether or not the code
                            // was kept.
                            resultListener.onResult(result.getMessage(), result.getSuccess());
                        } catch (IllegalStateException | JsonSyntaxException e) {
                            // On a parse failure G.activationCode is left unchanged.
                            logRequestError("SendActivation", "دریافت اطلاعات نامعتبر", e.getMessage());
                            Crashlytics.log("SendActivation : " + e.getMessage());
                            resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleError(error,"SendActivation");
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        // Uses the accessToken field, like the registration requests.
                        params.put("Authorization", "bearer " + accessToken);
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        try {
                            JsonObject login = new JsonObject();
                            // Add data to the request
                            login.addProperty("ActivatingCode", activatingCode);
                            // The body has exactly two keys, ActivatingCode and Mobile.
                            login.addProperty("Mobile", mobile);

                            httpPostBody = login.toString();

                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }

                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("SendActivation", "خود خطا", ex.getMessage());
                Crashlytics.log("sendActivation " + ex.getMessage());
                resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Builds a MethodError from the tag, a message and extra text, adds the last local user's
     * mobile and device details, and posts it through sendServerLog. sendServerLog does nothing
     * when offline, so every catch in this class that calls this method triggers a network request
     * only when online.
     */
    public void logRequestError(String methodName, String errorMsg, String extra) {
        MethodError log = new MethodError();
        String userName = "";
        // A new DatabaseHelper is opened on each call instead of using the userSession field.
        DatabaseHelper dataStore = new DatabaseHelper(context);
        NotificationDraft lastUser = dataStore.getLastUser();
        // When there is no local user, the mobile part stays "".
        if (lastUser != null)
            userName = lastUser.getMobile();
        // The prefix groups these entries under one name. For example, tag "login" becomes
        // "RequestService-login".
        log.setMethodName("RequestService-" + methodName);
        log.setMessage(errorMsg);
        // The parts are joined with no separator between the mobile and "mobileModel". With mobile
        // "M", maker "X", model "Y", release "R" and extra "E", the text is "usermobile :
        // MmobileModel : X - Y appVersion : R - E". The value after "appVersion :" is
        // Build.VERSION.RELEASE, the Android release string.
        String description = "usermobile : " + userName +
                "mobileModel : " + Build.MANUFACTURER + " - " + Build.MODEL + " appVersion : " + Build.VERSION.RELEASE + " - " + extra;
        log.setDescription(description);
        // Sent with the current stored token header, like other authenticated requests.
        sendServerLog(log);
    }

    /**
     * A fire-and-forget report of device and app details. The listener is never called: not on
     * success, not on HTTP failure, and not when offline.
     */
    public void updateUserInfo(String androidVersion, String appVersion, String deviceModel, String nationalCode) {
        // When offline the method returns silently, with no callback.
        if (G.isNetworkConnected(context)) {
            try {
                String url = G.apiBaseUrl + G.updateUserInfoPath;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str_response) {

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        try {
                            JsonObject param = new JsonObject();
                            // Add data to the request
                            param.addProperty("AndroidVersion", androidVersion);
                            // The four keys are taken as given from the arguments, with no
                            // defaults applied.
                            param.addProperty("AppVersion", appVersion);
                            param.addProperty("DeviceModel", deviceModel);
                            param.addProperty("NationalCode", nationalCode);
                            httpPostBody = param.toString();
                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }
                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // A build failure is logged to the server and Crashlytics but not reported to the
                // listener.
                this.logRequestError("UpdateUserInfo", "خود خطا", ex.getMessage());
                Crashlytics.log("UpdateUserInfo " + ex.getMessage());
            }
        }
    }

    /**
     * Sends the same body as addNewProgress to a different path. For callers, the difference is
     * that a failure while building the request is logged but never reported to the listener.
     */
    public void addNewProgressServer(String nationalCode, List<Tally> list) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.addProgressAutomaticallyPath;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str_response) {
                        try {
                            GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                            ApiResponse result = gson.create().fromJson(str_response, ApiResponse.class);
                             // The reply is passed through unchanged.
                             resultListener.onResult(result.getMessage(), result.getSuccess());
                        } catch (IllegalStateException | JsonSyntaxException e) {
                            logRequestError("AddNewProgressServer", "دریافت اطلاعات نامعتبر", e.getMessage());
                            Crashlytics.log("AddNewProgressServer : " + e.getMessage());
                            resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleError(error, "AddNewProgressServer");
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        // A fresh DatabaseHelper is opened each time headers are built. It shadows
                        // the userSession field but reads the same setting methods.
                        DatabaseHelper userSession = new DatabaseHelper(context);
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        gson.create();

                        JSONObject jsonBody = new JSONObject();

                        try {
                            jsonBody.put("NationalCode", nationalCode);
                            // The same nested array as in addNewProgress, produced by listToJson
                            // from the list as it is at send time.
                            jsonBody.put("WordsLevelStates", listToJson(list));
                        } catch (JSONException e) {
                            // Only a stack trace is printed, and sending continues with the keys
                            // already stored.
                            e.printStackTrace();
                        }

                        httpPostBody = jsonBody.toString();

                        try {
                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");

                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }

                    }


                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // The listener is not called on this path.
                this.logRequestError("AddNewProgressServer", "خود خطا", ex.getMessage());

                Crashlytics.log("AddNewProgressServer " + ex.getMessage());
            }
        }
    }

    /**
     * On success stores an InvitationInfo in G.invitationInfo. Errors reuse the
     * buy-information and used-gift tags.
     */
    public void getPurchaseInformation() {
        if (!G.isNetworkConnected(context)) {
            String msg = " لطفا اینترنت گوشی را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // A GET with only the token header as input.
                String url = G.apiBaseUrl + G.inviteInformationPath;
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                        try {
                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        Gson gs = gson.create();
                        ApiResponse serverResult = gs.fromJson(response, ApiResponse.class);
                        if (serverResult.getSuccess()) {
                            // The data round-trips into InvitationInfo. It is set only on a true
                            // flag, so a failed call keeps the previous value.
                            G.invitationInfo = gs.fromJson(
                                    gs.toJson(serverResult.getData()),
                                    InvitationInfo.class);
                            // Success reports an empty message, and callers read G.invitationInfo.
                            resultListener.onResult("", serverResult.getSuccess());
                        } else {
                            resultListener.onResult(serverResult.getMessage(), serverResult.getSuccess());
                        }
                    } catch (IllegalStateException | JsonSyntaxException e) {
                        logRequestError("GetBuyInfromation", "دریافت اطلاعات نامعتبر", e.getMessage());
                        Crashlytics.log("GetBuyInfromation : " + e.getMessage());
                        resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                    }

                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleError(error, "GetUsedGift");
                            }
                        }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        String accessToken = userSession.getSettingKey();

                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // Reported with the exception text and no Crashlytics line.
                this.logRequestError("GetBuyInfromation", "خود خطا به کاربر نشون داده میشه", ex.getMessage());
                this.resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Replaces G.ayatList with the returned transactions. The result is reported
     * even when success is false, and in that case the list is rebuilt from whatever data came
     * back.
     */
    public void getAllSucceededPurchases(String nationalCode) {
        if (!G.isNetworkConnected(context)) {
            // This method's offline message differs from the common one.
            String msg = "برای به روزرسانی تعداد آیات لطفا اینترنت گوشی را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // The query key is "NationalCode" with capital letters, while downloadBackup uses
                // "nationalCode". The value is not URL-encoded.
                String url = G.apiBaseUrl + G.getAllPurchasesPath + "?NationalCode=" + nationalCode;
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            ApiResponse result;
                            GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                            Gson gs = gson.create();
                            result = gs.fromJson(response, ApiResponse.class);
                            G.ayatList = new ArrayList<>();
                            // Arrays.asList returns a fixed-size list backed by the parsed array.
                            // Code holding G.ayatList can set elements, but adding or removing
                            // throws UnsupportedOperationException.
                            G.ayatList = Arrays.asList(gs.fromJson(
                                    gs.toJson(result.getData()),
                                    PurchaseTransaction[].class));
                            // Reported after the list is replaced, so the listener sees the new
                            // list even when the flag is false.
                            resultListener.onResult(result.getMessage(), result.getSuccess());
                        } catch (IllegalStateException | JsonSyntaxException e) {
                            // A parse failure can occur after G.ayatList was already reassigned at
                            // the start of this block.
                            logRequestError("GetAllSucceededPurchases", "دریافت اطلاعات نامعتبر", e.getMessage());
                            Crashlytics.log("GetAllSucceededPurchases : " + e.getMessage());
                            resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleError(error,"GetAllSucceededPurchases");
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        String accessToken = userSession.getSettingKey();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("GetAllSucceededPurchases", "خود خطا", ex.getMessage());

                Crashlytics.log("GetAllSucceededPurchases " + ex.getMessage());

                // A build failure is reported with the exception text after the logs are posted.
                this.resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Posts a mobile number to a caller-chosen path. Every outcome also writes the message to
     * G.serverMessage and the server code (or "") to serverCode, and callers
     * can read those globals after the callback.
     */
    public void sendMobile(String methodPath, String mobile) {
        if (!G.isNetworkConnected(context)) {
            // When offline, both globals are set before the callback, so a listener can read
            // G.serverMessage.
            G.serverMessage = "لطفا اینترنت گوشی خود را روشن کنید";
            G.serverCode = "";
            this.resultListener.onResult(G.serverMessage, false);
        } else {
            try {
                // The caller supplies the path. For example, methodPath "P" posts to G.apiBaseUrl
                // + "P".
                String url = G.apiBaseUrl + methodPath;
                StringRequest stringRequest = new StringRequest(
                        Request.Method.POST,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                                    Gson gs = gson.create();
                                    // A null body skips parsing. serverCode is cleared, but
                                    // serverMessage keeps its previous value.
                                    if (response != null) {
                                        ApiResponse result = gs.fromJson(response, ApiResponse.class);
                                        // The globals are set before the listener runs, so it can
                                        // read them.
                                        G.serverMessage = result.getMessage();
                                        G.serverCode = result.getCode();
                                        resultListener.onResult(result.getMessage(), result.getSuccess());
                                    } else {
                                        G.serverCode = "";
                                        resultListener.onResult("عدم دریافت اطلاعات معتبر", false);
                                    }
                                } catch (IllegalStateException | JsonSyntaxException e) {
                                    // A parse failure reports invalid data without changing either
                                    // global.
                                    logRequestError("SendMobile", "دریافت اطلاعات نامعتبر", e.getMessage());
                                    resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                                    Crashlytics.log("SendMobile : " + e.getMessage());
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // Used only for the 401 case below.
                            String errorMessage = "لطفا از منوی راست گزینه خروج را انتخاب کرده و مجددا وارد شوید";
                            if (error.networkResponse == null) {
                                // No HTTP reply at all, so a fixed message is used and the code is
                                // cleared.
                                G.serverMessage = "متاسفانه خطایی رخ داده.لطفا با پشتیبانی تماس بگیرید";
                                G.serverCode = "";
                                resultListener.onResult(G.serverMessage, false);
                            } else {
                                // parseServerModel logs and returns null on an unreadable body,
                                // which leads to the fixed retry message below.
                                ApiResponse serverError = parseServerModel(error.networkResponse.data);
                                // A model whose message is null makes isEmpty throw, and the outer
                                // catch then sets its own fixed message.
                                if (serverError == null || serverError.getMessage().isEmpty()) {
                                    G.serverMessage = "مشکلی در ارتباط پیش آمده لطفا مجددا تلاش کنید";
                                    G.serverCode = "";
                                } else {
                                    G.serverMessage = serverError.getMessage();
                                    // This code is replaced by "" a few steps later on both
                                    // branches of the status check, so after any error response
                                    // serverCode is "".
                                    G.serverCode = serverError.getCode();
                                }

                                // A 401 overrides whatever message was parsed above.
                                if (error.networkResponse.statusCode == 401) {
                                    // HTTP Status Code: 401 Unauthorized
                                    G.serverMessage = "لطفا از منوی راست گزینه خروج را انتخاب کرده و مجددا وارد شوید";
                                    G.serverCode = "";
                                    // The listener gets errorMessage, which holds the same text as
                                    // G.serverMessage here.
                                    resultListener.onResult(errorMessage, false);
                                } else {
                                    G.serverCode = "";
                                    // The message is either the server's own text or the fixed
                                    // fallback chosen above, and it is never null here.
                                    resultListener.onResult("" + G.serverMessage, false);
                                }
                            }
                        } catch (Exception e) {
                            logRequestError("SendMobile-onErrorResponse", "دریافت اطلاعات نامعتبر", e.getMessage());
                            Crashlytics.log("SendMobile : " + e.getMessage());
                            // Any exception while mapping the error ends with this fixed message
                            // and an empty code.
                            G.serverMessage = "مشکلی رخ داده لطفا بعد از دقایقی دوباره تلاش کنید";
                            G.serverCode = "";
                            resultListener.onResult(G.serverMessage, false);
                        }
                    }
                }

                ) {
                    // There is no getHeaders override, so this request carries no Authorization
                    // header and does not depend on the stored settings.
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        try {
                            JsonObject login = new JsonObject();
                            // Add data to the request
                            login.addProperty("Mobile", mobile);
                            // The body has only the Mobile key.
                            httpPostBody = login.toString();
                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");

                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }
                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("SendMobile", "خود خطا", ex.getMessage());

                Crashlytics.log("sendMobile " + ex.getMessage());
                // A build failure does not touch the G globals.
                this.resultListener.onResult(ex.getMessage(), false);
            }

        }
    }

    /**
     * On success stores ChannelSettings in G.networkState.
     */
    public void getUsedGift() {
        if (!G.isNetworkConnected(context)) {
            String msg = " لطفا اینترنت گوشی را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // A GET with only the token header as input.
                String url = G.apiBaseUrl + G.usedGiftsPath;
                StringRequest stringRequest = new StringRequest(
                        Request.Method.GET,
                        url,
                        response -> {
                            try {
                                GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                                Gson gs = gson.create();
                                ApiResponse serverResult = gs.fromJson(response, ApiResponse.class);
                                if (serverResult.getSuccess()) {
                                    // The data round-trips into ChannelSettings and is stored only
                                    // on a true flag, so a failed call keeps the previous value.
                                    G.networkState = gs.fromJson(
                                            gs.toJson(serverResult.getData()),
                                            ChannelSettings.class);
                                    // Success reports an empty message, and callers read
                                    // G.networkState.
                                    resultListener.onResult("", serverResult.getSuccess());
                                } else {
                                    resultListener.onResult(serverResult.getMessage(), serverResult.getSuccess());
                                }
                            } catch (IllegalStateException | JsonSyntaxException e) {
                                // A parse failure posts a log and reports invalid data.
                                logRequestError("GetUsedGift", "دریافت اطلاعات نامعتبر", e.getMessage());
                                Crashlytics.log("GetUsedGift : " + e.getMessage());
                                resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                            }

                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleError(error,"GetUsedGift");
                            }
                        }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        String accessToken = userSession.getSettingKey();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("GetUsedGift", "خود خطا", ex.getMessage());

                this.resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Reads the reply as ApiResult rather than ApiResponse and reports its data as text, together
     * with the flag.
     */
    public void getAyehCount(String nationalCode) {
        if (!G.isNetworkConnected(context)) {
            String msg = "برای به روزرسانی تعداد آیات لطفا اینترنت گوشی را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // The national code is appended directly to the path, unencoded. For example, code
                // "C" gives the path followed by "C".
                String url = G.apiBaseUrl + G.ayahCountPath + nationalCode;
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                        try {
                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        ApiResult result = gson.create().fromJson(response, ApiResult.class);
                        // The data value is turned into text as it stands, and that text is what
                        // the listener shows or parses.
                        resultListener.onResult(result.getData().toString(), result.getSuccess());
                    } catch (IllegalStateException | JsonSyntaxException e) {
                        logRequestError("GetAyehCount", "دریافت اطلاعات نامعتبر", e.getMessage());
                        resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        Crashlytics.log("GetAyehCount : " + e.getMessage());
                    }

                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                               handleError(error,"GetAyehCount");
                            }
                        }

                ) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        String accessToken = userSession.getSettingKey();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }
                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                // Only reported; this method posts no log and no Crashlytics line for build
                // failures.
                this.resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Posts a tutor mobile and a national code and reports the server's message and flag
     * unchanged.
     */
    public void sendTeacherMobile(String teacherMobile, String nationalCode) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.requestTutorPath;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str_response) {
                        try {
                            GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                            ApiResponse result = gson.create().fromJson(str_response, ApiResponse.class);
                            // The reply is passed through, and nothing local is written.
                            resultListener.onResult(result.getMessage(), result.getSuccess());
                        } catch (IllegalStateException | JsonSyntaxException e) {
                            logRequestError("SendTeacherMobile", "دریافت اطلاعات نامعتبر", e.getMessage());
                            Crashlytics.log("SendTeacherMobile : " + e.getMessage());
                            resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    handleError(error,"SendTeacherMobile");
                    }

                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        try {
                            JsonObject login = new JsonObject();
                            // Add data to the request
                            login.addProperty("TutorMobile", teacherMobile);
                            // The JSON keys are TutorMobile and NationalCode, whatever the
                            // parameter names say.
                            login.addProperty("NationalCode", nationalCode);
                            httpPostBody = login.toString();
                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");

                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }
                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("SendTeacherMobile", "خود خطا", ex.getMessage());

                Crashlytics.log("SendTeacherMobile " + ex.getMessage());

                // A build failure is reported after the logs are posted.
                resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Fetches the profile and copies it into the matching local user row, keyed by mobile.
     */
    public void getUserProfile() {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.getUserProfileMobilePath;
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                    GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                    Gson gs = gson.create();
                    try {
                        ApiResponse serverResult = gs.fromJson(response, ApiResponse.class);
                        if (serverResult.getSuccess()) {
                            UserAccount info = gs.fromJson(gs.toJson(serverResult.getData()), UserAccount.class);
                            // Saved before the local lookup, so it is set even when no local row
                            // matches.
                            G.saveServerUserId(info.getUsername());

                            // The match uses the mobile and password from the server's reply. When
                            // no row matches, nothing is updated and the listener is not called.
                            NotificationDraft lastUser = userSession.getUserByPhone(info.getMobile(), info.getPassword());

                            if (lastUser != null) {
                                lastUser.setUserId(info.getUsername());
                                lastUser.setUserName(info.getUsername());
                                lastUser.setMobile(info.getMobile());
                                // Null text fields become "" so the local row stores empty text
                                // instead of null. Gender is copied as it is.
                                lastUser.setFirstName(info.getFirstName() == null ? "" : info.getFirstName());
                                lastUser.setLastName(info.getLastName() == null ? "" : info.getLastName());
                                lastUser.setGender(info.getGender());
                                lastUser.setNationalCode(info.getNationalCode() == null ? "" : info.getNationalCode());
                                lastUser.setTeacherMobile(info.getTutorMobileNumber() == null ? "" : info.getTutorMobileNumber());
                                // The row is updated by mobile, which was just set from the reply.
                                userSession.updateUser(lastUser, lastUser.getMobile());
                                resultListener.onResult("", serverResult.getSuccess());
                            }
                        } else {
                            // A false flag reports the server's message without touching the local
                            // row.
                            resultListener.onResult(serverResult.getMessage(), serverResult.getSuccess());
                        }
                    } catch (Exception e) {
                        // The catch covers any exception, including database failures, and reports
                        // invalid data.
                        logRequestError("getUserProfile", "دریافت اطلاعات نامعتبر", e.getMessage());
                        resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        Crashlytics.log("getUserProfile : " + e.getMessage());
                    }

                },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleError(error,"GetUserProfile");
                            }

                        }

                ) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        String accessToken = userSession.getSettingKey();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }
                };

                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("getUserProfile", "خود خطا", ex.getMessage());
                Crashlytics.log("getUserProfile " + ex.getMessage());
                resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    public void temporaryPurchaseRequest(String sku) {
        if (!G.isNetworkConnected(context)) {
            // When offline, both globals are set before the callback.
            G.serverMessage = "لطفا اینترنت گوشی خود را روشن کنید";
            G.serverCode = "";
            this.resultListener.onResult(G.serverMessage, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.bazaarTemporaryPurchasePath;
                StringRequest stringRequest = new StringRequest(
                        Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str_response) {
                        try {

                            GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                            Gson gs = gson.create();

                            // Only a non-null body is parsed.
                            if (str_response != null) {
                                ApiResponse result = gs.fromJson(str_response, ApiResponse.class);
                                if (result.getSuccess()) {
                                    // On success, the listener's message is the data value as
                                    // text, not the server message.
                                    String data = result.getData().toString();
                                    resultListener.onResult(data, result.getSuccess());
                                } else {
                                    // A false flag passes the server's message through, and the G
                                    // globals are not touched.
                                    resultListener.onResult(result.getMessage(), result.getSuccess());
                                }
                            } else {
                                // Here only serverCode is cleared. serverMessage is left as it
                                // was.
                                G.serverCode = "";
                                resultListener.onResult("عدم دریافت اطلاعات معتبر", false);
                            }
                        } catch (IllegalStateException | JsonSyntaxException e) {
                            logRequestError("TemporaryPurchaseRequest", "دریافت اطلاعات نامعتبر", e.getMessage());
                            Crashlytics.log("TemporaryPurchaseRequest : " + e.getMessage());
                            resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // HTTP errors go through handleError, which leaves G.serverMessage and
                        // G.serverCode unchanged, unlike the offline branch.
                        handleError(error,"TemporaryPurchaseRequest");
                    }

                }

                ) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() {
                        String body = "";

                        try {
                            JsonObject login = new JsonObject();
                            // Add data to the request
                            login.addProperty("Sku", sku);

                            body = login.toString();

                            // The body has only the Sku key.
                            return body == null ? null : body.getBytes("utf-8");

                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
                            return null;
                        }
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();

                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("TemporaryPurchaseRequest", "خود خطا به کاربر نشون داده میشه", ex.getMessage());
                Crashlytics.log("TemporaryPurchaseRequest " + ex.getMessage());
                this.resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Posts the given upload string and national code and reports the server's message and flag
     * unchanged.
     */
    public void uploadBackup(String uploadedFile, String nationalCode) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.uploadBackupPath;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str_response) {
                        try {
                            GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                            ApiResponse result = gson.create().fromJson(str_response, ApiResponse.class);
                            // The reply is passed through as it stands.
                            resultListener.onResult(result.getMessage(), result.getSuccess());
                        } catch (IllegalStateException | JsonSyntaxException e) {
                            logRequestError("UploadBackup", "دریافت اطلاعات نامعتبر", e.getMessage());
                            Crashlytics.log("UploadBackup : " + e.getMessage());
                            resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    }

                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                               handleError(error,"UploadBackup");
                            }

                        }

                ) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        try {
                            JsonObject login = new JsonObject();
                            // Add data to the request
                            login.addProperty("UploadedFile", uploadedFile);
                            // The key UploadedFile holds the uploadedFile argument exactly as
                            // passed in.
                            login.addProperty("NationalCode", nationalCode);
                            httpPostBody = login.toString();
                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");

                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }


                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("UploadBackup", "خود خطا", ex.getMessage());
                Crashlytics.log("UploadBackup " + ex.getMessage());
                // A build failure is reported with the exception text.
                resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Reports the last backup date as text with the server's success flag. A malformed reply is
     * reported as a failure.
     */
    public void getLastDateOfBackUp(String nationalCode) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // The national code goes into both the query string, unencoded, and the JSON body.
                String url = G.apiBaseUrl + G.latestBackupDatePath + "?nationalCode=" + nationalCode;
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                            ApiResponse result = gson.create().fromJson(response, ApiResponse.class);
                            // Null data becomes "" rather than the text "null", so callers can
                            // test for an empty string.
                            resultListener.onResult(result.getData() == null ? "" : String.valueOf(result.getData()), result.getSuccess());
                        } catch (IllegalStateException | JsonSyntaxException e) {
                            // Reported without posting a log or a Crashlytics line.
                            resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleError(error,"getLastDateOfBackUp");
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        try {
                            JsonObject login = new JsonObject();
                            // Add data to the request
                            login.addProperty("nationalCode",nationalCode);
                            httpPostBody = login.toString();
                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }
                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("getLastDateOfBackUp", "خود خطا", ex.getMessage());
                Crashlytics.log("getLastDateOfBackUp " + ex.getMessage());
                resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Posts the mobile and password to fetch the account, brings the local user table in line with
     * the reply, and then requests a token with the server username. On success the final callback
     * comes from requestToken, not from this method.
     */
    public void login(String mobile, String password) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.getUserInformationPath;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                    GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                    Gson gs = gson.create();
                    try {
                        ApiResponse serverResult = gs.fromJson(response, ApiResponse.class);

                        if (serverResult.getSuccess()) {

                            // The account is read from data through the JSON round trip.
                            UserAccount info = gs.fromJson(gs.toJson(serverResult.getData()), UserAccount.class);
                            // The mobile passed in replaces any mobile in the reply, so the local
                            // lookup and the stored row use the number the user typed.
                            info.setMobile(mobile);
                            // Saved before the local sync, so it is set even if a later step
                            // throws.
                            G.saveServerUserId(info.getUsername());
                            // The lookup pairs the typed mobile with the password from the
                            // server's reply.
                            NotificationDraft localUser = this.userSession.getUserByPhone(info.getMobile(), info.getPassword());

                            if(localUser != null)
                            {
                                // When the stored user id differs from the server username, the
                                // row is replaced; otherwise it is updated in place.
                                if(!localUser.getUserId().equals(info.getUsername())){

                                    // Kept before deletion because replaceUserId needs the old id
                                    // after the new row exists.
                                    String oldUserId = localUser.getUserId();
                                    // The old title's units are deleted before the new row is
                                    // inserted. replaceUserId then runs last, so that whatever is
                                    // still keyed by the old title moves to the new username.
                                    this.userSession.deleteUserUnits(localUser.getUserId());

                                    NotificationDraft lastUser = new NotificationDraft();
                                    lastUser.setUserId(info.getUsername());
                                    lastUser.setUserName(info.getUsername());
                                    lastUser.setMobile(info.getMobile());
                                    lastUser.setFirstName(info.getFirstName() == null ? "" : info.getFirstName());
                                    lastUser.setLastName(info.getLastName() == null ? "" : info.getLastName());
                                    lastUser.setGender(info.getGender());
                                    lastUser.setNationalCode(info.getNationalCode() == null ? "" : info.getNationalCode());
                                    lastUser.setTeacherMobile(info.getTutorMobileNumber() == null ? "" : info.getTutorMobileNumber());
                                    // The new row takes the server username as both user id and
                                    // user name, with null text fields stored as "".
                                    this.userSession.insertUser(lastUser);

                                    this.userSession.replaceUserId(oldUserId, info.getUsername());

                                }else {
                                    // update user information
                                    localUser.setUserId(info.getUsername());
                                    // The same field copying as the insert branch, applied to the
                                    // existing row.
                                    localUser.setUserName(info.getUsername());
                                    localUser.setMobile(info.getMobile());
                                    localUser.setFirstName(info.getFirstName() == null ? "" : info.getFirstName());
                                    localUser.setLastName(info.getLastName() == null ? "" : info.getLastName());
                                    localUser.setGender(info.getGender());
                                    localUser.setNationalCode(info.getNationalCode() == null ? "" : info.getNationalCode());
                                    localUser.setTeacherMobile(info.getTutorMobileNumber() == null ? "" : info.getTutorMobileNumber());
                                    // Updated by mobile, which equals the typed mobile here.
                                    this.userSession.updateUser(localUser, localUser.getMobile());

                                }
                            } else {
                                // No local match, so a fresh row is inserted with the same field
                                // rules.
                                NotificationDraft lastUser = new NotificationDraft();
                                lastUser.setUserId(info.getUsername());
                                lastUser.setUserName(info.getUsername());
                                lastUser.setMobile(info.getMobile());
                                lastUser.setFirstName(info.getFirstName() == null ? "" : info.getFirstName());
                                lastUser.setLastName(info.getLastName() == null ? "" : info.getLastName());
                                lastUser.setGender(info.getGender());
                                lastUser.setNationalCode(info.getNationalCode() == null ? "" : info.getNationalCode());
                                lastUser.setTeacherMobile(info.getTutorMobileNumber() == null ? "" : info.getTutorMobileNumber());
                                // Each success path leaves one local row for this account before
                                // the token request.
                                this.userSession.insertUser(lastUser);
                            }

                            // Only the token request gets the password passed through
                            // G.toEnglishDigits. The body below sends the argument unchanged.
                            String unicodePass = G.toEnglishDigits(password);
                            // The chain continues, and requestToken reports the outcome to the
                            // listener.
                            requestToken(info.getUsername(), unicodePass);

                        } else {
                            // A false flag stops the chain with the server's message, and the
                            // local table is left untouched.
                            resultListener.onResult(serverResult.getMessage(), serverResult.getSuccess());
                        }

                    } catch (Exception e) {
                        // Any exception, including database failures during the sync, reports
                        // invalid data, and the token is not requested.
                        logRequestError("login", "دریافت اطلاعات نامعتبر", e.getMessage());
                        Crashlytics.log(" login : " + e.getMessage());
                        resultListener.onResult("دریافت اطلاعات نامعتبر", false);

                    }
                },

                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleError(error,"login");
                            }

                        }

                ) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() {
                        String body = "";

                        try {
                            JsonObject login = new JsonObject();
                            // Add data to the request
                            login.addProperty("Password", password);
                            // The body keys are Password and Mobile, both taken from the
                            // arguments.
                            login.addProperty("Mobile", mobile);

                            body = login.toString();

                            return body == null ? null : body.getBytes("utf-8");

                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
                            return null;
                        }
                    }
                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("login", "خود خطا", ex.getMessage());
                Crashlytics.log("login " + ex.getMessage());
                // A build failure is reported with the exception text.
                this.resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    public void sendGift(String nationalCode, String code) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                // Both values go into the query string without URL encoding and are also sent in
                // the JSON body.
                String url = G.apiBaseUrl + G.getGiftPath
                        + "?nationalCode=" + nationalCode
                        + "&code=" + code;

                StringRequest stringRequest = new StringRequest(
                        Request.Method.POST,
                        url,
                        responseStr -> {
                            try {

                                GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                                Gson gs = gson.create();

                                // Only a non-null body is parsed, and the server's message and
                                // flag are reported unchanged.
                                if (responseStr != null) {
                                    ApiResponse responseResult = gs.fromJson(responseStr, ApiResponse.class);
                                    resultListener.onResult(responseResult.getMessage(), responseResult.getSuccess());

                                } else {
                                    resultListener.onResult("عدم دریافت اطلاعات معتبر", false);
                                }
                            } catch (IllegalStateException | JsonSyntaxException e) {
                                logRequestError("SendGift", "دریافت اطلاعات نامعتبر", e.getMessage());
                                resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                                Crashlytics.log("sendGift : " + e.getMessage());
                            }
                        },

                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleError(error,"sendGift");

                            }

                        }

                ) {
                    @Override
                    public String getBodyContentType() {
                        // Declared without a charset, unlike the other requests.
                        return "application/x-www-form-urlencoded";
                    }

                    @Override
                    public byte[] getBody() {
                        String body = "";

                        try {
                            JsonObject params = new JsonObject();
                            // Add data to the request
                            params.addProperty("nationalCode", nationalCode);
                            // The body repeats the two query values under the same key names.
                            params.addProperty("code", code);

                            body = params.toString();

                            return body == null ? null : body.getBytes("utf-8");

                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
                            return null;
                        }
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }


                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("SendGift", "خود خطا", ex.getMessage());
                Crashlytics.log("sendGift " + ex.getMessage());
                // A build failure is reported with the exception text.
                this.resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    public void sendPackageId(String packageId, String nationalCode) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.requestPurchasePath;

                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, responseStr -> {
                    try {

                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        Gson gs = gson.create();
                        ApiResponse responseResult = gs.fromJson(responseStr, ApiResponse.class);
                        // Null data becomes the JSON text "null", which Gson reads back as null;
                        // the check below handles that case.
                        PurchaseTransaction result = gs.fromJson(gs.toJson(responseResult.getData()), PurchaseTransaction.class);

                        // The page opens only when a non-null transaction with a non-empty
                        // purchase URL came back. Other parsed replies are only reported.
                        if (result != null && !result.getPurchaseUrl().isEmpty()) {
                            // The transaction is stored locally before the page opens.
                            this.userSession.insertExam(result);

                            // open the purchase page
                            String url1 = result.getPurchaseUrl();
                            // ACTION_VIEW lets the system choose an app for the URL.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url1));
                            // FLAG_ACTIVITY_NEW_TASK is required by Android when an activity is
                            // started from a context that is not an Activity.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);

                        }

                        // Reported in every parsed case, after the page launch when there was one.
                        resultListener.onResult(responseResult.getMessage(), responseResult.getSuccess());
                    } catch (IllegalStateException | JsonSyntaxException e) {
                        // A parse failure posts a log and reports invalid data, and no page opens.
                        logRequestError("sendPackageId", "دریافت اطلاعات نامعتبر", e.getMessage());
                        Crashlytics.log("sendPackageId : " + e.getMessage());
                        resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                    }

                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                               handleError(error,"sendPackageId");
                            }
                        }

                ) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        try {
                            JsonObject params = new JsonObject();
                            // Add data to the request
                            params.addProperty("PackageId", packageId);
                            // The JSON keys are PackageId and NationalCode.
                            params.addProperty("NationalCode", nationalCode);

                            httpPostBody = params.toString();

                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");

                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();

                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }
                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("sendPackageId", "خود خطا", ex.getMessage());
                Crashlytics.log("sendPackageId " + ex.getMessage());
                this.resultListener.onResult(ex.getMessage(), false);
            }
        }
    }

    /**
     * Sends a purchase token and sku for validation. On success a long Toast is shown and the
     * listener is told of the success too.
     */
    public void sendResultToBazaar(String packageId, String purchaseToken) {
        if (!G.isNetworkConnected(context)) {
            String msg = "لطفا اینترنت گوشی خود را روشن کنید";
            resultListener.onResult(msg, false);
        } else {
            try {
                String url = G.apiBaseUrl + G.bazaarInAppValidationPath;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, responseStr -> {
                    try {

                        GsonBuilder gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
                        Gson gs = gson.create();
                        ApiResponse responseResult = gs.fromJson(responseStr, ApiResponse.class);

                        // This inner try catches anything thrown while showing the Toast or
                        // reading the flag, and it reports invalid data without posting a log.
                        try {
                            if(responseResult.getSuccess()){
                                // The Toast shows the server's own message before the listener is
                                // called.
                                Toast.makeText(context, responseResult.getMessage(), Toast.LENGTH_LONG).show();
                                // The listener gets the same message, with a literal true.
                                resultListener.onResult(responseResult.getMessage(), true);
                            } else {

                                // A false flag is reported without a Toast.
                                resultListener.onResult(responseResult.getMessage(), responseResult.getSuccess());
                            }
                        } catch (Exception ex) {
                            resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    } catch (IllegalStateException | JsonSyntaxException e) {
                        // Only Gson parse failures reach this outer catch, and they post a log.
                        logRequestError("sendResultToBazaar", "دریافت اطلاعات نامعتبر", e.getMessage());
                        Crashlytics.log("sendResultToBazaar : " + e.getMessage());
                        resultListener.onResult("دریافت اطلاعات نامعتبر", false);
                    }

                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleError(error,"sendResultToBazaar");
                            }
                        }

                ) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() {
                        String httpPostBody = "";

                        try {
                            JsonObject params = new JsonObject();

                            params.addProperty("purchaseToken", purchaseToken);
                            // The key sku carries the packageId argument.
                            params.addProperty("sku", packageId);

                            httpPostBody = params.toString();

                            return httpPostBody == null ? null : httpPostBody.getBytes("utf-8");

                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", httpPostBody, "utf-8");
                            return null;
                        }
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();

                        params.put("Authorization", userSession.getSettingValue() + " " + userSession.getSettingKey());
                        return params;
                    }
                };
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            } catch (Exception ex) {
                this.logRequestError("sendResultToBazaar", "خود خطا", ex.getMessage());
                Crashlytics.log("sendResultToBazaar " + ex.getMessage());
                // A build failure is reported with the exception text.
                this.resultListener.onResult(ex.getMessage(), false);
            }
        }
    }


}
