package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Mobile Ads SDK's interstitial. It fetches nothing: a load is filled only when an ad
 * was handed to it beforehand, otherwise it reports no fill. Showing logs the ad, then opens and closes it.
 */
public class InterstitialAd {
    private static int handed;
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Hands an ad to the stand-in; the next load is filled with it. */
    public static void handAd() {
        handed++;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handed == 0) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    return;
                }
                handed--;
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "interstitial shown: " + adUnitId);
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
