/*
 * Tests three UI helpers under Robolectric: the grid spacing decoration, the item click listener
 * and the custom text view. grid builds and lays out a real RecyclerView so the decoration and the
 * touch listener work on actual children at known pixel positions.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class UtilTest {
    /**
     * A fresh resumed activity per test, which hosts the grid as its content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A laid-out three-column grid of six 100 px cells. */
    private RecyclerView grid() {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new View(activity);
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 6;
            }
        });
        activity.setContentView(grid);
        // Measuring and laying out by hand at 300 x 600 places every child at once: three columns
        // of 100 px and two rows of 100 px, so child index equals adapter position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 600);
        return grid;
    }

    /**
     * Runs a 3-span, 30 px decoration on each child in layout order and joins each result as
     * left/top/right/bottom.
     */
    private static String offsets(RecyclerView grid, boolean includeEdge) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Rect rect = new Rect();
            new GridSpacingItemDecoration(3, 30, includeEdge).getItemOffsets(rect, grid.getChildAt(i), grid, new RecyclerView.State());
            all.append(rect.left).append('/').append(rect.top).append('/').append(rect.right).append('/').append(rect.bottom).append(' ');
        }
        return all.toString().trim();
    }

    @Test
    public void gridSpacingGivesTheOffsetsOfItsComments() {
        RecyclerView grid = grid();
        // Without edges the expected columns get left/right 0/20, 10/10 and 20/0, with a 30 top
        // only on the second row; with edges they get 30/10, 20/20 and 10/30, a 30 bottom on every
        // cell and a 30 top only on the first row.
        assertEquals("0/0/20/0 10/0/10/0 20/0/0/0 0/30/20/0 10/30/10/0 20/30/0/0", offsets(grid, false));
        assertEquals("30/30/10/30 20/30/20/30 10/30/30/30 30/0/10/30 20/0/20/30 10/0/30/30", offsets(grid, true));
    }

    @Test
    public void itemClickListenerReportsATapAndALongPressWithThePosition() {
        RecyclerView grid = grid();
        final List<String> reported = new ArrayList<>();
        grid.addOnItemTouchListener(new RecyclerItemClickListener(activity, grid, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int pos) {
                reported.add("tap " + pos + (view == grid.getChildAt(pos) ? "" : " elsewhere"));
            }

            public void onItemLongClick(View view, int pos) {
                reported.add("long " + pos + (view == grid.getChildAt(pos) ? "" : " elsewhere"));
            }
        }));
        // Event times come from SystemClock, which Robolectric's paused looper advances, so the
        // long-press timeout is measured on the same clock.
        long down = SystemClock.uptimeMillis();
        // (150, 150) falls in column 1, row 1, which is position 4; the UP 10 ms later is well
        // under the long-press timeout, so it counts as a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 150, 150, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, 150, 150, 0));
        down = SystemClock.uptimeMillis();
        // A DOWN at (50, 50), position 0, with no UP; idling past the long-press timeout turns it
        // into a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Each report also checks that the view passed is the child at that position; a mismatch
        // would add elsewhere.
        assertEquals("[tap 4, long 0]", reported.toString());
    }

    @Test
    public void customTextviewDrawsInTheAssetFontInBold() {
        // Built with only a context, it must still get the bold asset font.
        CustomTextview text = new CustomTextview(activity);
        Typeface typeface = text.getTypeface();
        assertEquals(Typeface.BOLD, typeface.getStyle());
        // Robolectric's font description keeps the name the typeface was loaded from, here the
        // asset file name.
        assertEquals("HelveticaNeueLTStd Lt.otf", shadowOf(typeface).getFontDescription().getFamilyName());
    }
}
