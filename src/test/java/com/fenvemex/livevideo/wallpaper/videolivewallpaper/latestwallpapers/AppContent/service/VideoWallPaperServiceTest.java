/*
 * Exercises the live-wallpaper engine under Robolectric. Each test stores a video choice in shared
 * preferences, builds an engine from the service and checks the media player the engine keeps in
 * its private mMediaPlayer field. engineAfter keeps a fixed order: preferences first, then the
 * clip's media info, then the engine, then a host attach and a looper idle so the engine's queued
 * start-up work runs. The ScalingMediaPlayer shadow replaces MediaPlayer's in every test here so
 * the chosen scaling mode can be asserted. One service is kept per test so a set wallpaper and a
 * preview engine can share it.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppTestRunner;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileNotFoundException;
import java.time.Duration;

@RunWith(AppTestRunner.class)
@Config(shadows = VideoWallPaperServiceTest.ScalingMediaPlayer.class)
public class VideoWallPaperServiceTest {
    /**
     * Only a key into ShadowMediaPlayer's registered media, so no such file has to exist on disk.
     */
    private static final String CLIP = "/sdcard/clip.mp4";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Null at the start of each test, since JUnit makes a new instance per test; kept so every
     * engine built within one test comes from the same service.
     */
    private VideoWallPaperService service;

    /** Robolectric's media player, which also keeps the scaling mode. */
    @Implements(MediaPlayer.class)
    public static class ScalingMediaPlayer extends ShadowMediaPlayer {
        /**
         * Holds the last mode passed in, and 0 until the engine sets one.
         */
        int scalingMode;

        @Implementation
        protected void setVideoScalingMode(int mode) {
            scalingMode = mode;
        }
    }

    /** An engine built after the choice is stored, shown as the set wallpaper or as a preview. */
    private WallpaperService.Engine engineAfter(String path, int start, int end, boolean scale, boolean mute, boolean preview) throws Exception {
        // commit writes synchronously, so the values are in place before the engine is created and
        // reads them.
        context.getSharedPreferences("VideoLiveWallpaper", 0).edit().putString("selected_video_path", path)
                .putInt("start", start).putInt("end", end).putBoolean("is_scale", scale).putBoolean("is_mute", mute).commit();
        // A 10000 ms clip with no preparation delay, so preparing can complete on the next looper
        // idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new MediaInfo(10000, 0));
        if (service == null) {
            service = Robolectric.setupService(VideoWallPaperService.class);
        }
        WallpaperService.Engine engine = service.onCreateEngine();
        // The host attaches the engine and reports it visible; Unsafe stands in for its attach.
        Object unsafe = ReflectionHelpers.getStaticField(Class.forName("sun.misc.Unsafe"), "theUnsafe");
        // allocateInstance makes the wrapper without running its constructor, so every field but
        // mIsPreview stays at its default; Engine.isPreview reads that flag through
        // mIWallpaperEngine, and mReportedVisible is what Engine.isVisible returns.
        Object host = unsafe.getClass().getMethod("allocateInstance", Class.class)
                .invoke(unsafe, Class.forName(WallpaperService.class.getName() + "$IWallpaperEngineWrapper"));
        ReflectionHelpers.setField(host, "mIsPreview", preview);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", host);
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        // Runs whatever the engine posted to the main looper, such as completing the player's
        // preparation, before the engine is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    /**
     * Reads the engine's current player, which is null once the engine has released it.
     */
    private static MediaPlayer player(WallpaperService.Engine engine) {
        return ReflectionHelpers.getField(engine, "mMediaPlayer");
    }

    @Test
    public void bundledChoicePlaysItsRawResourceWithTheStoredScaleAndSound() throws Exception {
        // A stored path that is a raw resource id is expected to play from this android.resource
        // URI, so that URI needs its own media info.
        Uri raw = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.video_3);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, raw), new MediaInfo(5000, 0));
        ScalingMediaPlayer shadow = Shadow.extract(player(engineAfter(String.valueOf(R.raw.video_3), 0, 0, true, true, false)));
        assertEquals(raw, shadow.getSourceUri());
        assertEquals(State.STARTED, shadow.getState());
        // is_scale true maps to SCALE_TO_FIT and is_mute true to zero volume; the next test covers
        // the false cases.
        assertEquals(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT, shadow.scalingMode);
        assertEquals(0.0f, shadow.getLeftVolume(), 0f);
    }

    @Test
    public void fileChoicePlaysBetweenTheMarks() throws Exception {
        MediaPlayer player = player(engineAfter(CLIP, 2000, 6000, false, false, false));
        ScalingMediaPlayer shadow = Shadow.extract(player);
        assertEquals(DataSource.toDataSource(CLIP), shadow.getDataSource());
        assertEquals(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING, shadow.scalingMode);
        assertEquals(1.0f, shadow.getLeftVolume(), 0f);
        // The start mark of 2000 is where playback begins.
        assertEquals(2000, player.getCurrentPosition());
        // From 2000, 4000 ms of play reaches the 6000 end mark; the expected 2100 means playback
        // went back to 2000 there and ran the remaining 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(2100, player.getCurrentPosition());
    }

    @Test
    public void hiddenPreviewReleasesOnlyItsOwnPlayerAndTheSetWallpaperPauses() throws Exception {
        WallpaperService.Engine wallpaper = engineAfter(CLIP, 0, 6000, false, false, false);
        MediaPlayer playing = player(wallpaper);
        // A second engine from the same service, this one reported as a preview.
        WallpaperService.Engine preview = engineAfter(CLIP, 0, 6000, false, false, true);
        MediaPlayer released = player(preview);
        preview.onVisibilityChanged(false);
        assertNull(player(preview));
        // END is the released state, so the preview's player was released, not just paused.
        assertEquals(State.END, shadowOf(released).getState());
        // 7000 ms runs past the 6000 end mark, yet the wallpaper's player must still be the same
        // object and still playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        assertSame(playing, player(wallpaper));
        assertEquals(State.STARTED, shadowOf(playing).getState());
        preview.onVisibilityChanged(true);
        // Showing the preview again builds a new player instead of reusing the released one.
        assertNotSame(released, player(preview));
        assertEquals(State.STARTED, shadowOf(player(preview)).getState());

        wallpaper.onVisibilityChanged(false);
        // The set wallpaper only pauses when hidden, and resumes the same player when shown.
        assertEquals(State.PAUSED, shadowOf(playing).getState());
        wallpaper.onVisibilityChanged(true);
        assertSame(playing, player(wallpaper));
        assertEquals(State.STARTED, shadowOf(playing).getState());
    }

    @Test
    public void playerErrorOrAMissingFileReleasesIt() throws Exception {
        WallpaperService.Engine engine = engineAfter(CLIP, 0, 6000, false, false, false);
        MediaPlayer failing = player(engine);
        // An error from the player makes the engine release it and drop its reference.
        shadowOf(failing).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertNull(player(engine));
        assertEquals(State.END, shadowOf(failing).getState());

        // setDataSource on this path throws FileNotFoundException, so the engine is left without a
        // player, and becoming visible afterwards does not make a new one.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/gone.mp4"), new FileNotFoundException());
        engine = engineAfter("/sdcard/gone.mp4", 0, 6000, false, false, false);
        assertNull(player(engine));
        engine.onVisibilityChanged(true);
        assertNull(player(engine));
    }
}
