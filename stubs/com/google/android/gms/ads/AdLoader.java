package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.c_2;
import com.google.android.gms.ads.formats.j_2;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for the Mobile Ads SDK's native ad loader. It fetches nothing: a load serves the next ad
 * handed to it beforehand, or reports no fill. As in the SDK, the result comes later on the main thread.
 */
public class AdLoader {
    private static final Queue<j_2> handed = new ArrayDeque<>();
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Hands an ad to the stand-in; the next load serves it. */
    public static void handAd(j_2 ad) {
        handed.add(ad);
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                j_2 ad = handed.poll();
                if (ad == null) {
                    builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                } else {
                    builder.unifiedListener.onUnifiedNativeAdLoaded(ad);
                    builder.adListener.onAdLoaded();
                }
            }
        });
    }

    public static class Builder {
        private j_2.a_2 unifiedListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(j_2.a_2 listener) {
            this.unifiedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(c_2 options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
