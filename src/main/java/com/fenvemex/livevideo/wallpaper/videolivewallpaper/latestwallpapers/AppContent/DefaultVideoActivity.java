/*
 * Shows a two-column grid of eighteen bundled video thumbnails with a native ad card, and opens
 * the system live wallpaper picker for VideoWallPaperService when a thumbnail is tapped. onCreate
 * inflates the layout, starts the ad load, records the display size in static fields, builds the
 * thumbnail and video resource arrays, and connects BgListAdapter to a click callback. That
 * callback writes the tapped index and its video resource id to the VideoLiveWallpaper preferences
 * before it starts the picker. showGOOGLEAdvanceS drives the ad: its load callback fills an
 * inflated ad view through populateUnifiedNativeAdView, and its listener shows or hides the card.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.c_2;
import com.google.android.gms.ads.formats.j_2;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.adapter.BgListAdapter;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.service.VideoWallPaperService;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.util.GridSpacingItemDecoration;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;

import java.util.List;

public class DefaultVideoActivity extends Activity {
    /**
     * Written on each onCreate from the default display, so they hold the size from the most
     * recent creation of this activity; because they are static, they outlive the instance.
     */
    public static int display_height;
    public static int display_width;
    RecyclerView backgroundRecyclerView;
    BgListAdapter bgListAdapter;
    /**
     * Thumbnail drawables for the grid. The click callback uses the index it receives to read
     * video_list, so the two arrays are kept parallel, with 18 entries each in the same order.
     */
    int[] bg_list;
    SharedPreferences sharedpreferences;
    public int[] video_list;

    /**
     * Binds a loaded ad into the inflated layout in a fixed order: choose media or image, register
     * each asset view on adView, fill the text assets, show or hide the optional assets, and only
     * then attach the ad with setNativeAd.
     */
    private void populateUnifiedNativeAdView(j_2 nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.j();
        // This callback only defers to the superclass, so nothing extra happens when an ad video
        // ends.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // When vc.a() returns true, the MediaView is registered and the static image is removed
        // from the layout; otherwise the image view is registered, the MediaView is removed and
        // the first entry of f() is drawn.
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.f();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        ((Button) adView.getCallToActionView()).setText(nativeAd.c());

        // A missing icon uses GONE and frees its space, while a missing price, store, rating or
        // advertiser below uses INVISIBLE and keeps its space, so those rows do not shift.
        if (nativeAd.e() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.e().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }

        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_select_theme);
            // The ad load starts before the grid is built. Its callbacks arrive later and touch
            // only the ad card and its container.
            showGOOGLEAdvanceS(findViewById(R.id.cv_native_ad), findViewById(R.id.native_ad_container));
            // The click callback below writes to this same private file, and setSelectedPos reads
            // it back, so the selection survives restarts.
            sharedpreferences = getSharedPreferences("VideoLiveWallpaper", MODE_PRIVATE);
            Display display = getWindowManager().getDefaultDisplay();

            display_height = display.getHeight();
            display_width = display.getWidth();
            bg_list = new int[]{R.drawable.thumb_1, R.drawable.thumb_2, R.drawable.thumb_3, R.drawable.thumb_4, R.drawable.thumb_5, R.drawable.thumb_6, R.drawable.thumb_7, R.drawable.thumb_8, R.drawable.thumb_9, R.drawable.thumb_10, R.drawable.thumb_11, R.drawable.thumb_12, R.drawable.thumb_13, R.drawable.thumb_14, R.drawable.thumb_15, R.drawable.thumb_16, R.drawable.thumb_17, R.drawable.thumb_18};
            // Same order as bg_list: entry i is the video resource paired with thumbnail i.
            video_list = new int[]{R.raw.video_1, R.raw.video_2, R.raw.video_3, R.raw.video_4, R.raw.video_5, R.raw.video_6, R.raw.video_7, R.raw.video_8, R.raw.video_9, R.raw.video_10, R.raw.video_11, R.raw.video_12, R.raw.video_13, R.raw.video_14, R.raw.video_15, R.raw.video_16, R.raw.video_17, R.raw.video_18};
            backgroundRecyclerView = findViewById(R.id.backgroundRecyclerView);
            backgroundRecyclerView.setHasFixedSize(true);
            // Two columns per row.
            backgroundRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            backgroundRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));

            bgListAdapter = new BgListAdapter(this, bg_list, new BgListAdapter.ClickListner() {


                @Override
                public void wallpaperclick(int j) {
                    // Stores the index under BgListAdapter.check, the key that setSelectedPos
                    // reads back on the next onCreate. It also stores the raw resource id as a
                    // decimal string under selected_video_path; for j = 2 that is
                    // String.valueOf(R.raw.video_3). commit() writes synchronously, so both values
                    // are saved before the picker opens.
                    sharedpreferences.edit().putInt(BgListAdapter.check, j).commit();
                    sharedpreferences.edit().putString("selected_video_path", String.valueOf(video_list[j])).commit();
                    // The system action for changing the live wallpaper, with the extra naming
                    // VideoWallPaperService in this app as the component to preview.
                    Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(DefaultVideoActivity.this, VideoWallPaperService.class));
                    startActivity(intent);

                }
            });
            // With nothing stored yet, the default is 100, which is outside the indices 0 to 17 of
            // the eighteen thumbnails.
            bgListAdapter.setSelectedPos(sharedpreferences.getInt(BgListAdapter.check, 100));
            backgroundRecyclerView.setAdapter(bgListAdapter);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Requests one native ad for the unit id in the admob_native string resource. On success the
     * card is shown and the ad replaces the contents of llAd; on failure the card is hidden.
     */
    public void showGOOGLEAdvanceS(final CardView cv_native_ad, final LinearLayout llAd) {

        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.admob_native));

        builder.forUnifiedNativeAd(new j_2.a_2() {
            @Override
            public void onUnifiedNativeAdLoaded(j_2 unifiedNativeAd) {
                try {
                    // Inflated with a null parent because it is added to llAd by hand below.
                    @SuppressLint("InflateParams") UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.s_ad_unit_admob_small, null);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Clearing first leaves only one ad view in the container even if the callback
                    // runs again.
                    llAd.removeAllViews();
                    llAd.addView(adView);
                } catch (Exception e) {
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().build();

        // Only the video options are set; every other option keeps its a_2 default.
        c_2 adOptions = new c_2.a_2().a(videoOptions).a();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Failure hides the card and logs the error code; no retry is made.
                cv_native_ad.setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                cv_native_ad.setVisibility(View.VISIBLE);
            }

        };

        // The listener is set on the builder before build(), so the loader created here carries
        // it.
        AdLoader adLoader = builder.withAdListener(adListener).build();


        adLoader.loadAd(new AdRequest.Builder().build());

    }


}
