package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a fixed spacing on each side of every item, given per side in Rect order
 * (left, top, right, bottom).
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public SpacingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets, including the first and last, so neighbours add up:
        // bottom 8 plus top 8 gives 16 px between rows.
        outRect.set(left, top, right, bottom);
    }
}
