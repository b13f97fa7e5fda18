/*
 * Simulates a user's tap on a view in Robolectric tests, and finds on-screen text to tap. tap
 * first idles the main looper so pending layout and posted work run. It then asks the view's
 * ancestors to bring the view's full bounds on screen and idles again so that scroll is applied.
 * Only then does it read positions and send a down and an up at the view's centre to the root
 * view. tapWord and shownText find the first shown TextView whose whole text equals a word,
 * searching depth first, and hand it to tap.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/**
 * A tap as a finger gives it: the view is scrolled into sight as a user scrolls its screen (where a
 * scrolling parent holds it), then a touch down and up lands at its centre, dispatched to the root of
 * its window, so it reaches whatever the window shows there (nothing, when the view has no size or
 * lies under another one).
 */
public final class FingerTap {
    private FingerTap() {
    }

    public static void tap(View view) {
        // Without this idle, width, height and window location can be stale, for example all zero
        // before the first layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        // The rectangle is in the view's own coordinates, so it always covers the whole view; true
        // asks for the scroll without animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        int[] rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        // The centre is taken relative to the root, because the root receives the event. Example:
        // a view at window (40, 300) that is 100 wide and 20 high, under a root at (0, 0), gives x
        // = 90 and y = 310.
        float x = at[0] - rootAt[0] + view.getWidth() / 2f;
        float y = at[1] - rootAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Both events share the same down time, and the up comes 50 ms later, well under the
        // long-press timeout, so the pair reads as a tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // obtain takes the events from a shared pool, so they are recycled only after both
        // dispatches and must not be used afterwards.
        down.recycle();
        up.recycle();
        // a list performs its item click after the pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Taps the shown text that reads word, as a user finds an entry by its word. */
    public static void tapWord(View root, String word) {
        View found = shownText(root, word);
        if (found == null) {
            // Fails the calling test with the word it looked for, rather than tapping nothing.
            throw new AssertionError("no shown text reads " + word);
        }
        tap(found);
    }

    /** The shown text under view that reads word, or null. */
    public static View shownText(View view, String word) {
        // A view that is not shown, whether hidden itself or through an ancestor, cuts off its
        // whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // Only the whole text counts: a TextView that reads the word among other text does not
        // match.
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so when several shown views read the word, the
            // first one in a depth-first walk wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
