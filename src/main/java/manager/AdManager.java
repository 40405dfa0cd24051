package manager;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.network.JsonObjectRequest;
import model.AppItem;

/**
 * Fetches the app list. The context that asks must be an AdListener; it gets the parsed list, or
 * null on any failure.
 */
public class AdManager {
    public AdListener callback;
    public RequestQueue queue;

    public void trackEvent(Context context, String url, boolean isExit) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        ResponseListener listener = new ResponseListener(context, isExit, this);
        queue.add(new JsonObjectRequest(url, listener, listener));
    }

    /** Reads the name, rate, iconUrl and link of each entry. */
    public ArrayList<AppItem> parseApps(JSONArray data) throws JSONException {
        ArrayList<AppItem> apps = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            apps.add(new AppItem(app.getString("name"), app.getString("rate"), app.getString("iconUrl"), app.getString("link")));
        }
        return apps;
    }

    /** Told of the loaded list; isExit is the flag given to trackEvent. */
    public interface AdListener {
        void onAppsLoaded(ArrayList<AppItem> apps, boolean isExit);
    }

    /**
     * JsonRequest.deliverResponse reads the fields of this listener; a failed request reports
     * null.
     */
    public static class ResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {
        public final Context context;
        public final boolean isExit;
        public final AdManager manager;

        public ResponseListener(Context context, boolean isExit, AdManager manager) {
            this.context = context;
            this.isExit = isExit;
            this.manager = manager;
        }

        @Override
        public void onResponse(JSONObject response) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            (manager.callback = (AdListener) context).onAppsLoaded(null, isExit);
        }
    }
}
