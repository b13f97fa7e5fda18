/*
 * Drag-and-fling behavior for the photo header. On the first measure of a child it creates a
 * HeaderSnapper whose snap end reports the header's translation to headerListener. Drags go
 * through scrollWithinRange, which reports a dragging state. When a fling ends, the header snaps
 * to 0 or to headerOffset depending on how far it moved, and the listener hears the target and
 * then the idle state. stopScroll halts the snapper's animation on that child.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoBehavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import unnamed.FlingDragBehavior;
import unnamed.HeaderSnapper;

/**
 * Behavior of the photo header (banner and tabs): while scrollEnabled it can be dragged and
 * flung up by at most -headerOffset px, and it comes to rest either fully shown (the header) or
 * scrolled up by that amount (the content); the listener hears which, and headerListener hears
 * how far the header is pulled down (0 when it is not).
 */
public class HeaderBehavior extends FlingDragBehavior<View> {
    public interface HeaderListener {
        void onPull(int pull);
    }

    public interface Listener {
        void onScrollToContent();

        void onScrollStateChanged(int state);

        void onScrollToHeader();
    }

    /**
     * Called with the header's translationY, as an int, each time the snapper finishes.
     */
    public HeaderListener headerListener;
    public Listener listener;
    public boolean scrollEnabled = true;
    /** Top offset of the header when the content is shown; 0 or less. */
    public int headerOffset;
    /**
     * Created in onMeasureChild, so it is null until the first measure; stopScroll checks for
     * that.
     */
    public HeaderSnapper snapper;
    /**
     * Weak references so the behavior does not keep the layout or the header alive.
     */
    public WeakReference<CoordinatorLayout> parentRef;
    public WeakReference<View> childRef;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The snapper is rebuilt only when the behavior is attached to a different child view.
        if (childRef == null || childRef.get() != child) {
            parentRef = new WeakReference<>(parent);
            childRef = new WeakReference<>(child);
            snapper = new HeaderSnapper(child);
            snapper.listener = new HeaderSnapper.Listener() {
                @Override
                public void onSnapped(View view) {
                    if (headerListener != null) {
                        headerListener.onPull((int) view.getTranslationY());
                    }
                }
            };
        }
        // Returning false lets CoordinatorLayout measure the child normally.
        return false;
    }

    @Override
    public boolean canDrag() {
        return scrollEnabled;
    }

    @Override
    public int getMinOffset(View child) {
        // The allowed range is symmetric around 0. For example, headerOffset -300 gives -300..300.
        return headerOffset;
    }

    @Override
    public int getMaxOffset(View child) {
        // A positive offset means the header is pulled down past its rest position.
        return -headerOffset;
    }

    @Override
    public int scrollWithinRange(CoordinatorLayout parent, View child, int dy, int minDy, int maxDy) {
        int consumed = super.scrollWithinRange(parent, child, dy, minDy, maxDy);
        // State 1 is sent only when some distance was actually consumed, so a drag pinned at a
        // limit sends nothing.
        if (consumed != 0 && listener != null) {
            listener.onScrollStateChanged(1);
        }
        return consumed;
    }

    @Override
    public void onFlingFinished(CoordinatorLayout parent, View child) {
        // Snaps to the content once past halfway. With headerOffset -300, an offset of -200 is
        // below -150 and goes to the content; -100 goes back to 0. A headerOffset of 0 always
        // snaps to the header.
        boolean toContent = headerOffset != 0 && getTopAndBottomOffset() < headerOffset / 2;
        scrollTo(parent, child, toContent ? headerOffset : 0);
        if (listener != null) {
            if (toContent) {
                listener.onScrollToContent();
            } else {
                listener.onScrollToHeader();
            }
            // State 0 is sent after the direction callback, so listeners see the target before the
            // idle state.
            listener.onScrollStateChanged(0);
        }
    }

    /** Ends the header's own animation where it is. */
    public void stopScroll(CoordinatorLayout parent, View child) {
        // The child must be the view the snapper posts to, or removeCallbacks has nothing to
        // remove.
        if (snapper != null) {
            snapper.running = false;
            snapper.scroller.abortAnimation();
            child.removeCallbacks(snapper);
        }
    }
}
