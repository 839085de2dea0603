/*
 * Splash screen whose Start button opens nextScreen(), which S_SecondSplashActivity overrides.
 * While resumed, it keeps a receiver registered for connectivity changes. setNetworkdetail starts
 * S_SendAppToken with the app name when the device is online and the "token" preference is still
 * false.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.GCM.S_SendAppToken;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Global.S_Globals;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Receiver.S_NetworkChangeReceiver;

/**
 * Launcher screen: Start opens the next screen. While it is up, the app token is sent once the
 * network comes, unless the server has taken it already.
 */
public class S_FirstSplashActivity extends Activity {

    private S_NetworkChangeReceiver mNetworkBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_splash);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(S_FirstSplashActivity.this, nextScreen()));
            }
        });
    }

    /** The screen that Start opens. */
    protected Class<?> nextScreen() {
        return S_SecondSplashActivity.class;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the registration in onResume; unregistering a receiver that is not
        // registered throws, so both calls must stay in these two callbacks.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on each resume and bound to this activity; because onPause
        // unregisters it, changes are heard only while the screen is in front.
        mNetworkBroadcastReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Called on each connectivity change.
     */
    public void setNetworkdetail() {
        // Nothing is sent while offline, or once "token" reads true; the flag defaults to false,
        // so a first run sends on the first change while connected.
        if (S_Globals.CheckNet(this) && !S_Globals.getPrefBoolean(this, "token")) {
            new S_SendAppToken(this).execute(getString(R.string.app_name));
        }
    }
}
