/*
 * Contract a pull-to-refresh frame calls into: checkCanDoRefresh decides whether each pull may
 * start, onRefreshBegin runs the refresh, and canChildScrollUp is the usual test for the first.
 */
package unnamed;

import android.view.View;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;

/**
 * Decides when a PtrFrameLayout may be pulled and does the refresh that a release past the refresh offset starts.
 */
public interface PtrHandler {

    /** Whether pulling down may start now (usually: the content is at its top). */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * Runs the refresh work itself; it is called only after checkCanDoRefresh has allowed the
     * pull.
     */
    void onRefreshBegin(PtrFrameLayout frame);

    /** Whether the view can still scroll up, that is, it is not at its top. */
    static boolean canChildScrollUp(View view) {
        return view.canScrollVertically(-1);
    }
}
