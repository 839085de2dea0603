package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.Fromgallery.videoTrimmer.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

    /**
     * The file-system path of a picked or recorded video: a file Uri's own path, or the media store's
     * data column for a content Uri; null when the store has no row for it.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
