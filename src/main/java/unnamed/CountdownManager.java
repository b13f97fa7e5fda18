/*
 * Runs one Android countdown at a time, ticking once a second, and passes each remaining time,
 * split into hours, minutes and seconds, to a listener before signalling the end. start replaces
 * any running countdown, stop detaches the listener and cancels the timer, and every tick refills
 * the one shared TimeParts object before handing it on.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

public final class CountdownManager {

    /**
     * One instance is reused for every tick, so a listener that keeps it sees its values change on
     * the next tick.
     */
    TimeParts time = new TimeParts();
    Listener listener;
    private Ticker ticker;

    /**
     * A total of zero or less is ignored, so any current countdown and listener stay in place.
     */
    public final void start(long total, Listener listener) {
        if (total > 0L) {
            if (ticker != null) {
                ticker.cancel();
                ticker = null;
            }
            this.listener = listener;
            ticker = new Ticker(total);
            ticker.start();
        }
    }

    public final void stop() {
        // Cleared first so that a callback already queued finds no listener and does nothing.
        listener = null;
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }


    final class Ticker extends CountDownTimer {

        public Ticker(long total) {
            super(total, 1000);
        }

        @Override
        public final void onTick(long l) {
            time.setTotalMillis(l);
            if (listener != null)
                listener.onTick(time);
        }

        @Override
        public final void onFinish() {
            if (listener != null)
                listener.onFinish();
        }
    }


    public static final class TimeParts {
        public long totalMillis;
        long days;
        long hours;
        long minutes;
        long seconds;


        public final void setTotalMillis(long totalMillis) {
            this.totalMillis = totalMillis;
            // Each unit is what is left after the larger ones: 90061000 ms gives 1 day, 1 hour, 1
            // minute and 1 second, and leftover milliseconds are dropped.
            days = totalMillis / 86400000;
            hours = (totalMillis - days * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            minutes = (totalMillis - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000) / (60 * 1000);
            seconds = (totalMillis - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
        }

        @SuppressLint("DefaultLocale")
        public final String getHours() {
            // Days are folded into hours, so 1 day and 1 hour reads "25", and values below ten are
            // padded to two digits.
            return String.format("%02d", (int) (days * 24 + hours)).replace(" ", "0");
        }

        @SuppressLint("DefaultLocale")
        public final String getMinutes() {
            return String.format("%02d", (int) minutes).replace(" ", "0");
        }

        @SuppressLint("DefaultLocale")
        public final String getSeconds() {
            return String.format("%02d", (int) seconds).replace(" ", "0");
        }
    }


    public interface Listener {
        void onTick(CountdownManager.TimeParts time);

        void onFinish();
    }
}
