/*
 * Forwards connectivity broadcasts to the screen that registered the receiver. The context given
 * at construction is checked against the two splash activities and the exit activity, and the
 * matching one's setNetworkdetail is called. The context passed to onReceive is not used for this
 * choice.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.activities.S_ExitActivity;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.activities.S_FirstSplashActivity;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.activities.S_SecondSplashActivity;

public class S_NetworkChangeReceiver extends BroadcastReceiver {

	Context context;

	/**
	 * With this constructor the stored context is null, so onReceive matches no activity and does
	 * nothing.
	 */
	public S_NetworkChangeReceiver() {

	}

	public S_NetworkChangeReceiver(Context ctx) {
		context = ctx;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {


		if (this.context instanceof S_FirstSplashActivity) {
			((S_FirstSplashActivity) this.context).setNetworkdetail();
		} else if (this.context instanceof S_SecondSplashActivity) {
			((S_SecondSplashActivity) this.context).setNetworkdetail();
		} else if (this.context instanceof S_ExitActivity) {
			((S_ExitActivity) this.context).setNetworkdetail();
		}
	}
}
