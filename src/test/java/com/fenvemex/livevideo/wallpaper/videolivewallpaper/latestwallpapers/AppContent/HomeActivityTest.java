/*
 * Robolectric tests of HomeActivity. They check the repeat, scale and sound toggles against their
 * stored flags, and the gallery dialog's picker and camera paths into TrimmerActivitywallpaper.
 * They also check that an interstitial is shown on navigation only once it has loaded. The tests
 * share the "VideoLiveWallpaper" preferences the screen writes. A content provider registered as
 * the media store turns a content Uri into a file path.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.Fromgallery.activity.TrimmerActivitywallpaper;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppTestRunner;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppTestRunner.class)
public class HomeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("VideoLiveWallpaper", 0);

    /** The media store's row for one recorded video. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Answers every query with the same single row, whatever Uri, projection or selection is
         * asked, so a content Uri resolves to /sdcard/DCIM/recorded.mp4.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[]{"/sdcard/DCIM/recorded.mp4"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded and ready for queries.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns the drawable resource id that an ImageView's current drawable was created from, to
     * tell the on and off icons apart.
     */
    private static int icon(HomeActivity home, int id) {
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void togglesShowTheStoredValueAndATapFlipsWhatTheServiceReads() {
        // All three flags start true, so the first taps must turn each one off; note that is_mute
        // true shows sound_off.
        prefs.edit().putBoolean("is_repeat", true).putBoolean("is_scale", true).putBoolean("is_mute", true).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(R.drawable.repeat_video_on, icon(home, R.id.img_repeat));
        assertEquals(R.drawable.scale_video_on, icon(home, R.id.img_scale));
        assertEquals(R.drawable.sound_off, icon(home, R.id.img_sound));

        // One tap each flips repeat, scale and mute to false and swaps their icons.
        for (int id : new int[]{R.id.img_repeat, R.id.img_scale, R.id.img_sound}) {
            home.findViewById(id).performClick();
        }
        assertFalse(prefs.getBoolean("is_repeat", true));
        assertFalse(prefs.getBoolean("is_scale", true));
        assertFalse(prefs.getBoolean("is_mute", true));
        assertEquals(R.drawable.repeat_video_off, icon(home, R.id.img_repeat));
        assertEquals(R.drawable.scale_video_off, icon(home, R.id.img_scale));
        assertEquals(R.drawable.sound_on, icon(home, R.id.img_sound));
        // Broadcasts are checked by order: the first one sent during these taps carries action
        // 258, and the next one, after sound is muted again, carries 257.
        assertEquals(258, shadowOf(home.getApplication()).getBroadcastIntents().get(0).getIntExtra("action", 0));

        home.findViewById(R.id.img_sound).performClick();
        // A second tap flips mute back, so each toggle switches the stored flag on and off.
        assertTrue(prefs.getBoolean("is_mute", false));
        assertEquals(R.drawable.sound_off, icon(home, R.id.img_sound));
        assertEquals(257, shadowOf(home.getApplication()).getBroadcastIntents().get(1).getIntExtra("action", 0));
    }

    @Test
    public void galleryButtonOpensTheChooserWhosePickerAndCameraLeadToTheTrimmer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bt_gallery).performClick();
        // The chooser dialog is the latest one shown, and pressing its gallery button dismisses
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.galleryButton).performClick();
        assertFalse(dialog.isShowing());
        // The started intent wraps the picker in EXTRA_INTENT, as a chooser does, and the picker
        // asks for any video type.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("video/*", picker.getType());

        home.findViewById(R.id.bt_gallery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraButton).performClick();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(home).getNextStartedActivityForResult().intent.getAction());

        Uri picked = Uri.parse("file:///sdcard/picked.mp4");
        Uri recorded = Uri.parse("content://media/external/video/media/7");
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // These are the durations the shadow player reports: 8000 ms for the picked file and 3000
        // ms for the recorded one.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, picked), new ShadowMediaPlayer.MediaInfo(8000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, recorded), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Request code 1 with a file Uri: the trimmer gets the Uri's own path and 8000 as the
        // duration.
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        Intent trim = shadowOf(home).getNextStartedActivity();
        assertEquals(TrimmerActivitywallpaper.class.getName(), trim.getComponent().getClassName());
        assertEquals("/sdcard/picked.mp4", trim.getStringExtra(HomeActivity.EXTRA_VIDEO_PATH));
        assertEquals(8000, trim.getIntExtra(HomeActivity.VIDEO_TOTAL_DURATION, 0));
        // A content Uri instead: the path comes from the provider's row and the duration is 3000.
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(recorded));
        trim = shadowOf(home).getNextStartedActivity();
        assertEquals("/sdcard/DCIM/recorded.mp4", trim.getStringExtra(HomeActivity.EXTRA_VIDEO_PATH));
        assertEquals(3000, trim.getIntExtra(HomeActivity.VIDEO_TOTAL_DURATION, 0));
        // With no media info for this file the trimmer still opens, with 0 as its duration.
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/unplayable.avi")));
        assertEquals(0, shadowOf(home).getNextStartedActivity().getIntExtra(HomeActivity.VIDEO_TOTAL_DURATION, -1));

        // Cleared so that the null check below sees only what the empty result starts.
        shadowOf(home).clearNextStartedActivities();
        // A result without data shows the toast and starts nothing.
        home.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals(home.getString(R.string.toast_cannot_retrieve_selected_video), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static boolean interstitialShown() {
        // An interstitial counts as shown only when a log line under the tag Ads begins with this
        // text.
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("interstitial shown"));
    }

    @Test
    public void interstitialIsRequestedOnResumeAndShownOnNavigationOnlyWhenLoaded() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs the work posted during start-up; no ad has been handed yet.
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.bt_default).performClick();
        assertEquals(DefaultVideoActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Without a loaded ad, the tap only navigates.
        assertFalse(interstitialShown());

        InterstitialAd.handAd();
        // The pause and resume run the screen's resume path again after the ad was handed, and
        // idle then lets it load, so the next tap shows it.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.bt_default).performClick();
        assertTrue(interstitialShown());
    }
}
