/*
 * Callback receiving a raw MotionEvent from a touch.
 */
package unnamed;

import android.view.MotionEvent;

public interface OnTouchListener {
    void onTouch(MotionEvent motionEvent);
}
