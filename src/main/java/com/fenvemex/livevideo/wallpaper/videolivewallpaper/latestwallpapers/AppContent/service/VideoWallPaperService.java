package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.service;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;

import java.io.IOException;

/**
 * Plays one video chosen in the "VideoLiveWallpaper" preferences as the wallpaper. Each engine
 * has its own MediaPlayer.
 */
public class VideoWallPaperService extends WallpaperService {
    private String videoPath;

    private class VideoWallpaperEngine extends Engine {
        private MediaPlayer mMediaPlayer;
        private int end;
        private final Runnable drawRunner = new Runnable() {
            public void run() {
                VideoWallpaperEngine.this.setWallpaper();
            }
        };
        private final Handler handler = new Handler();
        private boolean is_mute;
        private boolean is_repeat;
        private boolean is_scale;
        private Handler handlerSeekPlayer = new Handler();
        private Runnable runnableSeekPlayer = new Runnable() {
            public void run() {
                VideoWallpaperEngine.this.seekPlayer();
            }
        };
        private int start;
        private boolean visible = true;

        /**
         * Settings are read only once per engine, so later changes apply only to a new engine.
         * start and end are milliseconds passed to the player's position calls.
         */
        public VideoWallpaperEngine() {
            super();
            try {
                SharedPreferences sharedpreferences = getSharedPreferences("VideoLiveWallpaper", 0);
                VideoWallPaperService.this.videoPath = sharedpreferences.getString("selected_video_path", "");

                this.start = sharedpreferences.getInt("start", 0);
                this.end = sharedpreferences.getInt("end", 0);

                this.is_repeat = sharedpreferences.getBoolean("is_repeat", false);
                this.is_mute = sharedpreferences.getBoolean("is_mute", false);
                this.is_scale = sharedpreferences.getBoolean("is_scale", false);

                // Posting defers setWallpaper until after the constructor has returned.
                this.handler.post(this.drawRunner);
            } catch (Exception e) {
                // If reading the settings fails, the initial post is skipped. The player is then
                // first built by onVisibilityChanged, because mMediaPlayer is still null.
                String.valueOf(e);
            }
        }

        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Both runnables are cancelled so neither runs against a surface that no longer
            // exists.
            this.visible = false;
            this.handlerSeekPlayer.removeCallbacks(this.runnableSeekPlayer);
            this.handler.removeCallbacks(this.drawRunner);
        }

        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            // When shown, a player is built if none exists, otherwise the current one resumes.
            // When hidden, a preview releases its player, while the set wallpaper only pauses so
            // it can resume at the same frame.
            if (visible) {
                if (VideoWallpaperEngine.this.mMediaPlayer == null) {
                    setWallpaper();
                } else {
                    VideoWallpaperEngine.this.mMediaPlayer.start();
                }
            } else if (isPreview()) {
                relesePlayer();
            } else if (VideoWallpaperEngine.this.mMediaPlayer != null && VideoWallpaperEngine.this.mMediaPlayer.isPlaying()) {
                VideoWallpaperEngine.this.mMediaPlayer.pause();
            }
        }

        /**
         * This can run more than once: the player is released only when non-null, then nulled so
         * the next visible event builds a new one.
         */
        public void relesePlayer() {
            this.handler.removeCallbacks(this.drawRunner);
            this.handlerSeekPlayer.removeCallbacks(this.runnableSeekPlayer);
            if (VideoWallpaperEngine.this.mMediaPlayer != null) {
                VideoWallpaperEngine.this.mMediaPlayer.release();
                VideoWallpaperEngine.this.mMediaPlayer = null;
            }
        }

        /** Jumps back to the start mark once playback reaches the end mark, then reschedules itself. */
        public void seekPlayer() {
            // Requires a non-null player. The result is the milliseconds left before the end mark;
            // for example, end 10000 at position 7000 gives 3000.
            int currentPosition = this.end - VideoWallpaperEngine.this.mMediaPlayer.getCurrentPosition();
            if (currentPosition <= 0) {
                VideoWallpaperEngine.this.mMediaPlayer.seekTo(this.start);
            }
            // The runnable is removed before reposting so that only one check is ever pending.
            this.handlerSeekPlayer.removeCallbacks(this.runnableSeekPlayer);
            if (isVisible()) {
                Handler handler = this.handlerSeekPlayer;
                Runnable runnable = this.runnableSeekPlayer;
                // The wait halves while more than 100 ms remain, closing in on the end mark: 3000
                // waits 1500, then about 750, and so on. A zero or negative remainder reposts at
                // once.
                if (currentPosition > 100) {
                    currentPosition /= 2;
                }
                handler.postDelayed(runnable, (long) currentPosition);
            }
        }

        public void setWallpaper() {
            VideoWallpaperEngine.this.mMediaPlayer = new MediaPlayer();
            VideoWallpaperEngine.this.mMediaPlayer.setSurface(getSurfaceHolder().getSurface());
            try {
                VideoWallpaperEngine.this.mMediaPlayer.reset();
                // With is_repeat, start() after completion replays the whole clip, not from the
                // start mark.
                VideoWallpaperEngine.this.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (VideoWallpaperEngine.this.is_repeat) {
                            VideoWallpaperEngine.this.mMediaPlayer.start();
                        }
                    }
                });
                // Returning true marks the error handled, so the completion listener is not
                // called. The player is released and rebuilt on the next visible event.
                VideoWallpaperEngine.this.mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
                        VideoWallpaperEngine.this.relesePlayer();
                        return true;
                    }
                });
                // Bundled clips are stored as their raw resource id in string form. Only video_1
                // to video_18 match here and load through an android.resource URI; any other value
                // is passed to setDataSource as a path.
                if (VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_1)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_2)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_3)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_4)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_5)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_6)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_7)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_8)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_9)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_10)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_11)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_12)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_13)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_14)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_15)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_16)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_17)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_18))) {
                    VideoWallpaperEngine.this.mMediaPlayer.setDataSource(VideoWallPaperService.this.getApplicationContext(), Uri.parse("android.resource://" + VideoWallPaperService.this.getPackageName() + "/" + String.valueOf(Integer.valueOf(VideoWallPaperService.this.videoPath))));
                    // 3 is AudioManager.STREAM_MUSIC.
                    VideoWallpaperEngine.this.mMediaPlayer.setAudioStreamType(3);
                    // prepare() blocks until the source is ready, which lets seekTo and start
                    // follow directly.
                    VideoWallpaperEngine.this.mMediaPlayer.prepare();
                    if (this.is_scale) {
                        // 1 is VIDEO_SCALING_MODE_SCALE_TO_FIT and 2 is
                        // VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING.
                        VideoWallpaperEngine.this.mMediaPlayer.setVideoScalingMode(1);
                    } else {
                        VideoWallpaperEngine.this.mMediaPlayer.setVideoScalingMode(2);
                    }
                    if (this.is_mute) {
                        VideoWallpaperEngine.this.mMediaPlayer.setVolume(0.0f, 0.0f);
                    } else {
                        VideoWallpaperEngine.this.mMediaPlayer.setVolume(1.0f, 1.0f);
                    }
                    VideoWallpaperEngine.this.mMediaPlayer.seekTo(this.start);
                    VideoWallpaperEngine.this.mMediaPlayer.start();
                    // Bundled clips return here without calling seekPlayer, so the end mark is not
                    // polled for them.
                    return;
                }
                VideoWallpaperEngine.this.mMediaPlayer.setDataSource(VideoWallPaperService.this.videoPath);
                VideoWallpaperEngine.this.mMediaPlayer.setAudioStreamType(3);
                VideoWallpaperEngine.this.mMediaPlayer.prepare();
                if (this.is_scale) {
                    VideoWallpaperEngine.this.mMediaPlayer.setVideoScalingMode(1);
                } else {
                    VideoWallpaperEngine.this.mMediaPlayer.setVideoScalingMode(2);
                }
                if (this.is_mute) {
                    VideoWallpaperEngine.this.mMediaPlayer.setVolume(0.0f, 0.0f);
                } else {
                    VideoWallpaperEngine.this.mMediaPlayer.setVolume(1.0f, 1.0f);
                }
                VideoWallpaperEngine.this.mMediaPlayer.seekTo(this.start);
                VideoWallpaperEngine.this.mMediaPlayer.start();
                // Starts the polling loop that jumps back to the start mark when the end mark is
                // reached.
                seekPlayer();
            } catch (IOException e) {
                e.printStackTrace();
                relesePlayer();
            }
        }
    }

    public Engine onCreateEngine() {
        return new VideoWallpaperEngine();
    }
}
