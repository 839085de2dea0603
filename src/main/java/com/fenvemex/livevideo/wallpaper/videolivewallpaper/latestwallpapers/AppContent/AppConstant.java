/*
 * Holds three preference key strings, for the scale, repeat and sound settings.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent;

public class AppConstant {

    public static String IS_SCALE="is_scale";
    public static String IS_REPEAT="is_repeat";
    public static String IS_SOUND="is_mute";
}
