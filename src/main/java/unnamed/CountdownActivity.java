/*
 * Runs a once-a-second countdown on the main looper for subclasses. onCountdownStart resets the
 * counter to 60 and posts the first tick at once. Each tick calls the subclass hook and reposts
 * itself one second later. onCountdownEnd cancels pending ticks and zeroes the counter.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Screens that send an SMS code: after a send, a one-second tick counts countdownSeconds down from
 * 60 so the send button stays locked. The subclass shows the value and lowers it in each tick; the
 * tick that sees 0 is the last one.
 */
public abstract class CountdownActivity extends BackActivity {
    protected int countdownSeconds;
    private final Handler countdownHandler = new Handler(Looper.getMainLooper());
    private final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            // Stops the chain once the activity is destroyed, so the hook never runs on a dead
            // screen.
            if (isDestroyed()) {
                return;
            }
            // The value is read before the hook runs because the hook lowers it. A tick that
            // starts at 0 still runs the hook once and then stops reposting.
            boolean last = countdownSeconds == 0;
            onCountdownTick();
            if (!last) {
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    protected void onCountdownStart() {
        // Removing pending ticks first keeps a restart from leaving two tick chains alive, which
        // would lower the counter twice a second.
        countdownHandler.removeCallbacks(countdownTick);
        countdownSeconds = 60;
        countdownHandler.post(countdownTick);
    }

    protected void onCountdownEnd() {
        countdownHandler.removeCallbacks(countdownTick);
        countdownSeconds = 0;
    }

    protected void onCountdownTick() {
    }
}
