/*
 * Wraps the app's HTTP calls to its backend on a Volley queue: fetching an access token, loading
 * package information, requesting a temporary purchase, validating a finished purchase, redeeming
 * a gift code, and posting diagnostic logs. Each request method checks connectivity first, then
 * builds a StringRequest whose Authorization header is read from DatabaseHelper settings. It
 * reports the outcome through the shared ResultCallback as a message plus a success flag. Replies
 * are parsed with Gson into ApiResponse, and HTTP failures go through handleResponseError. Parse
 * or build failures are sent to the server through reportError and sendServerLog, and most are
 * also logged to Crashlytics. Response handlers read the listener field when they run, so
 * setListener also redirects requests already in flight.
 */
package ir.pritenia.app.helper;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.model.ApiResponse;
import ir.pritenia.app.model.MethodError;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.model.PackageSummary;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ServerHelper {

    /**
     * Used for connectivity checks, the Volley singleton, the fresh DatabaseHelper in reportError,
     * and the Toast in sendPurchaseResult.
     */
    Context context;
    /**
     * Receiver of request results; handlers read this field at callback time rather than capturing
     * it when the request is built.
     */
    ResultCallback listener;
    /**
     * Settings store whose value and key are joined into the Authorization header of every request
     * built here.
     */
    DatabaseHelper session;

    /**
     * Opens a DatabaseHelper on the given context once. Requests made later read their header
     * values from it whenever Volley asks for headers.
     */
    public ServerHelper(Context con, ResultCallback requestListener) {
        context = con;
        listener = requestListener;
        session = new DatabaseHelper(con);
    }

    /**
     * The bytes are turned straight into a String with the default charset; nothing here
     * decompresses them. Results: null input gives a fixed message; a parsed reply gives its
     * message, which may itself be null; an empty body makes Gson return null, so the initial
     * empty string comes back; any exception is reported and null is returned.
     */
    public String parseMessage(byte[] gzipedResponse) {

        String responseBodyStr = "";
        try {
            if (gzipedResponse == null) {
                responseBodyStr = "متاسفانه خطایی رخ داده.لطفا با پشتیبانی تماس بگیرید";
                return responseBodyStr;
            }

            String responseJson = new String(gzipedResponse);
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson;

            // The date pattern only affects Date-typed fields of the mapped model; every parser in
            // this class repeats the same builder setup.
            gsonb.setDateFormat("M/d/yy hh:mm a");
            gson = gsonb.create();
            ApiResponse response = gson.fromJson(responseJson, ApiResponse.class);
            if (response != null) {
                responseBodyStr = response.getMessage();
                return responseBodyStr;
            }

        } catch (Exception ex) {
            // reportError posts a server log, so a parse failure here also queues a network
            // request.
            reportError("error_server","",ex.getMessage());
            Crashlytics.log("error_server " + ex.getMessage());
            return null;
        }
        return responseBodyStr;
    }

    /**
     * GETs the access-token endpoint and hands the listener the string form of the reply's data
     * field with its success flag. When offline it fails at once with a fixed message and queues
     * nothing.
     */
    public void requestAccessToken() {
        if (!G.isNetworkConnected(context)) {
            listener.onResult(" لطفا اینترنت گوشی را روشن کنید", false);
            return;
        }
        try {

            String accessTokenRequestUrl = G.apiBaseUrl + G.myketAccessTokenPath;
            Request<String> jsonObjReq;
            jsonObjReq = new StringRequest(Request.Method.GET,
                    accessTokenRequestUrl,
                    response -> {
                        try {
                            GsonBuilder gsonb = new GsonBuilder();
                            Gson gson;
                            gsonb.setDateFormat("M/d/yy hh:mm a");
                            gson = gsonb.create();
                            ApiResponse result = gson.fromJson(response, ApiResponse.class);
                            // The data field is passed on whatever the success flag says, so a
                            // failed reply still delivers its data text rather than its message.
                            listener.onResult(result.getData().toString(), result.getSuccess());
                        } catch (IllegalStateException | JsonSyntaxException ex) {
                            listener.onResult("دریافت اطلاعات نامعتبر", false);
                            reportError("GetAccessToken","دریافت اطلاعات نامعتبر",ex.getMessage());
                            Crashlytics.log("GetAccessToken : " + ex.getMessage());
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleResponseError(error, "GetAccessToken");
                }
            }) {

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() {
                    // This map is rebuilt each time Volley asks for headers, so it reflects the
                    // settings at send time: the stored value, one space, then the stored key.
                    Map<String, String> params = new HashMap<>();
                    params.put("Authorization", session.getSettingValue() + " " + session.getSettingKey());
                    return params;
                }

            };

            // The arguments are a timeout of 0, at most one retry, and a backoff multiplier of 1;
            // every request in this class sets this same policy.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            // Queuing returns at once; the response and error handlers above run later, when
            // Volley delivers the result.
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            // Exceptions while building or queuing reach the listener as the raw exception
            // message, which may be null.
            reportError("GetAccessToken","خود متن خطا رو به کاربر نشون میده",e.getMessage());

            listener.onResult(e.getMessage(), false);
        }
    }

    /**
     * Turns a Volley failure into a failure callback. With no HTTP response at all, a fixed
     * message is used. Otherwise the body is parsed twice, once for its message and once as a
     * model. Then either a 401 status or a model code of 1111111 replaces the parsed message with
     * a fixed text; the status is checked first.
     */
    public void handleResponseError(VolleyError error, String callerMethodName) {
        try {

            String errorMessage;
            if (error.networkResponse == null) {
                errorMessage = "متاسفانه خطایی رخ داده.لطفا با پشتیبانی تماس بگیرید";
            } else {
                // Both parsers report their own failures and return null, so an unparsable body
                // still reaches the branches below.
                errorMessage = parseMessage(error.networkResponse.data);
                ApiResponse errorModel = parseModel(error.networkResponse.data);

                if (error.networkResponse.statusCode == 401) {
                    errorMessage = "لطفا از منوی راست گزینه خروج را انتخاب کرده و مجددا وارد شوید";
                } else if (errorModel != null && errorModel.getCode().trim().equals("1111111")) {
                    errorMessage = "اطلاعات وارد شده نادرست می باشد.";
                } else {
                    // Concatenating with an empty string turns a null message into the literal
                    // text null, so this branch never hands the listener a null reference.
                    errorMessage = "" + errorMessage;
                }
            }
            listener.onResult(errorMessage, false);
        } catch (Exception e) {
            reportError("handle_error","خود خطا",e.getMessage());
            Crashlytics.log("handle_error : " + e.getMessage());
            listener.onResult("خطایی رخ داده", false);
        }
    }

    /**
     * Replaces the receiver for later callbacks, including those of requests already queued,
     * because the handlers read the field when they run.
     */
    public void setListener(ResultCallback requestListener) {
        listener = requestListener;
    }

    /**
     * POSTs a MethodError as a JSON object with MethodName, Message and Description. When offline
     * it silently does nothing. A successful reply is ignored and failures are only logged to
     * Crashlytics, so this method never calls the listener.
     */
    public void sendServerLog(MethodError log) {
        if (!G.isNetworkConnected(context)) {
            return;
        }
        try {
            String sendLogRequestUrl = G.apiBaseUrl + G.saveAndroidLogPath;
            Request<String> jsonObjReq;
            jsonObjReq = new StringRequest(Request.Method.POST,
                    sendLogRequestUrl,
                    response -> {

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {

                        String errorMessage;
                        if (error.networkResponse == null) {
                            errorMessage = "متاسفانه خطایی رخ داده.لطفا با پشتیبانی تماس بگیرید";
                            Crashlytics.log("serverLog : " + errorMessage);
                        } else {
                            // Parsed here without parseMessage/parseModel: their failure reports
                            // through reportError, which would post this failing log again.
                            errorMessage = new String(error.networkResponse.data);
                            // A body that is not valid JSON throws here and lands in the catch
                            // below, which only logs it.
                            ApiResponse errorModel = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create().fromJson(errorMessage, ApiResponse.class);

                            if (error.networkResponse.statusCode == 401) {
                                errorMessage = "serverLog : 401";
                                Crashlytics.log(errorMessage);
                            } else if (errorModel != null && errorModel.getCode().trim().equals("1111111")) {
                                errorMessage = "serverLog : 1111111";
                                Crashlytics.log(errorMessage);
                            } else {
                                errorMessage = "serverLog : " + errorMessage;
                                Crashlytics.log(errorMessage);
                            }
                        }
                    } catch (Exception e) {
                        Crashlytics.log("serverLog : " + e.getMessage());
                    }

                }
            }) {
                @Override
                public byte[] getBody() {
                    // Volley asks for the body when it sends the request, so the log fields are
                    // read from the MethodError at that point.
                    String requestBody = "";
                    try {
                        JsonObject singleLogJson = new JsonObject();
                        singleLogJson.addProperty("MethodName", log.getMethodName());
                        singleLogJson.addProperty("Message", log.getMessage());
                        singleLogJson.addProperty("Description", log.getDescription());
                        requestBody = singleLogJson.toString();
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
                    Map<String, String> params = new HashMap<>();
                    params.put("Authorization", session.getSettingValue() + " " + session.getSettingKey());
                    return params;
                }

            };

            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Crashlytics.log("serverLog " + e.getMessage());
        }
    }

    /**
     * POSTs the product SKU as a JSON object with one Sku property. On success the listener gets
     * the string form of the data field; otherwise it gets the server message. Either way the
     * reply's success flag goes with it.
     */
    public void requestTemporaryPurchase(final String sku) {
        if (!G.isNetworkConnected(context)) {
            // The offline message is stored in the global G.serverMessage and also passed to the
            // listener. G.serverCode is cleared.
            G.serverMessage = "لطفا اینترنت گوشی خود را روشن کنید";
            G.serverCode = "";
            listener.onResult(G.serverMessage, false);
            return;
        }
        try {
            String sendRequestTemporaryPurchaseUrl = G.apiBaseUrl + G.myketTemporaryPurchasePath;
            Request<String> jsonObjReq;
            jsonObjReq = new StringRequest(Request.Method.POST,
                    sendRequestTemporaryPurchaseUrl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                GsonBuilder gsonb = new GsonBuilder();
                                Gson gson;
                                gsonb.setDateFormat("M/d/yy hh:mm a");
                                gson = gsonb.create();

                                if (response != null) {
                                    ApiResponse result = gson.fromJson(response, ApiResponse.class);
                                    // The success flag chooses the payload: data text for true,
                                    // server message for false.
                                    if (result.getSuccess()) {
                                        String data = result.getData().toString();
                                        listener.onResult(data, result.getSuccess());
                                    } else {
                                        listener.onResult(result.getMessage(), result.getSuccess());
                                    }
                                } else {
                                    // G.serverCode is cleared only on this null-response path,
                                    // not on parse failures.
                                    G.serverCode = "";
                                    listener.onResult("عدم دریافت اطلاعات معتبر", false);
                                }
                            } catch (IllegalStateException | JsonSyntaxException ex) {
                                reportError("TemporaryPurchaseRequest","دریافت اطلاعات نامعتبر",ex.getMessage());
                                Crashlytics.log("TemporaryPurchaseRequest : " + ex.getMessage());
                                listener.onResult("دریافت اطلاعات نامعتبر", false);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleResponseError(error, "TemporaryPurchaseRequest");
                }
            }) {
                @Override
                public byte[] getBody() {
                    String requestBody = "";
                    try {
                        JsonObject singleGiftJson = new JsonObject();
                        singleGiftJson.addProperty("Sku", sku);

                        requestBody = singleGiftJson.toString();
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
                    Map<String, String> params = new HashMap<>();
                    params.put("Authorization", session.getSettingValue() + " " + session.getSettingKey());
                    return params;
                }

            };

            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            reportError("TemporaryPurchaseRequest","خود خطا به کاربر نشون داده میشه",e.getMessage());
            Crashlytics.log("TemporaryPurchaseRequest " + e.getMessage());
            listener.onResult(e.getMessage(), false);
        }
    }

    /**
     * Redeems a gift code. nationalCode and code are sent twice: URL-encoded in the query string
     * and again as properties of the body. The listener receives the server message with its
     * success flag for both outcomes.
     */
    public void sendGift(final String nationalCode, final String code) {
        if (!G.isNetworkConnected(context)) {
            listener.onResult("لطفا اینترنت گوشی خود را روشن کنید", false);
            return;
        }
        try {
            String getUsedGiftUrl = G.apiBaseUrl + G.getGiftPath;
            // String.valueOf turns a null argument into the text null before encoding, and
            // URLEncoder writes a space as a plus sign, so a code of a b is sent as code=a+b.
            String finalRequestUrl = getUsedGiftUrl + "?nationalCode=" + URLEncoder.encode(String.valueOf(nationalCode), "UTF-8")
                    + "&code=" + URLEncoder.encode(String.valueOf(code), "UTF-8");
            Request<String> jsonObjReq;
            jsonObjReq = new StringRequest(Request.Method.POST,
                    finalRequestUrl,
                    response -> {
                        try {
                            GsonBuilder gsonb = new GsonBuilder();
                            Gson gson;
                            gsonb.setDateFormat("M/d/yy hh:mm a");
                            gson = gsonb.create();

                            if (response != null) {
                                ApiResponse result = gson.fromJson(response, ApiResponse.class);
                                // Unlike the purchase requests, this passes on the server message
                                // for both success and failure.
                                listener.onResult(result.getMessage(), result.getSuccess());
                            } else {
                                listener.onResult("عدم دریافت اطلاعات معتبر", false);
                            }
                        } catch (IllegalStateException | JsonSyntaxException ex) {
                            reportError("SendGift","دریافت اطلاعات نامعتبر",ex.getMessage());
                            listener.onResult("دریافت اطلاعات نامعتبر", false);
                            Crashlytics.log("sendGift : " + ex.getMessage());
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleResponseError(error, "sendGift");
                }
            }) {
                @Override
                public byte[] getBody() {
                    String requestBody = "";
                    try {
                        JsonObject singleGiftJson = new JsonObject();
                        singleGiftJson.addProperty("nationalCode", nationalCode);
                        singleGiftJson.addProperty("code", code);

                        requestBody = singleGiftJson.toString();
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                        return null;
                    }
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded";
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Authorization", session.getSettingValue() + " " + session.getSettingKey());
                    return params;
                }

            };

            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            reportError("SendGift","خود خطا",e.getMessage());
            Crashlytics.log("sendGift " + e.getMessage());
            listener.onResult(e.getMessage(), false);
        }
    }

    /**
     * Sends a diagnostic record to the server log endpoint. It needs no listener.
     */
    public void reportError(String methodName,String message,String otherInfo) {
        // Uses a fresh DatabaseHelper rather than the session field, and prefixes the method name
        // with a fixed tag.
        MethodError model = new MethodError();
        DatabaseHelper localDatabase = new DatabaseHelper(context);
        NotificationDraft user = localDatabase.getLastUser();
        model.setMethodName("MyketApis-" + methodName);
        model.setMessage(message);
        // Example: with no stored user, the description starts usermobile : mobileModel : followed
        // by manufacturer and model, then the Android release string, then otherInfo. A null
        // otherInfo appears as the text null.
        model.setDescription("usermobile : "+ (user != null ? user.getMobile() : "")+  "mobileModel : " + Build.MANUFACTURER + " - "+  Build.MODEL+  " appVersion : " + Build.VERSION.RELEASE   + " - " +  otherInfo);
        // Sending is fire-and-forget and dropped when offline, so reportError returns no result
        // and never touches the listener.
        sendServerLog(model);
    }

    /**
     * Uses the same decoding as parseMessage but returns the whole ApiResponse. Null input throws
     * in the String constructor and is reported like any parse failure, returning null. An empty
     * body also yields null.
     */
    public ApiResponse parseModel(byte[] gzipedResponse) {
        String responseBodyStr = "";
        try {
            responseBodyStr = new String(gzipedResponse);
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson;

            gsonb.setDateFormat("M/d/yy hh:mm a");
            gson = gsonb.create();
            ApiResponse response = gson.fromJson(responseBodyStr, ApiResponse.class);
            if (response != null) {
                return response;
            }
            return null;
        } catch (Exception ex) {
            reportError("error_server_model","",ex.getMessage());
            Crashlytics.log("error_server_model " + ex.getMessage());
            return null;
        }
    }

    /**
     * GETs package information. On success it stores the decoded PackageSummary in G.dataStore and
     * its active packages in G.itemList, then calls the listener with an empty message and true;
     * otherwise it passes on the server message.
     */
    public void requestPurchaseInfo() {
        if (!G.isNetworkConnected(context)) {
            listener.onResult(" لطفا اینترنت گوشی را روشن کنید", false);
            return;
        }
        try {

            String buyInformationRequestUrl = G.apiBaseUrl + G.buyInformationPath;
            Request<String> jsonObjReq;
            jsonObjReq = new StringRequest(Request.Method.GET,
                    buyInformationRequestUrl,
                    response -> {
                        try {
                            GsonBuilder gsonb = new GsonBuilder();
                            Gson gson;
                            gsonb.setDateFormat("M/d/yy hh:mm a");
                            gson = gsonb.create();
                            ApiResponse result = gson.fromJson(response, ApiResponse.class);
                            if (result.getSuccess()) {
                                // The data field is serialized back to JSON and read again as
                                // PackageSummary. This turns whatever object Gson built for it
                                // into the typed model.
                                G.dataStore = gson.fromJson(gson.toJson(result.getData()), PackageSummary.class);
                                // Both globals are set before the listener runs, so the callback
                                // can read G.itemList directly. On a failed reply they keep their
                                // previous values.
                                G.itemList = G.dataStore.getAllActivePackages();
                                listener.onResult("", result.getSuccess());
                            } else {
                                listener.onResult(result.getMessage(), result.getSuccess());
                            }
                        } catch (IllegalStateException | JsonSyntaxException ex) {
                            reportError("GetBuyInfromation","دریافت اطلاعات نامعتبر",ex.getMessage());
                            Crashlytics.log("GetBuyInfromation : " + ex.getMessage());
                            listener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleResponseError(error, "GetUsedGift");
                }
            }) {

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();

                    session.getSettingKey();
                    params.put("Authorization", session.getSettingValue() + " " + session.getSettingKey());
                    return params;
                }

            };

            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            reportError("GetBuyInfromation","خود خطا",e.getMessage());
            listener.onResult(e.getMessage(), false);
        }
    }

    /**
     * POSTs the purchase token and SKU for validation. On success a long Toast shows the server
     * message, and then the listener gets that message with true. On failure the listener gets the
     * message and false.
     */
    public void sendPurchaseResult(final String sku, final String purchaseToken) {
        if (!G.isNetworkConnected(context)) {
            listener.onResult("لطفا اینترنت گوشی خود را روشن کنید", false);
            return;
        }
        try {

            String sendResultRequestUrl = G.apiBaseUrl + G.myketValidationPath;
            Request<String> jsonObjReq;
            jsonObjReq = new StringRequest(Request.Method.POST,
                    sendResultRequestUrl,
                    response -> {
                        try {
                            GsonBuilder gsonb = new GsonBuilder();
                            Gson gson;
                            gsonb.setDateFormat("M/d/yy hh:mm a");
                            gson = gsonb.create();
                            ApiResponse result = gson.fromJson(response, ApiResponse.class);
                            // This inner catch takes any exception from the branch, including one
                            // thrown by the Toast or the listener, and turns it into a failure
                            // callback. The outer catch handles only Gson's parse errors.
                            try {
                                if (result.getSuccess()) {
                                    // A Toast needs a Looper thread; Volley's default delivery
                                    // runs response handlers on the main thread.
                                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_LONG).show();
                                    listener.onResult(result.getMessage(), true);
                                } else {
                                    listener.onResult(result.getMessage(), result.getSuccess());
                                }
                            } catch (Exception ex) {
                                listener.onResult("دریافت اطلاعات نامعتبر", false);
                            }

                        } catch (IllegalStateException | JsonSyntaxException ex) {
                            reportError("sendResult","دریافت اطلاعات نامعتبر",ex.getMessage());
                            Crashlytics.log("sendResult : " + ex.getMessage());
                            listener.onResult("دریافت اطلاعات نامعتبر", false);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleResponseError(error, "sendResult");
                }
            }) {
                @Override
                public byte[] getBody() {
                    String requestBody = "";
                    try {
                        JsonObject singleResultJson = new JsonObject();
                        singleResultJson.addProperty("purchaseToken", purchaseToken);
                        singleResultJson.addProperty("sku", sku);

                        requestBody = singleResultJson.toString();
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
                    Map<String, String> params = new HashMap<>();
                    params.put("Authorization", session.getSettingValue() + " " + session.getSettingKey());
                    return params;
                }

            };

            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            reportError("sendResult","خود خطا",e.getMessage());
            Crashlytics.log("sendResult " + e.getMessage());
            listener.onResult(e.getMessage(), false);
        }
    }

}
