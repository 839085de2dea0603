/*
 * Shows the thank-you layout and closes it on a timer.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;

/**
 * Thanks the user on leaving and closes itself after a moment.
 */
public class S_ThankyouActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_thankyou);
        // The Handler is created on the main thread, so finish runs there 2000 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
}
