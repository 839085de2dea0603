/*
 * Adds even spacing around grid cells, computing each item's offsets from its column, which is its
 * position modulo spanCount.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int spacing, spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        int i = position % this.spanCount;
        if (this.includeEdge) {
            // With edges: spacing 30 and 3 columns give column 0 left 30 right 10, column 1 left
            // 20 right 20, and column 2 left 10 right 30. Every inner gap sums to 30 and the outer
            // sides also get 30.
            rect.left = this.spacing - ((this.spacing * i) / this.spanCount);
            rect.right = ((i + 1) * this.spacing) / this.spanCount;
            // Only the first row gets top spacing, while every row gets bottom spacing, so rows
            // end up 30 apart.
            if (position < this.spanCount) {
                rect.top = this.spacing;
            }
            rect.bottom = this.spacing;
            return;
        }
        // Without edges the same numbers give 0/20, 10/10 and 20/0. Inner gaps stay 30, the outer
        // sides get none, and top spacing starts from the second row.
        rect.left = (this.spacing * i) / this.spanCount;
        rect.right = this.spacing - (((i + 1) * this.spacing) / this.spanCount);
        if (position >= this.spanCount) {
            rect.top = this.spacing;
        }
    }
}
