/*
 * Builds a PtrFrameLayout whose header is a centred TextView, and registers that same view as a UI
 * handler, so each state callback from the frame (reset, prepare, begin, complete, position
 * change) sets its text.
 */
package com.ralrelio.xiaodupi.view.widget.commonpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.PtrIndicator;
import unnamed.PtrUiHandler;

/**
 * PtrFrameLayout with the classic header: a line of text that tells the pull state (pull down, release, refreshing, done).
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header is added in the constructor, before any inflated children;
        // PtrFrameLayout.onFinishInflate then brings it to the front and takes the first other
        // child as content.
        ClassicHeader header = new ClassicHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    static final class ClassicHeader extends TextView implements PtrUiHandler {

        ClassicHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // Padding is in pixels, 40 above and below, and together with the text it sets the
            // measured header height that the frame passes to its indicator.
            setPadding(0, 40, 0, 40);
        }

        @Override
        public void onUiReset(PtrFrameLayout frame) {
            setText("");
        }

        @Override
        public void onUiPrepare(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void onUiBegin(PtrFrameLayout frame) {
            setText("正在刷新...");
        }

        @Override
        public void onUiComplete(PtrFrameLayout frame) {
            setText("刷新完成");
        }

        @Override
        public void onUiPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            // While the finger is down in the prepare state, every position change picks one of
            // two texts by whether the pull has passed the refresh offset, so the text tells in
            // advance whether letting go will refresh.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                setText(indicator.isOverOffsetToRefresh() ? "释放刷新" : "下拉刷新");
            }
        }
    }
}
