// Stand-in for SwipeBackLayout (me.imid.swipebacklayout), which no registry serves: drags the page's content away from the left edge and finishes the activity when it is gone.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_BOTTOM = 8;
    private static final float SCROLL_THRESHOLD = 0.3f;

    public interface SwipeListener {
        /** Whether a swipe may start now. */
        boolean beforeSwipeStart();

        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();

        void onViewPositionChanged(View view, int oldViewLeft, int newViewLeft, int xvel, int yvel);

        void onContentViewSwipedBack();
    }

    public Activity mActivity;
    public View mContentView;
    public int mEdgeFlag = EDGE_LEFT;
    public int mTrackingEdge;
    public Drawable mShadowLeft;
    public Drawable mShadowRight;
    public Drawable mShadowBottom;
    public ViewDragHelper mDragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean enable = true;
    private float scrollPercent;
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library reads edge size, tracked edges and shadow drawables from the layout's
        // attributes; this stub ignores them and builds 15 dp gradient shadows.
        int shadowWidth = (int) (15 * context.getResources().getDisplayMetrics().density);
        mShadowLeft = shadow(GradientDrawable.Orientation.RIGHT_LEFT, shadowWidth);
        mShadowRight = shadow(GradientDrawable.Orientation.LEFT_RIGHT, shadowWidth);
        mShadowBottom = shadow(GradientDrawable.Orientation.TOP_BOTTOM, shadowWidth);
        mDragHelper = new ViewDragHelper(this, new DragCallback());
        mDragHelper.helper.setEdgeTrackingEnabled(mEdgeFlag);
    }

    private static Drawable shadow(GradientDrawable.Orientation orientation, int size) {
        GradientDrawable d = new GradientDrawable(orientation, new int[]{0x66000000, 0});
        d.setSize(size, size);
        return d;
    }

    public void setContentView(View view) {
        mContentView = view;
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enable && mContentView != null && mDragHelper.helper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || mContentView == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.helper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContentView != null) {
            mContentView.offsetLeftAndRight(contentLeft - mContentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.helper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Only the left shadow is drawn here, while the library also draws right and bottom
        // shadows and darkens what lies behind the content with a scrim.
        if (child == mContentView && scrollPercent > 0 && mTrackingEdge == EDGE_LEFT) {
            mShadowLeft.setBounds(child.getLeft() - mShadowLeft.getIntrinsicWidth(), child.getTop(), child.getLeft(), child.getBottom());
            mShadowLeft.draw(canvas);
        }
        return result;
    }

    private class DragCallback extends android.support.v4.widget.ViewDragHelper.Callback {
        private boolean overThreshold;

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            for (SwipeListener l : new ArrayList<>(listeners)) {
                if (!l.beforeSwipeStart()) {
                    return;
                }
            }
            mTrackingEdge = edgeFlags;
            overThreshold = false;
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onEdgeTouch(edgeFlags);
            }
            mDragHelper.mCapturedView = mContentView;
            mDragHelper.mActivePointerId = pointerId;
            mDragHelper.helper.captureChildView(mContentView, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return mEdgeFlag & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Right and bottom edges never move the content here, while the library also drags it
            // toward those edges.
            return mTrackingEdge == EDGE_LEFT ? Math.min(child.getWidth(), Math.max(left, 0)) : 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            scrollPercent = Math.abs((float) left / (mContentView.getWidth() + mShadowLeft.getIntrinsicWidth()));
            invalidate();
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onViewPositionChanged(changedView, left - dx, left, dx, dy);
                l.onScrollStateChange(mDragHelper.helper.getViewDragState(), scrollPercent);
            }
            if (scrollPercent >= SCROLL_THRESHOLD && !overThreshold) {
                overThreshold = true;
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onScrollOverThreshold();
                }
            }
            if (scrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onContentViewSwipedBack();
                }
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The library sends the page off on a release without velocity only past the
            // threshold, so a leftward fling there slides back; here any release past the
            // threshold sends it off, whatever the fling.
            int left = xvel > 0 || scrollPercent > SCROLL_THRESHOLD
                    ? releasedChild.getWidth() + mShadowLeft.getIntrinsicWidth() + 10 : 0;
            mDragHelper.helper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
