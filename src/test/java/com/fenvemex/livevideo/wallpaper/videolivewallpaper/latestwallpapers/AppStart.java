/*
 * Runs the real app start-up under Robolectric and prints the result instead of asserting
 * anything. Server settings are copied from system properties into S_Globals' static fields before
 * any activity exists, and AsyncTask work is made to run inline. Then the launcher activity is
 * built, the connectivity broadcast is sent and the looper is idled, so the printed view tree and
 * token flag reflect everything that start-up triggered.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Global.S_Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as Android does, under Robolectric: the manifest's launcher activity, then the
 * connectivity broadcast that the host sends; prints what the screen shows. Not a test: run it with
 * -Dtest=AppStart, and -Dstr_url=... -Durl_gcm=... -Dapp_id=... to point the app at a server.
 */
@RunWith(AppTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // An unset property gives an empty string.
        S_Globals.str_url = System.getProperty("str_url", "");
        S_Globals.url_gcm = System.getProperty("url_gcm", "");
        S_Globals.app_id = System.getProperty("app_id", "");
        // Each AsyncTask runs on the calling thread at once, so network replies arrive before the
        // next step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup drives the activity through create, start and resume and makes it visible.
        Activity screen = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the broadcast to registered receivers and runs any work they post.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        show(screen.getWindow().getDecorView(), "  ");
        // Prints the stored token flag, the same preference SplashExitTest checks after a send.
        System.out.println("token sent: " + S_Globals.getPrefBoolean(context, "token"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent launch) {
        try {
            // The launch intent names the activity class; the unchecked cast is needed because
            // Class.forName returns Class<?>.
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first walk that prints visible leaves: a hidden or gone view skips its whole subtree,
     * text views (buttons included) print their text, image views print their resource entry name
     * only when they have an id, and groups recurse at the same indent, so the output is flat.
     */
    private static void show(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            System.out.println(indent + "image " + view.getResources().getResourceEntryName(view.getId()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
