/*
 * Lets the user pick a video from the gallery or record one with the camera, then hands its file
 * path and duration in milliseconds to TrimmerActivitywallpaper. It also opens
 * DefaultVideoActivity, and it toggles repeat, scale and sound flags stored in the
 * "VideoLiveWallpaper" preferences. onCreate sets up the image loader, the app storage folder in
 * the static location field, and every click listener. An AdMob interstitial is reloaded on each
 * onResume and shown after either screen is launched. Gallery picks and camera captures both
 * return to onActivityResult with request code 1.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.Fromgallery.activity.TrimmerActivitywallpaper;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.Fromgallery.videoTrimmer.utils.FileUtils;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class HomeActivity extends Activity {

    /**
     * Taken from the ImageLoader singleton in the constructor, but it is only usable after the
     * init call in onCreate.
     */
    protected ImageLoader image_loader;
    DisplayImageOptions image_loader_options;
    ImageView img_sound, img_repeat, img_scale;
    /**
     * Static, so other classes can read the folder path once this activity's onCreate has run;
     * before that it is null.
     */
    public static String location;
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPref;
    /**
     * Cached copies of preference values, read in onCreate and flipped by the icon listeners so
     * each click knows the current state without rereading preferences.
     */
    boolean status, is_repeat, is_mute, is_scale, is_sound;
    File destination;
    boolean isPresent;

    /**
     * Null once an ad is closed or fails to load, and replaced by a fresh instance on every
     * onResume.
     */
    private InterstitialAd mInterstitialAd;

    Animation pushanimation;




    /**
     * Extra keys read by the trimmer screen: the video file path as a String and the duration as
     * an int in milliseconds.
     */
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    public static final String VIDEO_TOTAL_DURATION = "VIDEO_TOTAL_DURATION";

    public static Bitmap bmFrame;
    private String videoPath = "";
    private String videoname = "";

    private static int REQUEST_TAKE_GALLERY_VIDEO = 2;


    public HomeActivity() {
        this.image_loader = ImageLoader.getInstance();
    }




    /**
     * Builds a new interstitial and starts loading it at once. Loading is asynchronous, so show()
     * succeeds only after onAdLoaded has fired; showAdmobIntrestitial checks isLoaded for that
     * reason.
     */
    private void initAdmobInterstitial(final Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Dropping the closed ad means it cannot be shown a second time; the next onResume
                // loads a new one.
                mInterstitialAd = null;

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mInterstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();


            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the trimmer, camera or chooser triggers onResume, so each return starts a
        // new ad load.
        initAdmobInterstitial(this);
    }


    private void showAdmobIntrestitial() {
        // The null check covers a closed or failed ad. The isLoaded check covers an ad still
        // loading, in which case nothing is shown and no retry is made.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    private void showDialogForImage() {
        pickFromGallery();
    }

    private void pickFromGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Limits the chooser to video MIME types. Request code 1 is the same one openVideoCapture
        // uses, so onActivityResult treats both results alike.
        pickIntent.setType("video/*");
        startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.label_select_video)), 1);
    }

    @Override
    @SuppressLint({"MissingSuperCall", "WrongConstant"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and any other request code are ignored without a message.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Relies on data being non-null whenever the result is RESULT_OK. A null Uri inside it
            // produces the toast instead of the trimmer.
            Uri selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                startTrimActivity(selectedImageUri);
            } else {
                Toast.makeText(HomeActivity.this, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
            }
        }
    }


    // start video capture intent
    private void openVideoCapture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The captured video's Uri comes back through onActivityResult and goes to the trimmer
        // just like a gallery pick.
        startActivityForResult(cameraIntent, 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything runs inside one try block, so an exception at any step skips all later setup;
        // a missing view, for example, leaves the toggle listeners unattached.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home);
            // ImageLoader must be initialised before any display call; this uses the library's
            // default configuration for this context.
            this.image_loader.init(ImageLoaderConfiguration.createDefault(this));
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            optionsBuilder.showImageOnLoading(R.drawable.exit_sample_loading);
            optionsBuilder.showImageForEmptyUri(R.drawable.exit_sample_loading);
            optionsBuilder.showImageOnFail(R.drawable.exit_sample_loading);
            optionsBuilder.cacheInMemory(true);
            optionsBuilder.cacheOnDisk(true);
            optionsBuilder.considerExifParams(true);
            // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving decoded
            // bitmap memory.
            optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
            this.image_loader_options = optionsBuilder.build();



            pushanimation = AnimationUtils.loadAnimation(HomeActivity.this,
                    R.anim.push_up_in);





            // The app folder goes on external storage only when it is readable and writable;
            // otherwise a private app directory is used.
            isPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            // With the app name as the folder name, the path becomes the external storage root
            // plus "/" plus that name.
            if (isPresent) {
                destination = new File(String.valueOf(Environment.getExternalStorageDirectory())
                        + "/" + getString(R.string.app_name));
                if (!destination.exists()) {
                    destination.mkdirs();
                }
            } else {
                destination = getDir(getString(R.string.app_name), MODE_PRIVATE);
            }
            // A second check in case mkdirs failed. mkdir creates only the last path segment, so
            // it cannot rebuild missing parents.
            if (!destination.exists()) {
                destination.mkdir();
            }

            // The trailing slash lets callers append a file name directly: a destination of
            // "/root/App" gives "/root/App/".
            location = destination + "/";
            // Both sharedPreferences and sharedPref (set further down) refer to this same
            // "VideoLiveWallpaper" file.
            sharedPreferences = getSharedPreferences("VideoLiveWallpaper", MODE_PRIVATE);
            findViewById(R.id.bt_gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    {
                        // A new full-screen, untitled, transparent dialog is built on every click,
                        // offering the gallery and camera buttons from activity_mainwallpaper.
                        final Dialog dialog = new Dialog(HomeActivity.this);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.cancel();
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        dialog.setContentView(R.layout.activity_mainwallpaper);


                        ImageView gallotbtn = dialog.findViewById(R.id.galleryButton);

                        ImageButton camBtn=dialog.findViewById(R.id.cameraButton);

                        //open file from gallery
                        gallotbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed first so it is not left over the chooser
                                // after the user returns.
                                dialog.dismiss();


                                showDialogForImage();


                            }

                        });
                        //open from video capture
                        if (camBtn != null){
                            // The camera button may be absent from the dialog layout; without this
                            // check setOnClickListener would throw a NullPointerException.
                            camBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    openVideoCapture();
                                }
                            });
                        }

                        dialog.show();
                    }



                }
            });
            findViewById(R.id.bt_default).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The default video screen is started first, then the interstitial is shown if
                    // one has finished loading.
                    startActivity(new Intent(HomeActivity.this, DefaultVideoActivity.class));
                    //Show Ad
                    showAdmobIntrestitial();
                }
            });





            // Both flags default to false when never saved, so the off icons appear on first
            // launch.
            is_repeat = sharedPreferences.getBoolean("is_repeat", false);
            is_mute = sharedPreferences.getBoolean("is_mute", false);
            is_scale = sharedPreferences.getBoolean("is_scale", false);
            img_repeat = findViewById(R.id.img_repeat);
            img_scale = findViewById(R.id.img_scale);
            img_sound = findViewById(R.id.img_sound);
            if (is_repeat) {
                img_repeat.setImageResource(R.drawable.repeat_video_on);
            } else {
                img_repeat.setImageResource(R.drawable.repeat_video_off);
            }
            if (is_scale) {
                img_scale.setImageResource(R.drawable.scale_video_on);
            } else {
                img_scale.setImageResource(R.drawable.scale_video_off);
            }

                img_repeat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click flips the cached flag, saves the new value and swaps the
                        // icon. commit writes synchronously, so the value is on disk before the
                        // next click reads the flag.
                        Editor editor = sharedPreferences.edit();
                        if (is_repeat) {
                            is_repeat = false;
                            editor.putBoolean(AppConstant.IS_REPEAT, false);
                            img_repeat.setImageResource(R.drawable.repeat_video_off);
                        } else {
                            is_repeat = true;
                            editor.putBoolean(AppConstant.IS_REPEAT, true);
                            img_repeat.setImageResource(R.drawable.repeat_video_on);
                        }
                        editor.commit();
                    }
                });


            img_scale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle pattern as repeat, stored under AppConstant.IS_SCALE.
                    Editor editor = sharedPreferences.edit();
                    if (is_scale) {
                        is_scale = false;
                        editor.putBoolean(AppConstant.IS_SCALE, false);
                        img_scale.setImageResource(R.drawable.scale_video_off);
                    } else {
                        is_scale = true;
                        editor.putBoolean(AppConstant.IS_SCALE, true);
                        img_scale.setImageResource(R.drawable.scale_video_on);
                    }
                    editor.commit();
                }
            });
            sharedPref = getSharedPreferences("VideoLiveWallpaper", MODE_PRIVATE);
            // Read here but not used anywhere in this activity.
            status = sharedPref.getBoolean("status", false);

            is_sound = sharedPref.getBoolean(AppConstant.IS_SOUND, false);
            // When is_sound is true the sound_off icon is shown, and when it is false sound_on;
            // the click listener below keeps the same mapping.
            if (is_sound) {
                img_sound.setImageResource(R.drawable.sound_off);
            } else {
                img_sound.setImageResource(R.drawable.sound_on);
            }


            img_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Editor editor1 = sharedPref.edit();
                    if (HomeActivity.this.is_sound) {
                        HomeActivity.this.is_sound = false;
                        // Turning is_sound to false broadcasts the wallpaper intent with action
                        // extra 258. The else branch sends 257 when turning it to true, so
                        // receivers learn the change immediately, not only from preferences.
                        Intent intent = new Intent("com.dingmouren.videowallpager");
                        intent.putExtra("action", 258);
                        HomeActivity.this.sendBroadcast(intent);
                        editor1.putBoolean(AppConstant.IS_SOUND, false);
                        HomeActivity.this.img_sound.setImageResource(R.drawable.sound_on);
                    } else {
                        HomeActivity.this.is_sound = true;
                        Intent intent2 = new Intent("com.dingmouren.videowallpager");
                        intent2.putExtra("action", 257);
                        HomeActivity.this.sendBroadcast(intent2);
                        editor1.putBoolean(AppConstant.IS_SOUND, true);
                        HomeActivity.this.img_sound.setImageResource(R.drawable.sound_off);
                    }
                    // Saved after the broadcast, so a receiver that rereads preferences on receipt
                    // may still see the old value.
                    editor1.commit();
                }
            });
        } catch (Exception e) {
            // The exception is only logged, and the activity stays open in whatever partial state
            // setup reached.
            e.printStackTrace();
        }
    }


    /**
     * MediaPlayer.create returns null when the Uri cannot be opened, which gives a duration of 0.
     * The player is released once its duration (in milliseconds) is read.
     */
    private int getMediaDuration(Uri uriOfFile) {
        MediaPlayer mp = MediaPlayer.create(this, uriOfFile);
        if (mp == null) {
            return 0;
        }
        int duration = mp.getDuration();
        mp.release();
        return duration;
    }

    /**
     * Collects the path and duration the trimmer needs. When MediaPlayer cannot open the Uri, the
     * duration extra is 0.
     */
    private void startTrimActivity(Uri uri) {
        Intent intent = new Intent(this, TrimmerActivitywallpaper.class);
        // FileUtils converts the content Uri into a file path string, and the trimmer receives
        // that string rather than the Uri.
        intent.putExtra(EXTRA_VIDEO_PATH, FileUtils.getPath(this, uri));
        intent.putExtra(VIDEO_TOTAL_DURATION, getMediaDuration(uri));
        // The trimmer is launched before the ad, so a loaded interstitial appears over the trimmer
        // screen.
        startActivity(intent);

        //show Adintersatitial ad
        showAdmobIntrestitial();
    }

}
