/*
 * snapTo aborts any snap in progress, starts the scroller from the current translation and posts
 * this runnable. Each run applies one frame and reposts itself until the scroller finishes; it
 * then clears running and notifies the listener once.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Scroller;

/**
 * Animates a header's translationY along its scroller, one step per frame; posted with
 * ViewCompat.postOnAnimation(view, snapper) after scroller.startScroll. The listener hears when
 * the header has come to rest.
 */
public class HeaderSnapper implements Runnable {
    public interface Listener {
        void onSnapped(View view);
    }

    public final View view;
    public final Scroller scroller;
    /**
     * True while frames are being applied; only run sets it, so it stays false between snapTo and
     * the first frame.
     */
    public boolean running;
    public Listener listener;

    public HeaderSnapper(View view) {
        this.view = view;
        this.scroller = new Scroller(view.getContext());
    }

    /** Moves the header from where it is to translationY in duration ms. */
    public void snapTo(float translationY, int duration) {
        scroller.abortAnimation();
        float from = view.getTranslationY();
        // Scroller works in ints, so both ends are truncated: a snap from 12.7 to 0 starts at 12
        // with a change of -12.
        scroller.startScroll(0, (int) from, 0, (int) (translationY - from), duration);
        ViewCompat.postOnAnimation(view, this);
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            running = true;
            view.setTranslationY(scroller.getCurrY());
            ViewCompat.postOnAnimation(view, this);
        } else {
            running = false;
            if (listener != null) {
                listener.onSnapped(view);
            }
        }
    }
}
