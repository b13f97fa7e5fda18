/*
 * A CoordinatorLayout behavior that lets the user drag a child vertically by changing its
 * top-and-bottom offset and, on release, flings it with an OverScroller that advances once per
 * animation frame. onInterceptTouchEvent takes the gesture after a DOWN inside the child and a
 * vertical move past touch slop; onTouchEvent then scrolls by each move's delta and starts the
 * fling on UP. Both methods share the drag flag, last y, active pointer and velocity tracker,
 * which UP and CANCEL reset. Subclasses turn dragging on by overriding canDrag, which returns
 * false here, and can change the offset bounds and react in onFlingFinished.
 */
package unnamed;

import android.support.v4.math.MathUtils;
import com.ralrelio.xiaodupi.controller.main.photo.photoBehavior.behavior.ViewOffsetBehavior;

import android.support.v4.view.ViewCompat;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

// 可拖动并支持 fling 的 Behavior, 只在触碰点落在 child 内且 canDrag() 为 true 时处理事件序列
public abstract class FlingDragBehavior<V extends View> extends ViewOffsetBehavior<V> {

    //滚动辅助类
    OverScroller scroller;

    //用于触发(post)辅助类 scroller
    private Runnable flingRunnable;

    //手势事件是否被拦截(移动)
    private boolean isBeingDragged;

    //开始拖动所需的最小移动距离
    private int touchSlop = -1;

    //上一次事件的 y 坐标
    private int lastMotionY;

    //手势事件速度追踪器
    private VelocityTracker velocityTracker;

    //当前控制事件序列的手指id
    private int activePointerId = INVALID_POINTER;

    /**
     * Marks that no pointer currently controls the gesture.
     */
    private static final int INVALID_POINTER = -1;

    public FlingDragBehavior() {
    }

    public FlingDragBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //父元素根据触碰位置决定是否拦截整个手势事件序列
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        // touchSlop is filled in on the first event because it needs a Context, which the
        // no-argument constructor does not have.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        //已在拖动中的 MOVE 直接拦截
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true;
        }

        switch (ev.getActionMasked()) {
            //首次拦截
            case MotionEvent.ACTION_DOWN: {
                isBeingDragged = false;
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();

                //可以拖且触碰点在 child 内
                if (canDrag() && parent.isPointInChildBounds(child, x, y)) {
                    lastMotionY = y;
                    // The first pointer at DOWN becomes the one whose y is tracked for the rest of
                    // the gesture.
                    activePointerId = ev.getPointerId(0);   //当前控制整个事件序列的指针id
                    ensureVelocityTracker();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = this.activePointerId;
                //没有有效的控制指针
                if (activePointerId == INVALID_POINTER) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }
                final int y = (int) ev.getY(pointerIndex);
                //Math.abs(dy) > touchSlop ? intercept the whole event serial : empty
                final int yDiff = Math.abs(y - lastMotionY);
                // The gesture is taken only after it moves more than touchSlop; with a slop of 8,
                // going from y 100 to 109 gives yDiff 9 and starts the drag.
                if (yDiff > touchSlop) {
                    isBeingDragged = true;
                    lastMotionY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        // Every event seen while intercepting is fed to the tracker, so the fling velocity
        // includes movement from before the drag began.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        return isBeingDragged;
    }

    //处理手势事件
    //产生滚动
    //产生弹动
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                // Returning false on DOWN leaves this gesture to other handlers.
                if (!parent.isPointInChildBounds(child, x, y) || !canDrag()) {
                    //整个手势事件序列都不会被处理
                    return false;
                }

                lastMotionY = y;
                activePointerId = ev.getPointerId(0);
                ensureVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);   //提供 1s 的滑动速率
                    // After computeCurrentVelocity(1000), the velocity is in pixels per second.
                    final float yVelocity = velocityTracker.getYVelocity(activePointerId);  //active 指针的手势速率
                    // The fling can go down to minus the child's height and up to 0, so a child
                    // 600 high flings within offsets from -600 to 0.
                    final int maxScroll = -getMaxOffset(child);
                    // Any fling still running is removed first so two runnables never drive the
                    // same scroller.
                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);   //取消正在进行的 fling
                        flingRunnable = null;
                    }

                    if (scroller == null) {
                        scroller = new OverScroller(child.getContext());
                    }

                    scroller.fling(0,  //curX
                            getTopAndBottomOffset(),    //curY
                            0,  //xVelocity
                            Math.round(yVelocity),  //yVelocity
                            0,  //minX
                            0,  //maxX
                            maxScroll,  //minY
                            0   //maxY
                    );

                    // The first computeScrollOffset reports whether the fling has any distance to
                    // cover; if not, onFlingFinished is called at once.
                    if (scroller.computeScrollOffset()) {
                        flingRunnable = new FlingRunnable(parent, child);
                        ViewCompat.postOnAnimation(child, flingRunnable); //post 到下一帧继续 fling
                    } else {
                        onFlingFinished(parent, child);
                    }
                }
                // 继续执行 ACTION_CANCEL 的重置
            }
            case MotionEvent.ACTION_CANCEL: {
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }

                final int y = (int) ev.getY(activePointerIndex);
                // dy is positive when the finger moves up; scrollByDelta subtracts it, so the
                // child moves up.
                int dy = lastMotionY - y;
                if (!isBeingDragged && Math.abs(dy) > touchSlop) {
                    isBeingDragged = true;
                    if (dy > 0) {
                        // Removing the slop stops a jump on the first drag step: with a slop of 8,
                        // a move from 200 to 185 gives dy 15, which becomes 7.
                        dy -= touchSlop;
                    } else {
                        dy += touchSlop;
                    }
                }
                if (isBeingDragged) {
                    lastMotionY = y;
                    // A drag stays within offsets from minus the child's height to 0.
                    scrollByDelta(parent, child, dy, getMinOffset(child), 0);
                }
                break;
            }
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        // After an accepted DOWN, every event is reported as handled, including moves still inside
        // the slop.
        return true;
    }

    //Moves the child to the given offset without bounds
    public final int scrollTo(CoordinatorLayout parent, V child, int newOffset) {
        // The bounds are the int limits, so the range check in scrollWithinRange always passes;
        // flings stay in range through the scroller's own minY and maxY.
        return scrollWithinRange(parent, child, newOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    //Takes care of actual scrolling
    //Positive dy moves the child up
    protected final int scrollByDelta(CoordinatorLayout parent, V child, int dy,
                                      int minOffset, int maxOffset) {
        final int curOffset = getTopOffset();
        // The target offset is the current one minus dy, for example offset -100 with dy 50
        // targets -150.
        return scrollWithinRange(parent, child, curOffset - dy, minOffset, maxOffset);
    }

    public int getMaxOffset(V child) {
        return child.getHeight();
    }

    public int getMinOffset(V child) {
        return -child.getHeight();
    }

    public int getTopOffset() {
        return getTopAndBottomOffset();
    }

    //Called when the fling ends
    public void onFlingFinished(CoordinatorLayout parent, V child) {

    }

    public boolean canDrag() {
        return false;
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    //Moves the child to the offset dy clamped to [minDy, maxDy]
    //Returns the old offset minus the new one, 0 when nothing moved
    public int scrollWithinRange(CoordinatorLayout parent, V child, int dy, int minDy, int maxDy) {
        int curDy = getTopAndBottomOffset();
        int newDy = 0;
        // Nothing moves when minDy is 0 or the current offset is already outside the range. For
        // example, offset -100 with a target of -700 in -600..0 is clamped to -600 and returns
        // 500.
        if (minDy != 0 && curDy >= minDy && curDy <= maxDy) {
            final int constrainedDy = MathUtils.clamp(dy, minDy, maxDy);    //新offset 若超过 bounds, 则 constrain
            if (curDy != constrainedDy) {
                setTopAndBottomOffset(constrainedDy);
                newDy = curDy - constrainedDy;
            }
        }
        return newDy;
    }

    //逐帧推进 scroller 的 fling
    final class FlingRunnable implements Runnable {

        private final CoordinatorLayout layout;
        private final V child;

        FlingRunnable(CoordinatorLayout layout, V child) {
            this.layout = layout;
            this.child = child;
        }

        @Override
        public final void run() {
            // With no scroller, the runnable stops without calling onFlingFinished.
            if (child != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    // Each frame jumps to the scroller's current y and posts itself again until
                    // the fling ends.
                    scrollTo(layout, child, scroller.getCurrY());
                    ViewCompat.postOnAnimation(child, this);  //post Runnable
                } else {
                    onFlingFinished(layout, child);
                }
            }
        }
    }
}
