/*
 * Follows a picked clip from the trimmer to the wallpaper. It drives the two seek bars through
 * both clamping cases, saves, and checks the stored marks and the chooser intent. It then starts
 * the engine of VideoWallPaperService and checks that it plays the saved file from the start mark.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.Fromgallery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.SeekBar;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.HomeActivity;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.service.VideoWallPaperService;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppTestRunner;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class TrimmerActivitywallpaperTest {
    private static final String CLIP = "/sdcard/picked.mp4";

    @Test
    public void savedMarksAreWhereTheWallpaperPlaysTheFile() {
        Context context = RuntimeEnvironment.getApplication();
        // A 10000 ms clip, so both bars get 10000 as max and end starts at 10000.
        Intent fromHome = new Intent(context, TrimmerActivitywallpaper.class)
                .putExtra(HomeActivity.EXTRA_VIDEO_PATH, CLIP).putExtra(HomeActivity.VIDEO_TOTAL_DURATION, 10000);
        TrimmerActivitywallpaper trimmer = Robolectric.buildActivity(TrimmerActivitywallpaper.class, fromHome).setup().get();
        SeekBar start = trimmer.findViewById(R.id.sb_start), end = trimmer.findViewById(R.id.sb_end);
        assertEquals(10000, end.getProgress());
        end.setProgress(6000);
        // 7000 passes end at 6000, so start is set back to 5999.
        start.setProgress(7000);
        assertEquals(5999, start.getProgress());
        start.setProgress(2000);
        // 1000 falls below start at 2000, so end is set to 2001.
        end.setProgress(1000);
        assertEquals(2001, end.getProgress());
        end.setProgress(6000);
        trimmer.findViewById(R.id.btn_save).performClick();

        SharedPreferences prefs = context.getSharedPreferences("VideoLiveWallpaper", 0);
        assertEquals(CLIP, prefs.getString("selected_video_path", ""));
        assertEquals(2000, prefs.getInt("start", 0));
        assertEquals(6000, prefs.getInt("end", 0));
        Intent chooser = shadowOf(trimmer).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(trimmer, VideoWallPaperService.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        // ShadowMediaPlayer needs media info for each data source it is given; this one reports
        // 10000 ms for the clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(10000, 0));
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallPaperService.class).onCreateEngine();
        // Lets the engine's posted work run before its player is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the engine's private mMediaPlayer field by name, so renaming that field breaks
        // this test.
        MediaPlayer player = ReflectionHelpers.getField(engine, "mMediaPlayer");
        assertEquals(DataSource.toDataSource(CLIP), shadowOf(player).getDataSource());
        // 2000 is the saved start mark, so playback begins there rather than at 0.
        assertEquals(2000, player.getCurrentPosition());
    }
}
