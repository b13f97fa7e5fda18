/*
 * Subclasses implement only onRefreshBegin() and checkCanDoRefresh(header). The PtrHandler methods
 * the frame calls forward to them and drop the frame and content arguments. canScrollUp routes to
 * PtrHandler.canChildScrollUp for use inside checkCanDoRefresh.
 */
package unnamed;

import android.view.View;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;

/**
 * A PtrHandler in the short form some callers write: the frame and content are left out.
 */
public abstract class HeaderOnlyPtrHandler implements PtrHandler {

    public abstract void onRefreshBegin();

    public abstract boolean checkCanDoRefresh(View header);

    public static boolean canScrollUp(View view) {
        return PtrHandler.canChildScrollUp(view);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefreshBegin();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkCanDoRefresh(header);
    }
}
