/*
 * Lays out an AbstractWheel at 100x500 over a numeric adapter from 10 to 19, ten items with
 * indexes 0 to 9. It checks that a non-cyclic wheel clamps to its ends and that a cyclic one wraps
 * around them.
 */
package com.ralrelio.xiaodupi.view.widget.spinnerwheel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NumericWheelAdapter;

/**
 * A cyclic wheel goes round past its ends; another one stops at them. Dragging settles on the
 * nearest item.
 */
@RunWith(RobolectricTestRunner.class)
public class AbstractWheelTest {

    @Test
    public void cyclicWheelsGoRoundOthersStopAtTheEnds() {
        AbstractWheel wheel = new AbstractWheel(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 10, 19));
        wheel.layout(0, 0, 100, 500);
        assertEquals("10", wheel.getViewAdapter().getItemText(0));

        wheel.setCurrentItem(12);
        // Non-cyclic, so index 12 clamps to the last index, 9.
        assertEquals(9, wheel.getCurrentItem());
        wheel.scrollBy(-250);
        wheel.finishScrolling();
        // Scrolling -250 from the last item cannot pass the end, so the wheel settles back on 9.
        assertEquals(9, wheel.getCurrentItem());

        wheel.setCyclic(true);
        wheel.scrollBy(-160);
        wheel.finishScrolling();
        // Cyclic from 9, a scroll of -160 wraps past the end to 1, two items on. In this layout a
        // negative scroll moves toward higher indexes.
        assertEquals(1, wheel.getCurrentItem());
        wheel.setCurrentItem(-1);
        // On a cyclic wheel, -1 wraps around to the last index, 9.
        assertEquals(9, wheel.getCurrentItem());
    }
}
