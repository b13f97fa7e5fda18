/*
 * Walks a view tree depth first from the given view, clearing each view's background and each
 * ImageView's drawable.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of the images a finished screen still holds, so their memory can be reclaimed.
 */
public final class ViewRecycler {

    /**
     * The view must not be null. The child count is read again on every step, so the tree is
     * expected to stay unchanged during the walk.
     */
    public static void recycle(View view) {
        view.setBackground(null);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycle(group.getChildAt(i));
            }
        }
    }
}
