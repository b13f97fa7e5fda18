/*
 * Works out every item from the two bounds instead of keeping a list; the context is not stored.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.view.widget.spinnerwheel.AbstractWheel;

/**
 * The items of a wheel that picks a number from min to max (both included).
 */
public class NumericWheelAdapter implements AbstractWheel.WheelViewAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Example: 1 to 12 gives 12 items; equal bounds give one.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Index 0 is minValue; an index outside 0..count-1 gives null rather than throwing.
        return index >= 0 && index < getItemsCount() ? Integer.toString(minValue + index) : null;
    }
}
