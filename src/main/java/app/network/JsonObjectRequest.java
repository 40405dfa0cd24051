/*
 * Builds a Volley GET request and parses its raw body into a JSONObject. The body is decoded with
 * the charset named in the response headers, or UTF-8 when none is named, and the result is cached
 * according to the response's cache headers.
 */
package app.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

/** A GET for a JSON object. */
public class JsonObjectRequest extends JsonRequest<JSONObject> {

    public JsonObjectRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // No request body is sent, so null is passed as the body argument.
        super(Request.Method.GET, url, null, listener, errorListener);
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
