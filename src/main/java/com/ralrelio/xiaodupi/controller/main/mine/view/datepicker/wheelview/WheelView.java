/*
 * Makes each item twice the text size in height and asks for five item heights. currentItem is the
 * index drawn at the vertical centre, and offset is the drag distance in pixels since the wheel
 * last settled; each item's y is worked out from both. On release the offset is rounded to whole
 * items, folded into currentItem and reset to 0.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.datepicker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnItemSelectedListener;
import unnamed.WheelAdapter;

/**
 * A picker wheel: the adapter's items stacked vertically, five in view, the current one in the
 * middle in dark text with the label after it. Dragging moves the items; on release the wheel
 * settles on the nearest item and reports its index to the listener when it changed.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private String label = "";
    /**
     * Index drawn at the centre when offset is 0. setAdapter and the release step keep it within
     * the adapter's range, but setCurrentItem stores any value as it is.
     */
    private int currentItem;
    /**
     * Positive when the finger has moved down, which brings earlier items toward the centre.
     */
    private float offset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Clamps an index set earlier to the new adapter's range. With an empty adapter the upper
        // bound is -1, and max turns the result into 0.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemCount() - 1));
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setLabel(String label) {
        // A null label becomes "", so onDraw never appends the text "null".
        this.label = label == null ? "" : label;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        // applyDimension converts sp to px using the density and the font scale. The item height
        // follows the text size, so the wheel is measured again.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        // Any partial drag is dropped, so the new item sits exactly at the centre.
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 18 sp at density 2 (36 px text), an item is 72 px tall and the wheel asks for 360
        // px; resolveSize lets the parent give it less.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Example: with item height 72, centre 180 and currentItem 3, item 4 is drawn at 252,
            // and a 40 px downward drag moves it to 292.
            float y = centerY + (i - currentItem) * itemHeight + offset;
            // Items more than one item height outside the view are skipped instead of drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // An item counts as current when it is within half an item of the centre, so at most
            // one item gets the dark colour and the label while dragging.
            boolean current = Math.abs(y - centerY) < itemHeight / 2;
            paint.setColor(current ? Color.DKGRAY : Color.LTGRAY);
            String text = String.valueOf(adapter.getItem(i)) + (current ? label : "");
            // Subtracting half of descent plus ascent centres the glyphs vertically on y.
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the gesture is declined, so no later events of it arrive.
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset grows by the change since the previous event.
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A downward drag moves toward earlier items: offset 100 with item height 72
                // rounds to 1, so item 3 becomes item 2. The result is then clamped to the
                // adapter's range.
                int target = currentItem - Math.round(offset / itemHeight());
                target = Math.max(0, Math.min(adapter.getItemCount() - 1, target));
                boolean changed = target != currentItem;
                setCurrentItem(target);
                // The listener is told only when the index changed, so a drag that settles back on
                // the same item reports nothing.
                if (changed && listener != null) {
                    listener.onItemSelected(target);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
