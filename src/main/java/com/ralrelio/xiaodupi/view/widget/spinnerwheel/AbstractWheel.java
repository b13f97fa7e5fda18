/*
 * Keeps the wheel's position as currentItem plus a pixel offset within one row. Touch moves feed y
 * deltas to scrollBy, which turns each whole row passed into an item step and keeps the rest as
 * offset; release calls finishScrolling, which rounds to the nearest row and clears the offset.
 * onDraw centres currentItem and draws its neighbours shifted by offset, and the scrolling flag
 * pairs each started notice with one finished notice.
 */
package com.ralrelio.xiaodupi.view.widget.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.WheelScrollListener;

/**
 * A vertical spinner wheel: the adapter's items in rows, the middle row being the current item.
 * Dragging scrolls the rows; on release the wheel settles on the nearest item and tells its
 * scrolling listeners. A cyclic wheel goes round from the last item to the first.
 */
public class AbstractWheel extends View {

    /**
     * Rows shown in the content height, which sets itemHeight; onDraw paints one more row beyond
     * each edge.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter adapter;
    private boolean cyclic;
    private int currentItem;
    /** Drag offset in pixels from the current item's row; positive when dragged down. */
    private float offset;
    private float lastY;
    /**
     * Set on the first move after a press, so a tap without movement sends no listener calls.
     */
    private boolean scrolling;
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        // With no items min(currentItem, -1) is -1, so the item becomes 0.
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Wraps negatives too: index -1 with 5 items gives ((-1 % 5) + 5) % 5 = 4.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        currentItem = index;
        invalidate();
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(WheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // At least 1, so scrollBy never divides by zero before the view has a height.
        return Math.max(height / VISIBLE_ITEMS, 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps the parent from taking the drag over once the press is on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (WheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishScrolling();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the rows by dy pixels, passing from item to item as whole rows go by. */
    void scrollBy(float dy) {
        offset += dy;
        int height = itemHeight();
        // Whole rows passed, truncated toward zero. Example: height 40 and offset 95 give 2 steps,
        // so the item goes back by 2 and 15 px remain; dragging down shows earlier items.
        int steps = (int) (offset / height);
        if (steps != 0) {
            int count = itemsCount();
            int next = currentItem - steps;
            if (!cyclic) {
                next = Math.max(0, Math.min(next, count - 1));
                // At an end the steps shrink to those taken: item 1 with 2 steps stops at 0 after
                // 1 step, leaving offset 55, which the next check clears.
                steps = currentItem - next;
            }
            setCurrentItem(next);
            offset -= steps * height;
        }
        // A non-cyclic wheel cannot be pulled past its first or last item.
        if (!cyclic && ((currentItem == 0 && offset > 0) || (currentItem == itemsCount() - 1 && offset < 0))) {
            offset = 0;
        }
        invalidate();
    }

    /** Settles on the nearest item and tells the listeners. */
    void finishScrolling() {
        if (Math.abs(offset) > itemHeight() / 2f) {
            // Moves the rest of the way to the next row. Example: height 40 and offset 25 scroll
            // 15 more, reaching 40, one step back; offset -25 scrolls -15, one step forward.
            scrollBy(offset > 0 ? itemHeight() - offset : -itemHeight() - offset);
        }
        // Under half a row the wheel simply snaps back to the current item.
        offset = 0;
        invalidate();
        if (scrolling) {
            scrolling = false;
            for (WheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int height = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f + offset;
        // i runs from -3 to 3, so rows sliding in during a drag are already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent puts the text's vertical centre on the row's
            // centre line.
            float y = centerY + i * height - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text.toString(), centerX, y, paint);
        }
    }

    /** The items of a wheel. */
    public interface WheelViewAdapter {
        int getItemsCount();

        /**
         * A null text leaves its row blank.
         */
        CharSequence getItemText(int index);
    }
}
