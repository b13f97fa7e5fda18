/*
 * Spaces the items of a three-column grid by adapter position. position % 3 picks the column, so
 * position 4 lands in the middle column.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // A view with no adapter position yields -1, and -1 % 3 is -1 in Java, so it takes the
        // last-column branch.
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        Resources resources = view.getContext().getResources();
        // three columns: wider outer margins on the first and last column
        if (childAdapterPosition % 3 == 0) {
            rect.left = resources.getDimensionPixelSize(R.dimen.standard_12dp);
            rect.right = resources.getDimensionPixelSize(R.dimen.standard_6dp);
        } else if (childAdapterPosition % 3 == 1) {
            rect.left = resources.getDimensionPixelSize(R.dimen.standard_6dp);
            rect.right = resources.getDimensionPixelSize(R.dimen.standard_6dp);
        } else {
            rect.left = resources.getDimensionPixelSize(R.dimen.standard_6dp);
            rect.right = resources.getDimensionPixelSize(R.dimen.standard_12dp);
        }
        // Adjacent cells meet with standard_6dp on each side, so inner gaps, both horizontal and
        // vertical, are twice standard_6dp.
        rect.top = resources.getDimensionPixelSize(R.dimen.standard_6dp);
        rect.bottom = resources.getDimensionPixelSize(R.dimen.standard_6dp);
    }
}
