/*
 * Full-screen exit screen that shows a grid of other apps and an exit dialog. On resume it
 * registers a network receiver that calls setNetworkdetail. When online, the list cached in
 * S_Globals.exitAppList is shown at once and a fresh list is requested, and that reply arrives in
 * OnAppListReceived. When offline, showMoreApps rebuilds the list from JSON saved under
 * "exit_json" in preferences. An empty list and the back button both reveal the exit dialog with
 * its slide animation.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Global.S_Globals;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Utils.AESUtils;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.adapter.S_ApplistAdapter;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.modal.S_AppList;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.parser.S_AppListJSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class S_ExitActivity extends AppCompatActivity implements S_AppListJSONParser.AppListListener, View.OnClickListener {

    private RecyclerView rvApplist;
    private S_ApplistAdapter objAppListAdapter;
    /**
     * Created in onCreate and reused both for network requests and for parsing the saved JSON.
     */
    private S_AppListJSONParser objAppListJSONParser;

    private LinearLayout exit_dialog_click;

    private ImageView no_internet;
    private FrameLayout exit_dialog;


    /**
     * Created anew on each onResume and unregistered in onPause; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private S_NetworkChangeReceiver mNetworkBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_exit);

        objAppListJSONParser = new S_AppListJSONParser();

        // Only views are bound here; the list is loaded through setNetworkdetail, driven by the
        // receiver registered in onResume.
        bindView();
    }


    private void bindView() {
        no_internet = findViewById(R.id.no_internet);

        rvApplist = findViewById(R.id.rvApplist);
        rvApplist.setHasFixedSize(true);
        // Four columns; setRecyclerView sizes each item to a quarter of the screen width to match.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvApplist.setLayoutManager(gridLayoutManager);

        exit_dialog = findViewById(R.id.exit_dialog);
        exit_dialog_click = findViewById(R.id.exit_dialog_click);

        exit_dialog.setSelected(true);

    }


    @Override
    public void OnAppListReceived(ArrayList<S_AppList> arrAppLists, boolean bo) {
        // When bo is false, nothing changes: the cached list and the grid stay as they are.
        if (bo) {
            if (arrAppLists != null) {
                S_Globals.exitAppList = arrAppLists;
                no_internet.setVisibility(View.GONE);
            } else {
                // A null list becomes an empty one so setRecyclerView can call size() and switch
                // to the no-internet view with the exit dialog.
                S_Globals.exitAppList = new ArrayList<>();
                no_internet.setVisibility(View.VISIBLE);
            }
            setRecyclerView(S_Globals.exitAppList);
        }
    }


    //Requesting data to json parser
    private void requestAppList(boolean bohitJson) {
        // The flag picks one of two encrypted addresses and is also passed on to the parser.
        objAppListJSONParser.SelectAllApps(this, AESUtils.decrypt(bohitJson ? "7A63BE8C8C0FC5ADB611EC58C51F7A6D92B3A3608E05D4E8B7CE55AF504EE012" : "7A63BE8C8C0FC5ADB611EC58C51F7A6DC5A08077B6BE44B97BD84F3989D305454EE9DBA5687A19B1BBD2A5E3F78FEBAD"), bohitJson);

    }


    //Setting app list to recycler view
    private void setRecyclerView(final ArrayList<S_AppList> allapps) {
        if (allapps.size() > 0) {
            rvApplist.setVisibility(View.VISIBLE);
            no_internet.setVisibility(View.GONE);
            if (allapps.size() <= 0) {
                exit_dialog.setVisibility(View.VISIBLE);
                exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));
                findViewById(R.id.exit_space).setVisibility(View.VISIBLE);
            }
            // Each cell is a quarter of the screen width; on a 1080-pixel-wide screen that is 1080
            // / 4 = 270 pixels.
            objAppListAdapter = new S_ApplistAdapter(this, allapps, this.getResources().getDisplayMetrics().widthPixels / 4, ViewGroup.LayoutParams.WRAP_CONTENT);

            //Putting adapter into recyclerview
            rvApplist.setAdapter(objAppListAdapter);

        } else {
            // With zero apps the grid is hidden and the exit dialog slides in at once.
            rvApplist.setVisibility(View.GONE);
            no_internet.setVisibility(View.VISIBLE);
            exit_dialog.setVisibility(View.VISIBLE);
            exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));
            findViewById(R.id.exit_space).setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: the first press shows the exit dialog, and later
        // presses do nothing while it is not GONE.
        if (exit_dialog.getVisibility() == View.GONE) {
            exit_dialog.setVisibility(View.VISIBLE);
            exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));
            findViewById(R.id.exit_space).setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break here, so after the thank-you screen starts, control runs into
            // exit_no and this activity also finishes.
            case R.id.exit_yes:
                startActivity(new Intent(this, S_ThankyouActivity.class));
            case R.id.exit_no:
                finish();
                break;
            case R.id.exit_more:
                // accountLink is null-checked here; moreapp also returns silently when it is an
                // empty string.
                if (S_Globals.CheckNet(S_ExitActivity.this) && S_Globals.accountLink != null)
                    moreapp();
                else {
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    private void moreapp() {
        Uri uri = null;
        try {
            if (S_Globals.accountLink != null && !S_Globals.accountLink.equals(""))
                uri = Uri.parse(S_Globals.accountLink);
            else
                return;
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here keeps network callbacks from reaching a paused screen.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mNetworkBroadcastReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setNetworkdetail() {
        if (S_Globals.CheckNet(S_ExitActivity.this)) {
            // The cached list fills the grid at once, then requestAppList(true) fetches a fresh
            // one even when the cache is non-empty.
            if (S_Globals.exitAppList.size() > 0) {
                setRecyclerView(S_Globals.exitAppList);
                no_internet.setVisibility(View.GONE);
            } else
                no_internet.setVisibility(View.VISIBLE);
            requestAppList(true);
        } else {
            // Offline, the screen falls back to the JSON saved under "exit_json".
            showMoreApps();
        }
    }

    private void showMoreApps()
    {
        String exitJsonData = S_Globals.getPrefString(this, "exit_json");
        // A missing or empty saved string skips parsing and just reveals the exit dialog.
        if (!TextUtils.isEmpty(exitJsonData))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(exitJsonData);
                // getBoolean and getJSONArray throw JSONException when their keys are missing; the
                // catch only prints it and leaves the list and views unchanged.
                if (jsonObject.getBoolean("status"))
                {
                    // optString returns an empty string rather than null for a missing key, so the
                    // isEmpty check is what keeps the existing links.
                    if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link")))
                        S_Globals.accountLink = jsonObject.optString("ac_link");
                    if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link")))
                        S_Globals.privacyPolicy = jsonObject.optString("privacy_link");

                    JSONArray allapps = jsonObject.getJSONArray("data");
                    // An empty data array still goes through setRecyclerView, which hides the grid
                    // and shows the exit dialog.
                    if (allapps.length() != 0) {
                        S_Globals.exitAppList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(allapps);
                        setRecyclerView(S_Globals.exitAppList);
                        no_internet.setVisibility(View.GONE);
                    } else {
                        S_Globals.exitAppList = new ArrayList<>();
                        setRecyclerView(S_Globals.exitAppList);
                        no_internet.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            exit_dialog.setVisibility(View.VISIBLE);
            exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));
            findViewById(R.id.exit_space).setVisibility(View.VISIBLE);
        }
    }
}
