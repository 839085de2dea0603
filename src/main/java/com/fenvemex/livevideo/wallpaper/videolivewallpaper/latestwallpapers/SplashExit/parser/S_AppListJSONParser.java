/*
 * Gets the exit screen's apps. SelectAllApps posts the app id as a form field on a background
 * thread and checks the reply's status. It then saves the raw reply and its links, and
 * SetAppListPropertiesFromJSONArray turns the "data" array into S_AppList objects. The result goes
 * back on the main thread to the context, which must implement AppListListener.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Global.S_Globals;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Utils.AESUtils;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.modal.S_AppList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the exit screen's app list from the server and reads it from the reply's JSON.
 */
public class S_AppListJSONParser {

    public interface AppListListener {
        /**
         * Receives the list, or null on any failure, plus the flag that was passed to
         * SelectAllApps, unchanged.
         */
        void OnAppListReceived(ArrayList<S_AppList> arrAppLists, boolean bo);
    }

    /**
     * Posts this app's id to url in the background. A reply with a true "status" is stored as
     * "exit_json" and its links are taken, as the exit screen does with a stored reply. The context,
     * an AppListListener, then gets the apps on the main thread, or null when the fetch fails.
     */
    public void SelectAllApps(final Context context, final String url, final boolean bo) {
        new AsyncTask<Void, Void, ArrayList<S_AppList>>() {
            @Override
            protected ArrayList<S_AppList> doInBackground(Void... params) {
                try {
                    HttpPost post = new HttpPost(url);
                    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                    // AESUtils.decrypt returns its argument, so the id is sent exactly as
                    // S_Globals holds it.
                    pairs.add(new BasicNameValuePair("app_id", AESUtils.decrypt(S_Globals.app_id)));
                    post.setEntity(new UrlEncodedFormEntity(pairs));
                    HttpResponse response = new DefaultHttpClient().execute(post);
                    String reply = EntityUtils.toString(response.getEntity(), "UTF-8");
                    JSONObject jsonObject = new JSONObject(reply);
                    // getBoolean throws when "status" is missing, and the catch turns that into
                    // null, the same as a false status.
                    if (!jsonObject.getBoolean("status")) {
                        return null;
                    }
                    // The reply is saved before "data" is read, so a true reply without a usable
                    // array is stored yet still yields null.
                    S_Globals.setPrefString(context, "exit_json", reply);
                    // optString gives an empty string for a missing key, so an absent link leaves
                    // the value set by an earlier fetch.
                    if (!TextUtils.isEmpty(jsonObject.optString("ac_link")))
                        S_Globals.accountLink = jsonObject.optString("ac_link");
                    if (!TextUtils.isEmpty(jsonObject.optString("privacy_link")))
                        S_Globals.privacyPolicy = jsonObject.optString("privacy_link");
                    return SetAppListPropertiesFromJSONArray(jsonObject.getJSONArray("data"));
                } catch (Exception e) {
                    Log.e("S_AppListJSONParser", e.toString());
                    return null;
                }
            }

            // This runs on the main thread; a context that does not implement AppListListener
            // throws ClassCastException at the cast.
            @Override
            protected void onPostExecute(ArrayList<S_AppList> apps) {
                ((AppListListener) context).OnAppListReceived(apps, bo);
            }
        }.execute();
    }

    public ArrayList<S_AppList> SetAppListPropertiesFromJSONArray(JSONArray allapps) throws JSONException {
        ArrayList<S_AppList> apps = new ArrayList<>();
        for (int i = 0; i < allapps.length(); i++) {
            JSONObject app = allapps.getJSONObject(i);
            // app_name is required, so one entry without it fails the whole list; icon and link
            // are optional. Two objects in "data" give two entries in the same order.
            apps.add(new S_AppList(app.getString("app_name"), app.optString("app_icon"), app.optString("app_link")));
        }
        return apps;
    }
}
