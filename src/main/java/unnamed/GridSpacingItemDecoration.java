/*
 * Adds spacing around the cells of a RecyclerView grid. Outer columns get a wider edge gap on
 * their outer side, inner sides get a narrower gap, and later rows get a top gap. Items in the
 * last row get lastRowExtra added to their bottom. Pixel sizes come from dimension resources, with
 * one set for three columns and another for any other span count.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int lastRowExtra;
    private int spanCount;

    private int edgeSpacing;
    private int innerSpacing;
    private int rowSpacing;
    private int bottomSpacing;

    public GridSpacingItemDecoration(Context context, int lastRowExtra, int spanCount) {
        this.lastRowExtra = lastRowExtra;
        this.spanCount = spanCount;

        Resources r = context.getResources();
        if (spanCount == 3) {
            edgeSpacing = r.getDimensionPixelSize(R.dimen.standard_12dp);
            innerSpacing = r.getDimensionPixelSize(R.dimen.standard_6dp);
            rowSpacing = r.getDimensionPixelSize(R.dimen.standard_7dp);
            bottomSpacing = r.getDimensionPixelSize(R.dimen.standard_7dp);
        } else {
            edgeSpacing = r.getDimensionPixelSize(R.dimen.accurate_8dp);
            innerSpacing = r.getDimensionPixelSize(R.dimen.accurate_4dp);
            rowSpacing = r.getDimensionPixelSize(R.dimen.accurate_6dp);
            bottomSpacing = r.getDimensionPixelSize(R.dimen.accurate_6dp);
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The column is the adapter position modulo spanCount. With 3 columns, position 3 gets
        // edge left and inner right, position 4 gets inner on both sides, and position 5 gets
        // inner left and edge right.
        final int viewPosition = parent.getChildAdapterPosition(view);

        if (viewPosition % spanCount == 0) {
            outRect.left = edgeSpacing;
            outRect.right = innerSpacing;
        } else if (viewPosition % spanCount == spanCount - 1) {
            outRect.left = innerSpacing;
            outRect.right = edgeSpacing;
        } else {
            outRect.left = innerSpacing;
            outRect.right = innerSpacing;
        }

        // Positions 0 through spanCount inclusive get a top offset of 0, and every later position
        // gets rowSpacing.
        if (viewPosition <= spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = rowSpacing;
        }
        outRect.bottom = bottomSpacing;

        final int itemCount = parent.getAdapter().getItemCount();
        // Finds how many items are in the last row. For example, 7 items with 3 columns: remain =
        // 7 % 3 = 1, so the last row is 1 item, and positions greater than 7 - 1 - 1 = 5 get the
        // extra.
        final int remainCount = itemCount % spanCount;
        // When the count divides evenly, the whole last row gets the extra: 6 items in 3 columns
        // give remain 0, so positions above 6 - 3 - 1 = 2, that is 3 to 5, get lastRowExtra.
        if (viewPosition > itemCount - (remainCount == 0 ? spanCount : remainCount) - 1) {
            outRect.bottom += lastRowExtra;
        }
    }
}
