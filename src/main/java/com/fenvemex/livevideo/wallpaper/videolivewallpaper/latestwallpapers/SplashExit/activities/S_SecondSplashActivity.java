package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.activities;

import android.content.Intent;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.HomeActivity;

/**
 * Second splash screen: Start opens the home screen and back opens the exit screen. It sends the
 * app token as the first one does.
 */
public class S_SecondSplashActivity extends S_FirstSplashActivity {

    @Override
    protected Class<?> nextScreen() {
        return HomeActivity.class;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, S_ExitActivity.class));
    }
}
