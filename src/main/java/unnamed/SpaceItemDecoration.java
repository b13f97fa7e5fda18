/*
 * Spaces the cells of a three-column RecyclerView grid. Outer edges get 12dp and the two cells
 * beside each gap get 6dp each, so every horizontal gap and edge comes to 12dp. Top and bottom
 * padding of 6dp add up to 12dp between rows.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public SpaceItemDecoration() {
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: position 4 gives 4 % 3 = 1, a middle cell with 6dp on both sides. A view with
        // no adapter position yields -1, and -1 % 3 is -1 in Java, so it takes the right-column
        // branch.
        int itemPosition = parent.getChildAdapterPosition(view);
        Resources res = view.getContext().getResources();
        if (itemPosition % 3 == 0) {
            outRect.left = res.getDimensionPixelSize(R.dimen.standard_12dp);
            outRect.right = res.getDimensionPixelSize(R.dimen.standard_6dp);
        } else if (itemPosition % 3 == 1) {
            outRect.left = res.getDimensionPixelSize(R.dimen.standard_6dp);
            outRect.right = res.getDimensionPixelSize(R.dimen.standard_6dp);
        } else {
            outRect.left = res.getDimensionPixelSize(R.dimen.standard_6dp);
            outRect.right = res.getDimensionPixelSize(R.dimen.standard_12dp);
        }

        outRect.top = res.getDimensionPixelSize(R.dimen.standard_6dp);
        outRect.bottom = res.getDimensionPixelSize(R.dimen.standard_6dp);
    }
}
