/*
 * Adapts PtrHandler to two simpler hooks. Subclasses decide from the content view alone whether a
 * pull may start, and they run the refresh without being handed the frame.
 */
package unnamed;

import android.view.View;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;

/**
 * A PtrHandler in the form PhotoTipUserDialog writes: checkCanRefresh gets the content view, onRefresh starts the refresh.
 */
public abstract class RefreshHandler implements PtrHandler {

    public abstract boolean checkCanRefresh(View content);

    public abstract void onRefresh();

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkCanRefresh(content);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh();
    }
}
