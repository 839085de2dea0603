package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.modal;

/**
 * One app of the exit screen's list: its name, icon address and store link.
 */
public class S_AppList {
    private final String app_name;
    private final String app_icon;
    private final String app_link;

    public S_AppList(String app_name, String app_icon, String app_link) {
        this.app_name = app_name;
        this.app_icon = app_icon;
        this.app_link = app_link;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_link() {
        return app_link;
    }
}
