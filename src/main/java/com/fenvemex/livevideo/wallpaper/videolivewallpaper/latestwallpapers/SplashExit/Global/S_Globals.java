package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.modal.S_AppList;

import java.util.ArrayList;

/**
 * Shared state of the splash and exit screens, the server settings and the app's preferences.
 */
public class S_Globals {

    /**
     * The server's address, the token path under it and this app's id on it. Their values are not
     * part of this source: a run sets them to point the app at a server.
     */
    public static String str_url = "";
    public static String url_gcm = "";
    public static String app_id = "";

    public static ArrayList<S_AppList> exitAppList = new ArrayList<>();
    public static String accountLink;
    public static String privacyPolicy;

    public static boolean CheckNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static boolean getPrefBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }
}
