// Stand-in for SwipeBackLayout (me.imid.swipebacklayout), which no registry serves: moves the captured view, through the support library's ViewDragHelper.
package me.imid.swipebacklayout.lib;

import android.view.View;
import android.view.ViewGroup;

public class ViewDragHelper {
    public View mCapturedView;
    public int mActivePointerId = -1;
    final android.support.v4.widget.ViewDragHelper helper;

    ViewDragHelper(ViewGroup parent, android.support.v4.widget.ViewDragHelper.Callback callback) {
        helper = android.support.v4.widget.ViewDragHelper.create(parent, 1.0f, callback);
    }

    /** Animates the captured view to the given position (the velocities are not used here). */
    public boolean forceSettleCapturedViewAt(int finalLeft, int finalTop, int xvel, int yvel) {
        return helper.smoothSlideViewTo(mCapturedView, finalLeft, finalTop);
    }
}
