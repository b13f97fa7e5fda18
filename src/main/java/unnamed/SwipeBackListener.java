/*
 * Listens to a SwipeBackLayout for one activity and reacts only to the first touch on the edge,
 * where it turns the activity translucent. Every other swipe callback is left empty, and
 * beforeSwipeStart always answers true.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Makes the activity translucent as soon as an edge swipe starts, so the page underneath shows
 * while the content is dragged away.
 */
public class SwipeBackListener implements SwipeBackLayout.SwipeListener {
    private final Activity activity;

    public SwipeBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean beforeSwipeStart() {
        return true;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
        // Activity.setTranslucent is public only from API 30, so on older devices an edge touch
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }

    @Override
    public void onScrollOverThreshold() {
    }

    @Override
    public void onViewPositionChanged(View view, int oldViewLeft, int newViewLeft, int xvel, int yvel) {
    }

    @Override
    public void onContentViewSwipedBack() {
    }
}
