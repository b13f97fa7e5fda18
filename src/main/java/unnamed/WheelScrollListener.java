/*
 * Callback pair for a wheel's scrolling; each call passes the wheel that scrolled.
 */
package unnamed;

import com.ralrelio.xiaodupi.view.widget.spinnerwheel.AbstractWheel;

/**
 * Told when a wheel starts scrolling and when it has come to rest on an item.
 */
public interface WheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
