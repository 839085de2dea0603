/*
 * Text view that applies a bold typeface loaded from a font file in the app's assets, whichever
 * constructor creates it.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextview extends TextView {
    public CustomTextview(Context context) {
        super(context);
        init();
    }

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so each instance loads the asset font again and applies it
     * bold.
     */
    public void init() {
        // The BOLD style flag makes setTypeface add synthetic bolding when the loaded font is not
        // itself bold.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "HelveticaNeueLTStd Lt.otf"), Typeface.BOLD);
    }
}
