/*
 * Lets the user trim a chosen video for the wallpaper. onCreate plays the file, sizes two seek
 * bars to the duration passed in, and wires one listener to both bars. That listener keeps start
 * below end and seeks the preview to whichever mark moved. Save writes the path and marks to the
 * "VideoLiveWallpaper" preferences, then asks the system to set VideoWallPaperService as live
 * wallpaper; its engine plays the file from the start mark.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.Fromgallery.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.HomeActivity;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.service.VideoWallPaperService;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;

/**
 * Shows the video that HomeActivity hands on and lets the user set a start and an end mark (ms)
 * within its duration, the end after the start. Saving stores the path and the marks where
 * VideoWallPaperService reads them and opens the live-wallpaper chooser for it.
 */
public class TrimmerActivitywallpaper extends Activity {
    private VideoView videoView;
    private SeekBar sb_start, sb_end;
    private TextView tv_marks;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        videoPath = getIntent().getStringExtra(HomeActivity.EXTRA_VIDEO_PATH);
        // Duration in ms; it is 0 when HomeActivity sent none, which leaves both bars with a max
        // of 0.
        int duration = getIntent().getIntExtra(HomeActivity.VIDEO_TOTAL_DURATION, 0);

        videoView = findViewById(R.id.video_view);
        videoView.setVideoPath(videoPath);
        videoView.start();

        sb_start = findViewById(R.id.sb_start);
        sb_end = findViewById(R.id.sb_end);
        tv_marks = findViewById(R.id.tv_marks);
        sb_start.setMax(duration);
        sb_end.setMax(duration);
        // This runs before the listener is attached, so setting the initial 0..duration range
        // triggers no clamping or seek.
        sb_end.setProgress(duration);
        SeekBar.OnSeekBarChangeListener marksListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A mark moved past the other one is set back just before or after it.
                if (seekBar == sb_start && progress >= sb_end.getProgress()) {
                    // setProgress re-enters this listener with the clamped value, which then falls
                    // in the else branch and seeks and relabels. For example, with end at 6000,
                    // dragging start to 7000 gives 5999.
                    sb_start.setProgress(sb_end.getProgress() - 1);
                } else if (seekBar == sb_end && progress <= sb_start.getProgress()) {
                    // The mirror case: with start at 2000, dragging end to 1000 gives 2001, and
                    // SeekBar still caps it at max.
                    sb_end.setProgress(sb_start.getProgress() + 1);
                } else {
                    videoView.seekTo(progress);
                    showMarks();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        sb_start.setOnSeekBarChangeListener(marksListener);
        sb_end.setOnSeekBarChangeListener(marksListener);
        // No change callback has fired yet, so the label is filled once here.
        showMarks();

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the marks are stored before the chooser can
                // start the service. The file and key names must match what VideoWallPaperService
                // reads.
                getSharedPreferences("VideoLiveWallpaper", MODE_PRIVATE).edit()
                        .putString("selected_video_path", videoPath)
                        .putInt("start", sb_start.getProgress())
                        .putInt("end", sb_end.getProgress())
                        .commit();
                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(TrimmerActivitywallpaper.this, VideoWallPaperService.class));
                startActivity(intent);
            }
        });
    }

    private void showMarks() {
        tv_marks.setText(getString(R.string.trim_marks, sb_start.getProgress(), sb_end.getProgress()));
    }
}
