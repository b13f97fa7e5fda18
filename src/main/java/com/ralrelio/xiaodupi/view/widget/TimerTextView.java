/*
 * Keeps a count of remaining seconds, writes it into the text, and drives it with a
 * CountdownManager. start hands the manager the remaining time. onTick lowers the count whenever
 * the reported time drops by a whole second. onFinish sets the count to 0 and tells the listener.
 * Detaching stops the manager and records the clock, and reattaching while running subtracts the
 * time spent away and starts again.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.util.Locale;

import unnamed.CountdownManager;

/**
 * A countdown shown as prefix + time + end text, counting down once a second from the time given
 * as {days, hours, minutes, seconds}.
 */
public class TimerTextView extends XDPTextView implements CountdownManager.Listener {

    public interface OnTimeReduceListener {
        /**
         * After each second counted down.
         */
        void onTimeReduce();

        /**
         * When the countdown reaches 0.
         */
        void onTimeFinish();
    }

    /**
     * True from start until stop or onFinish; detaching leaves it set, so onAttachedToWindow knows
     * to resume.
     */
    public boolean running;
    /**
     * With days off, whole days are shown as hours.
     */
    public boolean useDays = true;
    private boolean showHour = true;
    private String prefixStr = "";
    private String endText = "";
    private long secondsLeft;
    private OnTimeReduceListener listener;
    private final CountdownManager manager = new CountdownManager();
    /**
     * The elapsedRealtime when the view was detached while running, otherwise 0; start resets it.
     */
    private long detachedAt;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * times is {days, hours, minutes, seconds}.
     */
    public void setTimes(int[] times) {
        // Converted to seconds in long arithmetic (24L) so that large day counts cannot overflow
        // int; for example, {1, 2, 3, 4} gives ((24+2)*60+3)*60+4 = 93784.
        secondsLeft = ((times[0] * 24L + times[1]) * 60 + times[2]) * 60 + times[3];
        showTime();
    }

    public void setPrefixStr(String prefixStr) {
        this.prefixStr = prefixStr;
        showTime();
    }

    public void setEndText(String endText) {
        this.endText = endText;
        showTime();
    }

    public void setShowHour(boolean showHour) {
        // Does not redraw; the new format appears at the next showTime call.
        this.showHour = showHour;
    }

    public void setShowDay(boolean showDay) {
        // Like setShowHour, this takes effect only at the next redraw of the time.
        this.useDays = showDay;
    }

    public void setOnTimeReduceListener(OnTimeReduceListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        detachedAt = 0;
        showTime();
        // A count of 0 or less still ends after one second, with one last tick.
        manager.start(Math.max(secondsLeft, 1) * 1000, this);
    }

    public void startCount() {
        start();
    }

    public void stop() {
        running = false;
        manager.stop();
    }

    public void stopCount() {
        stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running && detachedAt > 0) {
            // Only whole seconds spent detached are subtracted and the remainder is dropped; for
            // example, 65.4 s away with 100 left gives 35, and the manager restarts from there.
            secondsLeft -= (SystemClock.elapsedRealtime() - detachedAt) / 1000;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticks stop while the view is off screen, but running stays set so the count can resume
        // on reattach.
        manager.stop();
        if (running) {
            detachedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * The manager ticks at once on start and then about once a second; only a tick that takes a
     * whole second off is counted.
     */
    @Override
    public void onTick(CountdownManager.TimeParts time) {
        // Remaining milliseconds are rounded up to whole seconds: 4001 ms still counts as 5 and
        // 4000 as 4.
        long left = (time.totalMillis + 999) / 1000;
        // Only a strictly lower value updates the text and notifies, so a tick whose rounded value
        // equals the current count does nothing.
        if (left < secondsLeft) {
            secondsLeft = left;
            showTime();
            if (listener != null) {
                listener.onTimeReduce();
            }
        }
    }

    @Override
    public void onFinish() {
        // onTimeReduce fires once more for the final 0 before running is cleared and onTimeFinish
        // follows.
        secondsLeft = 0;
        showTime();
        if (listener != null) {
            listener.onTimeReduce();
        }
        running = false;
        if (listener != null) {
            listener.onTimeFinish();
        }
    }

    /**
     * "1天02:03:04" with days, "26:03:04" without, "03:04" without hours.
     */
    private void showTime() {
        // A negative count is shown as zero; without hours the minutes are not capped at 60, so
        // 3725 s shows as 62:05.
        long s = Math.max(secondsLeft, 0);
        long days = s / 86400;
        long hours = s / 3600 % 24;
        long minutes = s / 60 % 60;
        long seconds = s % 60;
        String time;
        if (!showHour) {
            time = String.format(Locale.US, "%02d:%02d", s / 60, seconds);
        } else if (useDays && days > 0) {
            time = String.format(Locale.US, "%d天%02d:%02d:%02d", days, hours, minutes, seconds);
        } else {
            time = String.format(Locale.US, "%02d:%02d:%02d", days * 24 + hours, minutes, seconds);
        }
        setText(prefixStr + time + endText);
    }
}
