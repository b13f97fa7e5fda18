/*
 * Shows a floating preview of the emoticon under the finger once a press on the grid has lasted
 * the system long-press timeout, and keeps the preview following the finger until release. This
 * works only after setUpWithViewPager has supplied a pager; without one, both touch methods defer
 * to the plain GridView. On ACTION_DOWN, onInterceptTouchEvent schedules a runnable. When that
 * runnable fires, it sets longPressTriggered and replays the saved down point as a MOVE through
 * both touch methods, which takes the gesture from the pager and opens the popup. Later moves
 * reach onTouchEvent, which asks showPreviewForTouch for the child under the raw coordinates; UP,
 * or a move that leaves every child, calls dismissPreview.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

import unnamed.EmoticonPreviewPopup;
import unnamed.R;

/**
 * Grid view placed inside a view pager that shows a preview popup for the
 * emoticon under the finger after a long press.
 */
public class EmoticonsPreviewGridView extends GridView {
    /**
     * Created lazily on the first preview and reused for every later one; it is moved to a new
     * anchor rather than reopened.
     */
    private EmoticonPreviewPopup previewPopup;
    /**
     * Child whose preview is shown now, so repeated moves over the same cell do nothing.
     */
    private View pressedChild;

    /**
     * Both are dropped by resetLongPress and recreated on each ACTION_DOWN, so a callback still
     * pending from an earlier press is removed before a new one is posted.
     */
    private Handler longPressHandler;
    private Runnable longPressRunnable;
    /**
     * Set only by the long-press runnable and cleared on each ACTION_DOWN; while it is true,
     * onInterceptTouchEvent claims every MOVE for this view.
     */
    boolean longPressTriggered = false;

    /**
     * Enclosing pager whose paging is blocked once a long press fires; while it is null, all
     * preview handling is off.
     */
    private ViewPager viewPager;

    public EmoticonsPreviewGridView(Context context) {
        super(context);
    }

    public EmoticonsPreviewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsPreviewGridView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Returns false on DOWN and UP so the grid's children still see taps. Only a MOVE after the
     * long press has fired, a CANCEL, or an unlisted action returns true and takes the event
     * stream.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (viewPager == null) {
            return super.onInterceptTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longPressTriggered = false;
                longPressTriggered = false;
                // Clears any callback left from an earlier press before a new one is scheduled.
                resetLongPress();
                if (longPressHandler == null) {
                    longPressHandler = new Handler();
                }
                if (longPressRunnable == null) {
                    // The runnable captures a copy of the DOWN event of the current press. It is
                    // rebuilt on every ACTION_DOWN, so it always replays the latest DOWN event.
                    final MotionEvent downEvent = MotionEvent.obtain(event);
                    longPressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            longPressTriggered = true;
                            downEvent.setAction(MotionEvent.ACTION_MOVE);
                            // Replaying through onInterceptTouchEvent reaches its MOVE branch,
                            // which blocks the pager; onTouchEvent then shows the preview at the
                            // original down point without waiting for the finger to move.
                            onInterceptTouchEvent(downEvent);
                            onTouchEvent(downEvent);
                            downEvent.recycle();
                        }
                    };
                }
                // If the finger lifts or the gesture is cancelled before the timeout,
                // resetLongPress removes this callback and no preview appears.
                longPressHandler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return false;
            case MotionEvent.ACTION_MOVE:
                if (longPressTriggered) {
                    // Stops the pager from treating the slide across emoticons as a page swipe.
                    viewPager.requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                resetLongPress();
                dismissPreview();
                return false;
            case MotionEvent.ACTION_CANCEL:
                resetLongPress();
                break;
            default:
                break;
        }
        return true;
    }

    private void resetLongPress() {
        if (longPressHandler != null && longPressRunnable != null) {
            longPressHandler.removeCallbacks(longPressRunnable);
        }
        longPressHandler = null;
        longPressRunnable = null;
    }

    /**
     * Consumes every event while a pager is set; a MOVE that lands outside all children closes the
     * preview.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager == null) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showPreviewForTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!showPreviewForTouch(event)) {
                    dismissPreview();
                }
                break;
            case MotionEvent.ACTION_UP:
                dismissPreview();
                break;
            case MotionEvent.ACTION_CANCEL:
                dismissPreview();
                break;
        }
        return true;
    }

    /**
     * Returns true when the raw point lies inside any visible child, even one that shows no
     * preview, and false otherwise. Screen coordinates are compared with each child's global
     * visible rect, so the test does not depend on the grid's scroll offset or its place on
     * screen.
     */
    private boolean showPreviewForTouch(MotionEvent event) {
        // determine which child (emoji) is touched
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect rect = new Rect();
            child.getGlobalVisibleRect(rect);
            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                // find the child under the finger
                boolean isSameChild = (child == pressedChild);
                // Work is done only when the finger enters a new cell, so moving within one
                // emoticon does not rebuild the popup.
                if (!isSameChild) {
                    Object item = getAdapter().getItem(i);
                    // The add-button cell closes any preview but still counts as a hit, so the
                    // caller does not dismiss a second time.
                    if (item instanceof CustomEmoticonEntity && ((CustomEmoticonEntity) item).isAddBtn()) {
                        dismissPreview();
                        return true;
                    }
                    pressedChild = child;
                    if (previewPopup == null) {
                        previewPopup = new EmoticonPreviewPopup(getContext());
                    }
                    // Items that are not EmoticonEntity still become pressedChild but open no
                    // popup.
                    if (item instanceof EmoticonEntity) {
                        previewPopup.entity = (EmoticonEntity) item;
                        previewPopup.prepare();
                        View image = child.findViewById(R.id.iv_emoticon);
                        // An open popup is moved to the new cell instead of being dismissed and
                        // shown again.
                        if (previewPopup.isShowing()) {
                            previewPopup.updateAnchor(image);
                        } else {
                            previewPopup.showAt(image);
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    private void dismissPreview() {
        // Clearing this lets a later press on the same cell show its preview again.
        pressedChild = null;
        if (previewPopup != null)
            previewPopup.dismiss();
    }

}
