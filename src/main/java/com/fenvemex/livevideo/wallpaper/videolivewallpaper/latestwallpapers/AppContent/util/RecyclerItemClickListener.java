/*
 * Turns touches on a RecyclerView into item click and long-press callbacks, passing the pressed
 * child view and its layout position. onInterceptTouchEvent feeds each event to a GestureDetector.
 * It calls onItemClick when the detector reports a single tap up. Long presses are reported from
 * the detector's onLongPress. The listener never intercepts, so the list still scrolls and
 * children still get their own touches.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true on a completed tap,
                // which is what triggers onItemClick.
                return true;
            }

            public void onLongPress(MotionEvent e) {
                // The child is looked up again at the press location, because only the motion
                // event reaches this callback.
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null && mListener != null) {
                    mListener.onItemLongClick(view, recyclerView.getChildLayoutPosition(view));
                }
            }
        });
    }

    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (!(view == null || mListener == null || !mGestureDetector.onTouchEvent(motionEvent))) {
            mListener.onItemClick(view, recyclerView.getChildLayoutPosition(view));
        }
        // Returning false leaves the gesture with the RecyclerView and its children, so the
        // onTouchEvent below is never sent events.
        return false;
    }

    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
