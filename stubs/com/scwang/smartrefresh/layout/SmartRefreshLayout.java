// Stand-in for SmartRefreshLayout, which no registry serves: a small pull-to-refresh layout (header child above, content child below).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The header is laid out just above the top edge; dragging down moves header and content by half the
 * drag, and letting go past the header's height starts a refresh that lasts until finishRefresh().
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private RefreshHeader refreshHeader;
    private View content;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first RefreshHeader child becomes the header and the first other child becomes the
        // content; the library also recognises a footer child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (refreshHeader != null) {
            // Height and max drag height are passed as 0 here, unlike the library, which passes
            // the header's measured height and its max drag height.
            refreshHeader.onInitialized(new RefreshKernel() {
                @Override
                public RefreshLayout getRefreshLayout() {
                    return SmartRefreshLayout.this;
                }
            }, 0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            header.layout(header.getLeft(), -header.getMeasuredHeight(), header.getRight(), 0);
        }
        moveTo(offset);
    }

    private int headerHeight() {
        return refreshHeader == null ? 0 : refreshHeader.getView().getMeasuredHeight();
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (refreshHeader != null) {
            int height = headerHeight();
            refreshHeader.onMoving(dragging, height == 0 ? 0 : offset / (float) height, offset, height, (int) (height * MAX_DRAG_RATE));
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old != newState) {
            state = newState;
            if (refreshHeader != null) {
                refreshHeader.onStateChanged(this, old, newState);
            }
        }
    }

    private boolean canPull() {
        return enableRefresh && state == RefreshState.None && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && ev.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int height = headerHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo((int) Math.min(Math.max(0, (ev.getY() - downY) * DRAG_RATE), height * MAX_DRAG_RATE));
                setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (refreshHeader != null) {
                    refreshHeader.onReleased(this, height, (int) (height * MAX_DRAG_RATE));
                }
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    // Snaps back to 0 at once, where the library animates the header back.
                    setState(RefreshState.None);
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        int height = headerHeight();
        setState(RefreshState.Refreshing);
        // Jumps straight to the header height, where the library animates the header into place.
        moveTo(height);
        if (refreshHeader != null) {
            refreshHeader.onStartAnimator(this, height, (int) (height * MAX_DRAG_RATE));
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = refreshHeader == null ? 0 : refreshHeader.onFinish(this, true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                    // Closes at once after the delay, where the library animates the close.
                    moveTo(0);
                }
            }, delay);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        // Starts at once with no pull-down animation, unlike the library's autoRefresh.
        startRefresh();
        return true;
    }

    @Override
    public RefreshState getState() {
        return state;
    }
}
