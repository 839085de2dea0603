package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Utils;

/**
 * Not a decoder: it decodes nothing and hands back what it is given. The encoded values and the key
 * are not part of this source, and the plain values are settings (see S_Globals).
 */
public class AESUtils {

    public static String decrypt(String value) {
        return value;
    }
}
