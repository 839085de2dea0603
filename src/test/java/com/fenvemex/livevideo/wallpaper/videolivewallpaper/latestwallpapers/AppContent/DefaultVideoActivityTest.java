/*
 * Robolectric tests of DefaultVideoActivity. They cover the grid of bundled videos with the saved
 * choice marked, and a tap that stores a new choice and opens the live-wallpaper chooser. They
 * also cover the native ad card, which hides when no ad arrives and otherwise fills its views from
 * the served ad. Each test starts the screen with open(), which drains the main looper first.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.adapter.BgListAdapter;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.service.VideoWallPaperService;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppTestRunner;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.j_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(AppTestRunner.class)
public class DefaultVideoActivityTest {

    private static DefaultVideoActivity open() {
        DefaultVideoActivity activity = Robolectric.buildActivity(DefaultVideoActivity.class).setup().get();
        // Runs the work posted during start-up, so it is done before the tests read any views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void gridShowsTheVideosWithTheSavedOneMarkedAndATapChoosesOne() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("VideoLiveWallpaper", 0);
        // BgListAdapter.check holds the chosen position in the preferences the adapter reads;
        // storing 1 here should mark the second cell.
        prefs.edit().putInt(BgListAdapter.check, 1).commit();
        DefaultVideoActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.backgroundRecyclerView);
        // The bundled set has 18 videos.
        assertEquals(18, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selected).getVisibility());

        // A tap on position 2 stores 2 as the choice and the id of R.raw.video_3, as a string, as
        // the path. It then starts the chooser for VideoWallPaperService.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_bg).performClick();
        assertEquals(2, prefs.getInt(BgListAdapter.check, 0));
        assertEquals(String.valueOf(R.raw.video_3), prefs.getString("selected_video_path", ""));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(activity, VideoWallPaperService.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void adCardIsHiddenOnNoFill() {
        // No ad is handed to AdLoader here, so the card stays hidden.
        assertEquals(View.GONE, open().findViewById(R.id.cv_native_ad).getVisibility());
    }

    @Test
    public void adCardShowsAServedAdFromItsFields() {
        final Drawable icon = new ColorDrawable(Color.RED), image = new ColorDrawable(Color.BLUE);
        // The anonymous j_2 returns fixed text, a rating of 4.5 and two drawables; the asserts
        // look for each of these in the card's views.
        AdLoader.handAd(new j_2() {
            public String a() { return "Advertiser"; }
            public String b() { return "Body"; }
            public String c() { return "Install"; }
            public String d() { return "Headline"; }
            public NativeAd.Image e() { return image(icon); }
            public List<NativeAd.Image> f() { return Collections.singletonList(image(image)); }
            protected Object k() { return null; }
            public String g() { return null; }
            public Double h() { return 4.5; }
            public String i() { return null; }
            public VideoController j() { return new VideoController(); }
            public Object l() { return null; }
        });
        // The ad is handed over before the screen opens, so the screen's first load receives it.
        DefaultVideoActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_native_ad).getVisibility());
        // The served ad is added to the container as exactly one child view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals("Headline", ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) activity.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) activity.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals("Advertiser", ((TextView) activity.findViewById(R.id.ad_advertiser)).getText().toString());
        // getRating returns a float, so the ad's 4.5 is compared as 4.5f with no tolerance.
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.ad_stars)).getRating(), 0f);
        // assertSame checks that the very drawables the ad returned are the ones shown.
        assertSame(icon, ((ImageView) activity.findViewById(R.id.ad_app_icon)).getDrawable());
        assertSame(image, ((ImageView) activity.findViewById(R.id.ad_image)).getDrawable());
        // The media view stays hidden even though the ad returns a VideoController; the image view
        // carries the picture.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_media).getVisibility());
    }

    /**
     * Wraps a drawable as a NativeAd.Image, for the ad's icon and its image list.
     */
    private static NativeAd.Image image(final Drawable drawable) {
        return new NativeAd.Image() {
            public Drawable getDrawable() {
                return drawable;
            }
        };
    }
}
