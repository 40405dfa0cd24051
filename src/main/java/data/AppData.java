package data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import model.AppItem;

/**
 * Shared state of the splash and exit screens: the app lists and links from the server, and the
 * raw JSON stored for offline use.
 */
public class AppData {
    public static AppData instance;
    public static ArrayList<AppItem> apps = new ArrayList<>();
    public static ArrayList<AppItem> featuredApps = new ArrayList<>();
    public static ArrayList<AppItem> moreApps = new ArrayList<>();
    public static String acLink;
    public static String privacyLink;

    public static String getStoredString(Context context, String key) {
        return context.getSharedPreferences("AppData", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences("AppData", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** True when an active network is connected. */
    public static boolean isInternetAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
