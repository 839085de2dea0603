/*
 * Initializes the Mobile Ads SDK once, when the application process starts and before any activity
 * is created.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		MobileAds.initialize(this);
	}
}
