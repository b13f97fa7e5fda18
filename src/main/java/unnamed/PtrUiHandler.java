/*
 * Callbacks a pull-to-refresh frame sends to its header views: four lifecycle steps, then
 * onUiPositionChange with the touch flag, status byte and indicator on every move.
 */
package unnamed;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;

/**
 * A header (or any view) that follows a PtrFrameLayout's pull: reset to the start, pull begun, refresh begun, refresh
 * complete, and every position change.
 */
public interface PtrUiHandler {

    void onUiReset(PtrFrameLayout frame);

    void onUiPrepare(PtrFrameLayout frame);

    void onUiBegin(PtrFrameLayout frame);

    void onUiComplete(PtrFrameLayout frame);

    void onUiPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
