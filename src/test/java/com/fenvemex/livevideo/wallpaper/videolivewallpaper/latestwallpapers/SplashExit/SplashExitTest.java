/*
 * Tests the splash, exit and thank-you screens, the token send and the app-list parser against an
 * AppServer running on loopback. setUp starts a server on a free port, points S_Globals' static
 * URL and id fields at it, clears the shared exit list and account link, and makes AsyncTask work
 * run inline. Tests then drive connectivity broadcasts, clicks and back presses, and check what
 * the server recorded, which screen was started next, view visibility and stored preferences.
 * tearDown stops the server so each test gets its own.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.HomeActivity;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppTestRunner;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.GCM.S_SendAppToken;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Global.S_Globals;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.activities.S_ExitActivity;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.activities.S_FirstSplashActivity;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.activities.S_SecondSplashActivity;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.activities.S_ThankyouActivity;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.parser.S_AppListJSONParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import appserver.AppServer;

@RunWith(AppTestRunner.class)
public class SplashExitTest {
    /**
     * Read relative to the working directory; the tests expect it to hold two apps and the account
     * link the offline exit test checks.
     */
    private static final Path APP_LIST = Paths.get("stubs/applist.json");
    private final Context context = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and port() reports the one chosen.
        server = new AppServer(0, APP_LIST);
        // The trailing slash matters because paths are appended to this base, as with str_url +
        // "apps" in the parser test.
        S_Globals.str_url = "http://127.0.0.1:" + server.port() + "/";
        // Named like the server's /token path; the first test expects the token sends to be
        // recorded there.
        S_Globals.url_gcm = "token";
        S_Globals.app_id = "wallpaper-app";
        // These statics outlive a single test, so each test starts again from an empty list and no
        // link.
        S_Globals.exitAppList = new ArrayList<>();
        S_Globals.accountLink = null;
        // Background work runs at once, so each step's reply is in before the next.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the shadow's active network to a connected Wi-Fi one or to none, then sends the
     * broadcast and idles so the app's receiver, with its inline tasks, has run before returning.
     */
    private void connectivityChanges(boolean online) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next screen
     * started; with none left it returns null and this throws.
     */
    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A fresh exit screen taken through resume.
     */
    private S_ExitActivity exitScreen() {
        return Robolectric.buildActivity(S_ExitActivity.class).setup().get();
    }

    @Test
    public void launcherSendsTheTokenOnceTheNetworkComes() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(S_FirstSplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(S_FirstSplashActivity.class, launch).setup();
        // Offline, nothing may be sent.
        connectivityChanges(false);
        assertTrue(server.tokens.isEmpty());
        connectivityChanges(true);
        assertEquals(1, server.tokens.size());
        // The first send posts the app id with the app's name as the device token.
        assertArrayEquals(new String[]{"wallpaper-app", context.getString(R.string.app_name)}, server.tokens.get(0));
        assertTrue(S_Globals.getPrefBoolean(context, "token"));
        // A second online broadcast sends nothing more once the token flag is stored.
        connectivityChanges(true);
        assertEquals(1, server.tokens.size());
        // Sending directly bypasses the flag and posts the given value as the device token.
        new S_SendAppToken(context).execute("device-7");
        assertArrayEquals(new String[]{"wallpaper-app", "device-7"}, server.tokens.get(1));
    }

    @Test
    public void startLeadsToHomeAndBackToTheExitScreen() {
        S_FirstSplashActivity first = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        first.findViewById(R.id.btn_start).performClick();
        assertEquals(S_SecondSplashActivity.class.getName(), nextScreen(first));
        S_SecondSplashActivity second = Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
        second.findViewById(R.id.btn_start).performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(second));
        // Back from the second splash opens the exit screen.
        second.onBackPressed();
        assertEquals(S_ExitActivity.class.getName(), nextScreen(second));
    }

    @Test
    public void exitScreenShowsTheStoredReplyOfflineAndBackShowsTheDialog() throws Exception {
        // Stores the data file's text as if it were a previously fetched reply.
        S_Globals.setPrefString(context, "exit_json", new String(Files.readAllBytes(APP_LIST), "UTF-8"));
        S_ExitActivity exit = exitScreen();
        // Offline, the list comes from the stored reply: two apps shown, the no-internet view
        // gone, and the account link set from it.
        connectivityChanges(false);
        RecyclerView apps = exit.findViewById(R.id.rvApplist);
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertEquals(2, apps.getAdapter().getItemCount());
        assertEquals(View.GONE, exit.findViewById(R.id.no_internet).getVisibility());
        assertEquals("https://example.com/apps", S_Globals.accountLink);
        assertEquals(View.GONE, exit.findViewById(R.id.exit_dialog).getVisibility());
        // The exit dialog stays hidden until back is pressed.
        exit.onBackPressed();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.exit_dialog).getVisibility());
    }

    @Test
    public void exitScreenWithNoAppsShowsNoInternetAndTheDialog() {
        // With nothing stored and an empty list, the list view is gone, the no-internet view is
        // shown and the dialog is open without a back press.
        S_ExitActivity exit = exitScreen();
        connectivityChanges(true);
        assertEquals(View.GONE, exit.findViewById(R.id.rvApplist).getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.no_internet).getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.exit_dialog).getVisibility());
    }

    @Test
    public void exitDialogButtons() {
        S_ExitActivity exit = exitScreen();
        // With no account link, more shows a toast instead of opening anything.
        exit.findViewById(R.id.exit_more).performClick();
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
        S_Globals.accountLink = "https://example.com/apps";
        // With a link, more opens it through an ACTION_VIEW intent.
        exit.findViewById(R.id.exit_more).performClick();
        Intent more = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(S_Globals.accountLink, more.getDataString());
        // No closes the exit screen; yes opens the thank-you screen and closes too, which needs a
        // fresh screen because the first one is already finishing.
        exit.findViewById(R.id.exit_no).performClick();
        assertTrue(exit.isFinishing());

        exit = exitScreen();
        exit.findViewById(R.id.exit_yes).performClick();
        assertEquals(S_ThankyouActivity.class.getName(), nextScreen(exit));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void parserHandsAFetchedReplyToTheListenerAndStoresItOrHandsNull() throws Exception {
        S_ExitActivity exit = exitScreen();
        // The exit screen acts as the listener; after the idle the server's reply fills its list,
        // and the raw reply is stored under exit_json exactly as served.
        new S_AppListJSONParser().SelectAllApps(exit, S_Globals.str_url + "apps", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) exit.findViewById(R.id.rvApplist)).getAdapter().getItemCount());
        assertEquals(new String(Files.readAllBytes(APP_LIST), "UTF-8"), S_Globals.getPrefString(exit, "exit_json"));

        // Nothing is expected to listen on port 1, so the fetch fails; the expected outcome is an
        // empty shared list and a visible no-internet view.
        new S_AppListJSONParser().SelectAllApps(exit, "http://127.0.0.1:1/apps", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(S_Globals.exitAppList.isEmpty());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.no_internet).getVisibility());
    }

    @Test
    public void thankYouScreenThanksAndCloses() {
        S_ThankyouActivity thanks = Robolectric.buildActivity(S_ThankyouActivity.class).setup().get();
        // The content view's first child is expected to be the text view holding the thank-you
        // string.
        TextView text = (TextView) ((ViewGroup) thanks.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(thanks.getString(R.string.thank_you), text.getText().toString());
        // Two seconds after start the screen finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(thanks.isFinishing());
    }
}
