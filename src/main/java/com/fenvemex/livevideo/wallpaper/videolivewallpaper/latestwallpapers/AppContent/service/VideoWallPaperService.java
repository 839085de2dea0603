/*
 * Runs a live wallpaper that plays a video named in the "VideoLiveWallpaper" preferences through a
 * MediaPlayer drawing on the engine's surface. The engine constructor reads the path, the start
 * and end marks in milliseconds and the repeat, mute and scale flags, then posts setWallpaper to
 * its handler. Visibility changes resume or pause the player; in a preview, hiding releases it.
 * setWallpaper builds a new player when one is shown again with none. For a file path, seekPlayer
 * then polls the position and seeks back to the start mark once the end mark is reached.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.service;

import android.content.SharedPreferences;
import android.media.AudioManager;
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
    /**
     * Each engine's constructor overwrites this, so the newest engine decides the path that any
     * engine uses the next time it calls setWallpaper.
     */
    private String videoPath;

    private class VideoWallpaperEngine extends Engine {
        private MediaPlayer mMediaPlayer;
        /**
         * End mark in milliseconds, compared with getCurrentPosition in seekPlayer. start is both
         * where playback begins and where it jumps back to.
         */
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

        public VideoWallpaperEngine() {
            super();
            try {
                SharedPreferences sharedpreferences = getSharedPreferences("VideoLiveWallpaper", MODE_PRIVATE);
                VideoWallPaperService.this.videoPath = sharedpreferences.getString("selected_video_path", "");

                this.start = sharedpreferences.getInt("start", 0);
                this.end = sharedpreferences.getInt("end", 0);

                this.is_repeat = sharedpreferences.getBoolean("is_repeat", false);
                this.is_mute = sharedpreferences.getBoolean("is_mute", false);
                this.is_scale = sharedpreferences.getBoolean("is_scale", false);

                // Deferred to the handler instead of called directly. Surface removal and
                // relesePlayer cancel it if it has not run yet.
                this.handler.post(this.drawRunner);
            } catch (Exception e) {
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
            // Stops the seek loop and any pending setup, so neither runs against the destroyed
            // surface.
            this.visible = false;
            this.handlerSeekPlayer.removeCallbacks(this.runnableSeekPlayer);
            this.handler.removeCallbacks(this.drawRunner);
        }

        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible) {
                // No player exists after a preview release, an error or a failed prepare, so one
                // is built again. Otherwise the paused player resumes where it stopped.
                if (mMediaPlayer == null) {
                    setWallpaper();
                } else {
                    mMediaPlayer.start();
                }
            } else if (isPreview()) {
                relesePlayer();
            } else if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }

        public void relesePlayer() {
            this.handler.removeCallbacks(this.drawRunner);
            this.handlerSeekPlayer.removeCallbacks(this.runnableSeekPlayer);
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                // Set to null so onVisibilityChanged knows to build a new player the next time the
                // wallpaper becomes visible.
                mMediaPlayer = null;
            }
        }

        /** Jumps back to the start mark once playback reaches the end mark, then reschedules itself. */
        public void seekPlayer() {
            // Example: end 8000 and position 5000 leave 3000 ms, so the next check runs in 1500
            // ms. Halving brings later checks closer to the mark. At or past the end it seeks to
            // start and reposts with a zero or negative delay, which runs as soon as the handler
            // can.
            int timeLeft = this.end - mMediaPlayer.getCurrentPosition();
            if (timeLeft <= 0) {
                mMediaPlayer.seekTo(this.start);
            }
            // Removing before reposting keeps at most one pending check queued.
            this.handlerSeekPlayer.removeCallbacks(this.runnableSeekPlayer);
            if (isVisible()) {
                if (timeLeft > 100) {
                    timeLeft /= 2;
                }
                this.handlerSeekPlayer.postDelayed(this.runnableSeekPlayer, timeLeft);
            }
        }

        public void setWallpaper() {
            mMediaPlayer = new MediaPlayer();
            // The player renders straight onto the wallpaper surface, so the engine does no
            // drawing of its own.
            mMediaPlayer.setSurface(getSurfaceHolder().getSurface());
            try {
                mMediaPlayer.reset();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // With repeat off the video stops at its natural end. With repeat on,
                        // start() after completion plays again from the beginning of the file, not
                        // from the start mark.
                        if (VideoWallpaperEngine.this.is_repeat) {
                            mMediaPlayer.start();
                        }
                    }
                });
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
                        VideoWallpaperEngine.this.relesePlayer();
                        // Returning true marks the error as handled, so the completion listener is
                        // not called afterwards.
                        return true;
                    }
                });
                // A stored value equal to the decimal id of one of the bundled raw videos is
                // played from the app package. Any other value goes to setDataSource as a path or
                // URL string.
                if (VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_1)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_2)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_3)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_4)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_5)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_6)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_7)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_8)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_9)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_10)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_11)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_12)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_13)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_14)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_15)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_16)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_17)) || VideoWallPaperService.this.videoPath.equalsIgnoreCase(String.valueOf(R.raw.video_18))) {
                    mMediaPlayer.setDataSource(VideoWallPaperService.this.getApplicationContext(), Uri.parse("android.resource://" + VideoWallPaperService.this.getPackageName() + "/" + String.valueOf(Integer.valueOf(VideoWallPaperService.this.videoPath))));
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.prepare();
                    if (this.is_scale) {
                        mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    } else {
                        mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    }
                    if (this.is_mute) {
                        mMediaPlayer.setVolume(0.0f, 0.0f);
                    } else {
                        mMediaPlayer.setVolume(1.0f, 1.0f);
                    }
                    // Playback begins at the start mark. This branch returns before seekPlayer, so
                    // bundled videos are not cut at the end mark.
                    mMediaPlayer.seekTo(this.start);
                    mMediaPlayer.start();
                    return;
                }
                mMediaPlayer.setDataSource(VideoWallPaperService.this.videoPath);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.prepare();
                if (this.is_scale) {
                    mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                } else {
                    mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                }
                if (this.is_mute) {
                    mMediaPlayer.setVolume(0.0f, 0.0f);
                } else {
                    mMediaPlayer.setVolume(1.0f, 1.0f);
                }
                mMediaPlayer.seekTo(this.start);
                mMediaPlayer.start();
                // Starts the polling loop that enforces the end mark for file paths.
                seekPlayer();
            } catch (IOException e) {
                e.printStackTrace();
                relesePlayer();
            }
        }
    }

    /**
     * Every wallpaper instance, previews included, gets its own engine and player.
     */
    public Engine onCreateEngine() {
        return new VideoWallpaperEngine();
    }
}
