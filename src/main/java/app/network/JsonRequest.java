/*
 * A Volley request base that sends its string body as UTF-8 JSON and, on success, treats the
 * response as a JSON object for an ad manager listener. deliverResponse caches the raw JSON under
 * an exit or splash key, copies two links into AppData, parses the data array through the manager
 * and reports the list to the listener's context. A null response, or any exception raised inside
 * the try, is reported as a null app list instead.
 */
package app.network;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import org.json.JSONArray;
import org.json.JSONObject;

import manager.AdManager;
import data.AppData;

/**
 * A request that sends a UTF-8 JSON body.
 */
public abstract class JsonRequest<T> extends Request<T> {
    /**
     * Sent as the Content-Type header; the charset named here must match the encoding used in
     * getBody().
     */
    public static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", "utf-8");
    /**
     * Guards reads of listener, so deliverResponse() always works on one consistent reference.
     */
    public final Object lock = new Object();
    /**
     * This must be an AdManager.ResponseListener, since deliverResponse casts it to one.
     */
    public Response.Listener<T> listener;

    public final String requestBody;

    /**
     * requestBody may be null, in which case getBody() returns no body bytes.
     */
    public JsonRequest(
            int method, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    /**
     * Volley's older POST entry point returns the same bytes as getBody.
     */
    @Deprecated
    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    public byte[] getBody() {
        try {
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            // Every Java runtime must support UTF-8, so this branch isn't expected to run; if it
            // does, the request has no body.
            VolleyLog.wtf(
                    "Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody, "utf-8");
            return null;
        }
    }

    // Caches the received JSON and passes its data entries to the screen's callback.
    @Override
    public void deliverResponse(T response) {
        Response.Listener<T> listener;
        synchronized (lock) {
            listener = this.listener;
        }
        // A null listener drops the response with no caching and no callback.
        if (listener != null) {
            AdManager.ResponseListener responseListener = (AdManager.ResponseListener) listener;
            // T must be a JSONObject at runtime; this cast runs before the try, so a wrong type is
            // not caught below.
            JSONObject object = (JSONObject) response;
            try {
                if (object != null) {
                    Context context;
                    String key;
                    // isExit picks the cache key: true stores under exit_json, false under
                    // splash_json.
                    if (responseListener.isExit) {
                        context = responseListener.context;
                        key = "exit_json";
                    } else {
                        context = responseListener.context;
                        key = "splash_json";
                    }
                    // Saving happens before parsing, so the raw JSON is cached even if a later key
                    // is missing.
                    AppData.saveString(context, key, object.toString());
                    // getString and getJSONArray throw JSONException when a key is absent, and
                    // that exception lands in the catch below.
                    AppData.privacyLink = object.getString("privacy_link");
                    AppData.acLink = object.getString("ac_link");
                    JSONArray jsonArray = object.getJSONArray("data");
                    if (jsonArray != null) {
                        // The listener's context must implement AdManager.AdListener; it is stored
                        // as the manager's callback before onAppsLoaded receives the parsed list.
                        AdManager manager = responseListener.manager;
                        (manager.callback = (AdManager.AdListener) responseListener.context)
                                .onAppsLoaded(manager.parseApps(jsonArray), responseListener.isExit);
                    }
                } else {
                    (responseListener.manager.callback = (AdManager.AdListener) responseListener.context)
                            .onAppsLoaded(null, responseListener.isExit);
                }
            } catch (Exception e) {
                // After logging, the same callback receives a null app list, so the context gets a
                // reply on failure too.
                e.printStackTrace();
                (responseListener.manager.callback = (AdManager.AdListener) responseListener.context)
                        .onAppsLoaded(null, responseListener.isExit);
            }
        }
    }
}
