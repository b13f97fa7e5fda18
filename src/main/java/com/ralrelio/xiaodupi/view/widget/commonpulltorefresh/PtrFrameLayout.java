/*
 * The status byte goes from INIT to PREPARE when the header leaves the start, to LOADING on a
 * release past the refresh offset or on autoRefresh, to COMPLETE on refreshComplete, and back to
 * INIT when the header returns to position 0. dispatchTouchEvent feeds finger positions to the
 * PtrIndicator, which holds the header's current and last positions. movePos and updatePos turn
 * those positions into offsetTopAndBottom calls on both children and notify every PtrUiHandler.
 * Animated moves go through the same movePos path, and onPtrScrollFinish continues an auto refresh
 * when its scroll ends. Load-more is separate from the pull state and works only through the
 * content list's footer and scroll listener.
 */
package com.ralrelio.xiaodupi.view.widget.commonpulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.PtrHandler;
import unnamed.PtrIndicator;
import unnamed.PtrUiHandler;

/**
 * Pull-to-refresh frame: a header above one content view. Pulling the content down (when the PtrHandler allows it) moves
 * both; a release past the refresh offset starts the refresh (PtrHandler.onRefreshBegin), and the frame keeps the header
 * shown (keepHeaderWhenRefresh) or scrolls back until refreshComplete. Load-more: a footer under the content list starts
 * OnLoadMoreListener.loadMore when the list comes to rest at its end or the footer is tapped, until loadMoreComplete.
 */
public class PtrFrameLayout extends ViewGroup {
    /**
     * Values of status; the UI handlers receive the current one in onUiPositionChange.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;
    /**
     * Animation lengths in ms: the short one settles a loading header back to its own height, and
     * the long one scrolls back to the top and runs the auto refresh scroll.
     */
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_CLOSE_HEADER = 1000;

    protected byte status = PTR_STATUS_INIT;
    /**
     * Holds the header's positions and touch state; each position change is written here before
     * the views move.
     */
    public final PtrIndicator ptrIndicator = new PtrIndicator();
    public boolean keepHeaderWhenRefresh = true;
    private boolean enabledNextPtrAtOnce;
    /**
     * True from autoRefresh until resetStatus; it makes refreshComplete wait for the auto refresh
     * scroll and lets onPtrScrollFinish run onRelease again.
     */
    private boolean autoRefreshing;
    private View headerView;
    private View content;
    private PtrHandler ptrHandler;
    private final List<PtrUiHandler> uiHandlers = new ArrayList<>();
    private ValueAnimator scroller;
    /**
     * Set once the children have been sent a CANCEL during the current pull, so they get it only
     * once, and the matching UP is then kept from them.
     */
    private boolean sentCancel;
    /**
     * The MOVE being handled, set only while dispatchTouchEvent calls movePos; it is null during
     * animated moves, so those never forward events to the children.
     */
    private MotionEvent lastMove;

    private boolean loadMoreEnable;
    private boolean loadingMore;
    private TextView loadMoreFooter;
    /**
     * Whether the footer is attached to the content list now; it can differ from loadMoreEnable,
     * which loadMoreComplete turns off without removing the footer.
     */
    private boolean loadMoreFooterAdded;
    private OnLoadMoreListener onLoadMoreListener;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child that is not the header becomes the content; only the header and content
        // are measured and laid out here.
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (getChildAt(i) != headerView) {
                content = getChildAt(i);
            }
        }
        if (headerView != null) {
            // Moving the header to the last child index makes it draw over the content.
            headerView.bringToFront();
        }
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        // A header without layout params gets full-width, wrap-height MarginLayoutParams, because
        // onMeasure and layoutChild cast to MarginLayoutParams.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headerView = header;
        addView(header);
    }

    public View getContentView() {
        return content;
    }

    public int getHeaderHeight() {
        return ptrIndicator.getHeaderHeight();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUiHandler handler) {
        // The same handler is added only once, so it is not called twice per event.
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setResistance(float resistance) {
        ptrIndicator.setResistance(resistance);
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        ptrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    /** With true, a pull that starts while the header is still closing after a refresh prepares the next refresh. */
    public void setEnabledNextPtrAtOnce(boolean enable) {
        enabledNextPtrAtOnce = enable;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes the frame itself; the header's measured height plus its vertical
        // margins becomes the indicator's header height, used for the refresh checks and for
        // placing the header.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            ptrIndicator.setHeaderHeight(headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both children are placed from the indicator's current position, with the header directly
        // above the content's top, so at 0 the header sits hidden above the frame; for example,
        // header 120 and position 80 give header top -40 and content top 80.
        int pos = ptrIndicator.getCurrentPosY();
        if (headerView != null) {
            layoutChild(headerView, pos - ptrIndicator.getHeaderHeight());
        }
        if (content != null) {
            layoutChild(content, pos);
        }
    }

    private void layoutChild(View child, int offset) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int left = getPaddingLeft() + lp.leftMargin;
        int top = getPaddingTop() + lp.topMargin + offset;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // While disabled, or without both a header and content, events pass straight through.
        if (!isEnabled() || content == null || headerView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The DOWN always reaches the children and is reported as consumed, so this frame
                // keeps receiving the gesture; a running scroll is stopped so the finger takes
                // over from where the header is.
                ptrIndicator.onPressDown(e.getY());
                sentCancel = false;
                if (scroller != null) {
                    scroller.cancel();
                }
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float offsetY = ptrIndicator.onMove(e.getY());
                boolean moveDown = offsetY > 0;
                // A downward pull that the PtrHandler refuses goes to the children untouched; with
                // no handler set, every downward pull is taken.
                if (moveDown && ptrHandler != null && !ptrHandler.checkCanDoRefresh(this, content, headerView)) {
                    return super.dispatchTouchEvent(e);
                }
                // The frame takes the move when pulling down or while the header is already out of
                // its start position; an upward move at the start goes to the children, so the
                // content scrolls normally.
                if (moveDown || ptrIndicator.hasLeftStartPosition()) {
                    lastMove = e;
                    movePos(offsetY);
                    lastMove = null;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ptrIndicator.onRelease();
                // A release away from the start lets onRelease choose between refreshing and
                // scrolling back; if the children were cancelled during this pull, the UP is kept
                // from them so no click fires.
                if (ptrIndicator.hasLeftStartPosition()) {
                    onRelease(false);
                    if (sentCancel) {
                        return true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void sendAs(MotionEvent e, int action) {
        // A copy carrying the given action goes to the children through ViewGroup's dispatch,
        // leaving the original event unchanged, and is recycled afterwards.
        MotionEvent copy = MotionEvent.obtain(e);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    /** Moves the header by deltaY (down when positive), never above the start. */
    public void movePos(float deltaY) {
        if (deltaY < 0 && ptrIndicator.isInStartPosition()) {
            return;
        }
        // The new position is truncated to int and kept at 0 or above; the change applied to the
        // views is measured against the indicator's last position, so a move clamped at 0 shifts
        // them only as far as the clamp allows.
        int to = Math.max(0, ptrIndicator.getCurrentPosY() + (int) deltaY);
        ptrIndicator.setCurrentPos(to);
        updatePos(to - ptrIndicator.getLastPosY());
    }

    private void updatePos(int change) {
        if (change == 0) {
            return;
        }
        // Leaving the start from INIT enters PREPARE; with enabledNextPtrAtOnce, a downward move
        // during COMPLETE does too, and both cases call onUiPrepare.
        if ((ptrIndicator.hasJustLeftStartPosition() && status == PTR_STATUS_INIT)
                || (change > 0 && status == PTR_STATUS_COMPLETE && enabledNextPtrAtOnce)) {
            status = PTR_STATUS_PREPARE;
            for (PtrUiHandler handler : uiHandlers) {
                handler.onUiPrepare(this);
            }
        }
        // lastMove is set only for finger moves, so animated moves never cancel the children;
        // sentCancel limits the CANCEL to once until the header returns to the start or a new DOWN
        // arrives.
        if (lastMove != null && !sentCancel) {
            // The children lose the gesture once the frame moves under the finger.
            sendAs(lastMove, MotionEvent.ACTION_CANCEL);
            sentCancel = true;
        }
        // Reaching position 0 again turns a COMPLETE or PREPARE state back into INIT.
        if (ptrIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
            if (lastMove != null) {
                // Back at the start: the children get the gesture again.
                sendAs(lastMove, MotionEvent.ACTION_DOWN);
                sentCancel = false;
            }
        }
        if (headerView != null) {
            // Header and content shift together by the same amount without a layout pass; a later
            // onLayout puts them at the same offsets, taken from the indicator.
            headerView.offsetTopAndBottom(change);
        }
        if (content != null) {
            content.offsetTopAndBottom(change);
        }
        invalidate();
        for (PtrUiHandler handler : uiHandlers) {
            // Handlers are told after every real change, with the status as it stands after any
            // transition above.
            handler.onUiPositionChange(this, ptrIndicator.isUnderTouch(), status, ptrIndicator);
        }
    }

    private void onRelease(boolean stayForLoading) {
        // stayForLoading is true only when onRelease is called from onPtrScrollFinish after an
        // auto refresh's scroll. A PREPARE release past the refresh offset starts loading before
        // the branches below run.
        if (status == PTR_STATUS_PREPARE && ptrIndicator.isOverOffsetToRefresh()) {
            status = PTR_STATUS_LOADING;
            performRefresh();
        }
        if (status == PTR_STATUS_LOADING) {
            if (!keepHeaderWhenRefresh) {
                tryScrollBackToTop();
            } else if (!stayForLoading && ptrIndicator.getCurrentPosY() > ptrIndicator.getHeaderHeight()) {
                tryToScrollTo(ptrIndicator.getHeaderHeight(), DURATION_TO_CLOSE);
            }
        } else if (status == PTR_STATUS_COMPLETE) {
            // In COMPLETE, a scroll back that was skipped while the finger was down starts now,
            // and the UI handlers get onUiComplete again.
            notifyUiRefreshComplete();
        } else {
            tryScrollBackToTop();
        }
    }

    private void performRefresh() {
        for (PtrUiHandler handler : uiHandlers) {
            handler.onUiBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void tryScrollBackToTop() {
        // Nothing happens while the finger is down, so it keeps control of the header; a later
        // release or refreshComplete starts the scroll.
        if (!ptrIndicator.isUnderTouch()) {
            tryToScrollTo(0, DURATION_TO_CLOSE_HEADER);
        }
    }

    private void tryToNotifyReset() {
        // Only when the header is fully back at the start, and never in LOADING, so an ongoing
        // refresh is not reset by the header reaching the top.
        if ((status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE) && ptrIndicator.isInStartPosition()) {
            resetStatus();
        }
    }

    /** Back to the start state (after the header was moved to the top by hand). */
    public void resetStatus() {
        // Handlers are told before status returns to INIT and autoRefreshing is cleared.
        for (PtrUiHandler handler : uiHandlers) {
            handler.onUiReset(this);
        }
        status = PTR_STATUS_INIT;
        autoRefreshing = false;
    }

    public void resetHeader() {
        resetStatus();
    }

    /** Animates the header to pos; onPtrScrollFinish follows when the animation has run to its end. */
    private void tryToScrollTo(int pos, int duration) {
        // Cancelling a running scroll makes its listener skip onPtrScrollFinish; when the header
        // is already at pos, no scroll starts, so onPtrScrollFinish does not run either.
        if (scroller != null) {
            scroller.cancel();
        }
        if (ptrIndicator.getCurrentPosY() == pos) {
            return;
        }
        scroller = ValueAnimator.ofInt(ptrIndicator.getCurrentPosY(), pos);
        scroller.setDuration(duration);
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves by the gap to the animated value through the same movePos path
                // a finger uses, so status changes, resets and handler calls behave as for a pull.
                movePos((Integer) animation.getAnimatedValue() - ptrIndicator.getCurrentPosY());
            }
        });
        scroller.addListener(new AnimatorListenerAdapter() {
            // Tells an end caused by cancel() apart from a completed run, since an Animator also
            // reports onAnimationEnd after being cancelled.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onPtrScrollFinish();
                }
            }
        });
        scroller.start();
    }

    /** Called when an animated scroll of the header has reached its end. */
    protected void onPtrScrollFinish() {
        // Runs only after an auto refresh's scroll: onRelease(true) finishes a refreshComplete
        // that arrived during the scroll (status COMPLETE), while a still-LOADING header stays
        // where the scroll left it.
        if (ptrIndicator.hasLeftStartPosition() && autoRefreshing) {
            onRelease(true);
        }
    }

    /** Ends the refresh: the header scrolls back to the top (at once, or after the auto refresh's scroll). */
    public final void refreshComplete() {
        // Status changes at once, but during an auto refresh's running scroll the UI completion
        // waits for onPtrScrollFinish, which then finds COMPLETE.
        status = PTR_STATUS_COMPLETE;
        if (scroller != null && scroller.isRunning() && autoRefreshing) {
            return;
        }
        notifyUiRefreshComplete();
    }

    private void notifyUiRefreshComplete() {
        for (PtrUiHandler handler : uiHandlers) {
            handler.onUiComplete(this);
        }
        // Scrolls back unless the finger is down, and resets at once if the header is already at
        // the top.
        tryScrollBackToTop();
        tryToNotifyReset();
    }

    /** Starts a refresh without a pull: the header scrolls down to the refresh offset. Only from the start state. */
    public void autoRefresh() {
        // Within this one call, status passes through PREPARE to LOADING: handlers get onUiPrepare
        // and then onUiBegin, and onRefreshBegin runs while the header has only started to scroll.
        if (status != PTR_STATUS_INIT) {
            return;
        }
        autoRefreshing = true;
        status = PTR_STATUS_PREPARE;
        for (PtrUiHandler handler : uiHandlers) {
            handler.onUiPrepare(this);
        }
        tryToScrollTo(ptrIndicator.getOffsetToRefresh(), DURATION_TO_CLOSE_HEADER);
        status = PTR_STATUS_LOADING;
        performRefresh();
    }

    /**
     * Turns load-more on or off: the first time, the content list (a ListView or GridViewWithHeaderAndFooter) gets the
     * footer and a scroll listener; the footer is shown only while load-more is on.
     */
    public void setLoadMoreEnable(boolean enable) {
        // Returns early only when both the wanted state and the footer's attachment already match;
        // otherwise the footer text is reset to the text loadMoreComplete uses when there are more
        // pages.
        if (loadMoreEnable == enable && loadMoreFooterAdded == enable) {
            return;
        }
        loadMoreEnable = enable;
        if (loadMoreFooter == null) {
            // The footer and the scroll listener are created once, on the first call, and need a
            // ListView or GridViewWithHeaderAndFooter content, or an IllegalStateException is
            // thrown; the scroll listener replaces any the list had.
            if (!(content instanceof ListView || content instanceof GridViewWithHeaderAndFooter)) {
                throw new IllegalStateException("load-more needs a ListView or GridViewWithHeaderAndFooter content");
            }
            loadMoreFooter = new TextView(getContext());
            loadMoreFooter.setGravity(Gravity.CENTER);
            loadMoreFooter.setPadding(0, 30, 0, 30);
            loadMoreFooter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreEnable && !loadingMore) {
                        loadMore();
                    }
                }
            });
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Fires when scrolling comes to rest with the last position in view; the
                    // loadingMore check, shared with the footer tap, keeps a second load from
                    // starting before loadMoreComplete.
                    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
                            && loadMoreEnable && !loadingMore) {
                        loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
        loadMoreFooter.setText("点击加载更多");
        // The footer is attached or removed only when its state differs from the wanted one.
        if (loadMoreFooterAdded == enable) {
            return;
        }
        loadMoreFooterAdded = enable;
        if (content instanceof ListView) {
            if (enable) {
                ((ListView) content).addFooterView(loadMoreFooter);
            } else {
                ((ListView) content).removeFooterView(loadMoreFooter);
            }
        } else if (enable) {
            ((GridViewWithHeaderAndFooter) content).addFooterView(loadMoreFooter);
        } else {
            ((GridViewWithHeaderAndFooter) content).removeFooterView(loadMoreFooter);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    private void loadMore() {
        // loadingMore blocks both triggers until loadMoreComplete; onLoadMoreListener must have
        // been set before the first trigger.
        loadingMore = true;
        loadMoreFooter.setText("正在加载...");
        onLoadMoreListener.loadMore();
    }

    /** Ends a load-more: with more pages the footer offers the next one, without, load-more stops. */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        if (hasMore) {
            loadMoreFooter.setText("点击加载更多");
        } else {
            // Clearing loadMoreEnable stops both triggers but leaves the footer attached with the
            // final text; a later setLoadMoreEnable(true) passes its early check, restores the
            // text and keeps the footer that is already attached.
            loadMoreEnable = false;
            loadMoreFooter.setText("没有更多了");
        }
    }

    /**
     * Every child carries MarginLayoutParams, which onMeasure and layoutChild cast to; params of
     * other types are converted, and XML children read their margins from their attributes.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills the frame.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
