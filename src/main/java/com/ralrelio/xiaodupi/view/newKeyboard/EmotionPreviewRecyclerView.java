/*
 * Shows a popup preview of the emoticon under the finger in an emotion picker grid while the
 * public dragging flag is set. Until then, touches go through normal RecyclerView handling. Once
 * dragging, each move is intercepted, the sticky layouts are told to stop dispatching and
 * intercepting, and onTouchEvent maps the child under the raw touch point to an adapter item to
 * show or move the popup. The scrolled flag is set by any non-idle scroll state or by a sticky
 * layout move, and is cleared on each down, so other code can tell a scroll from a press.
 */
package com.ralrelio.xiaodupi.view.newKeyboard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.EmotionPickerFragment;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NRStickyLayout;

import unnamed.EmotionPreviewPopup;
import unnamed.R;
import unnamed.ScreenUtils;

public class EmotionPreviewRecyclerView extends RecyclerView {

    public EmotionPreviewRecyclerView(Context context) {
        this(context, null);
    }

    public EmotionPreviewRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionPreviewRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any non-idle state (dragging or settling) marks the gesture as scrolled until
                // the next down resets it.
                if (newState != 0) scrolled = true;
            }
        });
    }

    private ViewGroup[] stickyLayouts;
    public boolean scrolled;

    public void setUp(ViewGroup... stickyLayouts) {
        // Both touch methods fall back to plain RecyclerView handling when this array is null or
        // empty.
        this.stickyLayouts = stickyLayouts;

        for (final ViewGroup stickyLayout : stickyLayouts) {
            if (stickyLayout instanceof NRStickyLayout) {
                ((NRStickyLayout) stickyLayout).setOnMoveListener(new NRStickyLayout.OnMoveListener() {
                    @Override
                    public void onMove() {
                        scrolled = true;
                    }
                });
            }
        }
    }

    public MotionEvent lastEvent;
    public boolean dragging = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (stickyLayouts == null || stickyLayouts.length == 0)
            return super.onInterceptTouchEvent(e);

        final int action = e.getAction();
        // getAction() is not masked, so multi-pointer actions carry index bits, match no case, and
        // reach the final return true.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                scrolled = false;
                dragging = false;
                // lastEvent holds the latest down or move event for outside readers and is cleared
                // on up or cancel.
                lastEvent = e;
                return super.onInterceptTouchEvent(e);
            }
            case MotionEvent.ACTION_UP: {
                resetTouch();
                dismissPreview();
                // Up is never intercepted, so children still receive it, and the preview closes
                // even if onTouchEvent never ran.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                lastEvent = e;

                // Returning true while dragging takes the rest of the gesture from the children,
                // so onTouchEvent drives the preview.
                if (dragging) {
                    for (final ViewGroup stickyLayout : stickyLayouts) {
                        if (stickyLayout instanceof NRStickyLayout) {
                            ((NRStickyLayout) stickyLayout).setDispatchTouchEvent(false);
                        }
                        stickyLayout.requestDisallowInterceptTouchEvent(true);
                    }

                    return true;
                } else
                    return super.onInterceptTouchEvent(e);
            }
            case MotionEvent.ACTION_CANCEL: {
                resetTouch();
                break;
            }
        }

        // Cancel, after its reset, and any unmatched action end here and are intercepted.
        return true;
    }

    private void resetTouch() {
        lastEvent = null;
        // Removing the queued callback before dropping the references keeps it from running after
        // the gesture ends.
        if (handler != null && pendingAction != null)
            handler.removeCallbacks(pendingAction);
        handler = null;
        pendingAction = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (stickyLayouts == null || stickyLayouts.length == 0)
            return super.onTouchEvent(e);

        // Without dragging, scrolling and item clicks behave normally.
        if (!dragging)
            return super.onTouchEvent(e);

        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                previewEmoticonAt(e);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A finger over a gap between cells finds no child, so the preview closes.
                if (!previewEmoticonAt(e)) {
                    dismissPreview();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dismissPreview();
                break;
            }
        }

        return true;
    }

    private View pressedView;
    private Handler handler;
    private Runnable pendingAction;

    private boolean previewEmoticonAt(MotionEvent e) {
        final int count = getChildCount();

        GridLayoutManager lm = (GridLayoutManager) getLayoutManager();
        // The value from findFirstVisibleItemPosition() is added to the child index to get the adapter position, which
        // assumes the visible children start after that many leading adapter items.
        int spanCount = lm.findFirstVisibleItemPosition();
        for (int i = 0; i < count; i++) {
            Rect rect = new Rect();
            View childView = getChildAt(i);

            // Raw screen coordinates are used because each child is tested at its on-screen
            // position.
            if (ScreenUtils.isTouchPointInView(childView, (int) e.getRawX(), (int) e.getRawY())) {
                // With first visible position 8, the third child (i = 2) maps to adapter position
                // 10.
                int posInAdapter = i + spanCount;

                // Staying on the same child skips the refresh but still returns true, so small
                // moves inside a cell change nothing.
                if (childView != pressedView) {
                    if (getAdapter() instanceof EmotionPickerFragment.EmotionPickerAdapter) {
                        EmoticonEntity emo =
                                (EmoticonEntity) ((EmotionPickerFragment.EmotionPickerAdapter) getAdapter()).getItem(posInAdapter);
                        // 只预览没有文字的表情，添加按钮除外
                        if (emo == null || TextUtils.isEmpty(emo.getAsciiText())) {
                            if (emo instanceof CustomEmoticonEntity && ((CustomEmoticonEntity) emo).isAddBtn()) {
                                dismissPreview();
                            } else {
                                // pressedView is set only when a preview is shown; on the add
                                // button dismissPreview clears it, so each move there dismisses
                                // again.
                                pressedView = childView;
                                // The popup is created once and reused; later previews only swap
                                // the emotion and refresh the content.
                                if (popup == null)
                                    popup = new EmotionPreviewPopup(getContext());
                                popup.emotion = emo;
                                popup.refreshContent();
                                View imgView = childView.findViewById(R.id.iv_img);
                                // A popup that is already showing is moved to the new cell instead
                                // of being opened again.
                                if (popup.isShowing()) {
                                    popup.moveTo(imgView);
                                } else {
                                    popup.showAt(imgView);
                                }
                            }
                        }
                    }
                }
                return true;
            }
        }

        return false;
    }

    private void dismissPreview() {
        // Clearing pressedView lets the next hit on any child, including the last one, show the
        // preview again.
        pressedView = null;
        if (popup != null) {
            popup.dismiss();
        }
    }

    private EmotionPreviewPopup popup;
}
