/*
 * Vertical layout whose top header can be scrolled out of view before the pager page below it
 * takes over vertical drags. onMeasure makes the layout one header height taller than it was
 * offered, so scrolling by headerHeight hides the header while the rest still fills the space.
 * dispatchTouchEvent sorts each gesture into a vertical or a horizontal drag. Vertical drags
 * scroll this layout while the header is partly shown, or downward once the current scrollable
 * view is at its top, and they lock the NonScrollViewPager meanwhile. Releasing a vertical drag
 * starts a fling that computeScroll plays, while scrollTo and scrollBy clamp every offset to
 * minScrollLocation..headerHeight and report it to the listener.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import unnamed.DefaultScrollableViewHelper;
import unnamed.R;
import unnamed.ScrollableViewHelper;

public class NRStickyLayout extends LinearLayout {
    private static final int SCROLLING_DOWN = 2;
    private static final int SCROLLING_UP = 1;
    public OnScrollDistanceListener scrollDistanceListener;
    public OnMoveListener moveListener;
    private NonScrollViewPager scrollViewPager;
    private int scrollState = 0;
    private boolean scrolling;
    private boolean verticalDragging = false;
    private boolean horizontalDragging = false;
    private int touchSlop;
    private int minScrollLocation;
    private int scrollOffset;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private Scroller scroller;
    private int lastFlingY;
    private View headerView;
    private int headerHeight;
    private int measuredHeaderHeight;
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity;
    private ScrollableViewHelper scrollableViewHelper;
    private boolean touchEnabled = true;
    /**
     * Current scroll offset that shifts the header's bounds in the hit test; it is set by
     * scrolling and by setDistance.
     */
    private int distance;

    public NRStickyLayout(Context context) {
        this(context, null);
    }

    public NRStickyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NRStickyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.scroller = new Scroller(context);
        this.scrollableViewHelper = new DefaultScrollableViewHelper();
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onMeasure and isTouchInHeader use headerView without a null check, so the layout must
        // contain rl_top_view.
        headerView = findViewById(R.id.rl_top_view);

        if (!(findViewById(R.id.viewpage_stick) instanceof ViewPager)) {
            throw new RuntimeException("id_nr_stickylayout_viewpage must be viewpager");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildWithMargins(headerView, widthMeasureSpec, 0, 0, 0);
        measuredHeaderHeight = headerView.getMeasuredHeight();
        headerHeight = measuredHeaderHeight;
        // For example, a 120 px header and an offered height of 800 give an exact 920, so when
        // scrolled by 120 the children below the header fill the 800 visible pixels.
        heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec) + headerHeight;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A new gesture always re-enables handling, so setDispatchTouchEvent(false) only bypasses
        // the rest of the current gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchEnabled = true;
        }
        if (!touchEnabled) {
            return super.dispatchTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        // The tracker is obtained lazily and is recycled in resetTouchState on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                verticalDragging = false;
                horizontalDragging = false;
                downX = lastX = x;
                downY = lastY = y;
                scrolling = false;

                // A down inside the header returns false, so the gesture is not consumed here and
                // the rest of it is not delivered to this layout.
                if (!isTouchInHeader(event.getX(), event.getY())) {
                    super.dispatchTouchEvent(event);
                } else {
                    return false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // dy is measured from the previous move and drives the scrolling; dx and dtotaly
                // are measured from the down point and decide the drag direction.
                float dy = y - lastY;
                float dx = Math.abs(x - downX), dtotaly = Math.abs(y - downY);
                lastY = y;

                // Whichever direction passes touchSlop first wins for the whole gesture, since a
                // horizontal drag blocks the vertical one and vice versa. A vertical drag also
                // freezes the pager so it cannot page sideways.
                if (dtotaly > dx && dtotaly > touchSlop && !horizontalDragging) {
                    verticalDragging = true;
                    if (scrollViewPager != null)
                    scrollViewPager.setNoScroll(true);
                } else if (dx > dtotaly && dx > touchSlop && !verticalDragging) {
                    horizontalDragging = true;
                }

                // The layout scrolls while the header is not fully hidden, or when the finger
                // moves down and the inner scrollable view is at its top. Otherwise the move goes
                // to the children unless it lies over the header.
                if (verticalDragging && (!isFullyScrolled() || (dy > 0 && scrollableViewHelper.isTop()))) {
                    scrolling = true;

                    if (null != moveListener)
                        moveListener.onMove();
                    // Moving the finger up (dy < 0) scrolls the content up. The +0.5 rounds
                    // positive steps, so a -dy of 2.6 gives 3, while a -dy of -2.6 truncates to
                    // -2.
                    scrollBy(0, (int) (-dy + 0.5));

                } else {
                    scrolling = false;

                    if (!isTouchInHeader(event.getX(), event.getY())) {
                        super.dispatchTouchEvent(event);
                    } else {
                        return false;
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                if (verticalDragging) {
                    // Only the sign of the measured velocity is used; the speed is fixed at an
                    // eighth of the maximum, e.g. 1000 px/s when the maximum is 8000.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float yv;
                    if ((yv = velocityTracker.getYVelocity()) > 0) {
                        yv = maxFlingVelocity / 8;
                    } else {
                        yv = -maxFlingVelocity / 8;
                    }
                    // A downward finger gives SCROLLING_DOWN and a fling with negative velocity,
                    // so scrollY drops and the header comes back.
                    scrollState = yv > 0 ? SCROLLING_DOWN : SCROLLING_UP;

                    if (!isFullyScrolled() || scrollableViewHelper.isTop()) {
                        // The scroller's bounds are left wide open, because clamping happens in
                        // scrollTo.
                        scroller.fling(0, getScrollY(), 0, (int) (-yv), 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    }
                    lastFlingY = getScrollY();
                    invalidate();
                }
                resetTouchState();
                // An up that ended a scroll is not passed on, so children only see the up when
                // this layout did not scroll.
                if (!scrolling) {
                    if (!isTouchInHeader(event.getX(), event.getY())) {
                        super.dispatchTouchEvent(event);
                    } else {
                        return false;
                    }
                } else {
                    scrolling = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                resetTouchState();
                if (!isTouchInHeader(event.getX(), event.getY())) {
                    super.dispatchTouchEvent(event);
                } else {
                    return false;
                }
                break;
        }

        return true;
    }

    /**
     * Header bounds are in layout coordinates, while the event's y is relative to the visible
     * area, so the scroll offset is subtracted. A header at 0..120 with distance 50 sits at
     * -50..70, so y 60 counts as header.
     */
    private boolean isTouchInHeader(float x, float y) {
        return x > headerView.getLeft() &&
                x < headerView.getRight() &&
                y > headerView.getTop() - distance &&
                y < headerView.getBottom() - distance;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int curry = scroller.getCurrY();

            // Scrolling down, the fling moves the layout only while the inner view is at its top,
            // by the step since lastFlingY. It ends once the offset reaches minScrollLocation and
            // the header is fully shown.
            if (scrollState != SCROLLING_UP) {
                if (scrollableViewHelper.isTop()) {
                    scrollTo(0, getScrollY() + (curry - lastFlingY));
                    if (scrollOffset <= minScrollLocation) {
                        scroller.abortAnimation();
                        return;
                    }
                }
                // When the inner view is not at its top, the fling keeps running without moving
                // the layout; lastFlingY still advances, so no step piles up for later.
                invalidate();
            } else {
                if (isFullyScrolled()) {
                    scroller.getFinalY();
                    scroller.getDuration();
                    scroller.timePassed();
                    scroller.abortAnimation();
                    return;
                } else {
                    // Scrolling up follows the scroller's absolute position until the header is
                    // fully hidden.
                    scrollTo(0, curry);
                }
            }
            lastFlingY = curry;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every offset is clamped to minScrollLocation..headerHeight, so 150 becomes 120 when
        // headerHeight is 120. The clamped value is saved as both scrollOffset and the hit-test
        // distance.
        if (y >= headerHeight) {
            y = headerHeight;
        } else if (y <= minScrollLocation) {
            y = minScrollLocation;
        }

        scrollOffset = y;
        distance = scrollOffset;

        if (null != scrollDistanceListener) {
            scrollDistanceListener.onScrollChanged(scrollOffset);
        }

        super.scrollTo(x, y);
    }

    @Override
    public void scrollBy(int x, int y) {
        // The target offset is clamped and turned back into a delta: scrollY 100, y 50 and
        // headerHeight 120 give dy 120 and a step of 20. super.scrollBy goes through the
        // overridden scrollTo, which updates scrollOffset and distance.
        int startY = getScrollY();
        int dy = startY + y;

        if (dy >= headerHeight) {
            dy = headerHeight;
        } else if (dy <= minScrollLocation) {
            dy = minScrollLocation;
        }

        y = dy - startY;

        distance = scrollOffset;

        if (null != scrollDistanceListener) {
            scrollDistanceListener.onScrollChanged(dy);
        }
        super.scrollBy(x, y);
    }

    public void setCurrentScrollableView(View view) {
        scrollableViewHelper.setCurrentScrollableView(view);
    }

    public View getCurrentScrollableView() {
        return scrollableViewHelper.getCurrentScrollableView();
    }

    private boolean isFullyScrolled() {
        return scrollOffset >= headerHeight;
    }

    private void resetTouchState() {
        if (scrollViewPager != null) {
            scrollViewPager.setNoScroll(false);
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setOnScrollDistanceListener(OnScrollDistanceListener scrollDistanceListener) {
        this.scrollDistanceListener = scrollDistanceListener;
    }


    public int getMinScrollLocation() {
        return minScrollLocation;
    }

    public View getmHeaderView() {
        return headerView;
    }

    /**
     * Passing false makes dispatchTouchEvent hand events straight to the children until the next
     * down.
     */
    public void setDispatchTouchEvent(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public interface OnScrollDistanceListener {
        void onScrollChanged(int scrollY);
    }

    public void setOnMoveListener(OnMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public interface OnMoveListener {
        void onMove();
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setUpWithNoScrollViewPager(NonScrollViewPager noScrollViewPager) {
        this.scrollViewPager = noScrollViewPager;
    }
}
