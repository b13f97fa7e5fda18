// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: a RecyclerView with pull-to-refresh at the top and load-more at the end.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.ArrowRefreshHeader;

/**
 * Dragging down while the refresh header is at the top pulls the header open (by half the drag);
 * scrolling to the end starts loading more, shown by a spinner in the load-more footer, until
 * refreshComplete(). After setNoMore(true), or while a network error is shown, nothing more loads;
 * a tap on the footer after an error calls the network-error listener. The footer shows the hint
 * texts given to setFooterViewHint for these three states.
 */
public class LRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 2.0f;

    private IRefreshHeader refreshHeader;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private boolean networkError;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnNetWorkErrorListener netWorkErrorListener;
    private LRecyclerViewAdapter wrapAdapter;
    private final FrameLayout loadMoreFooter;
    private final ProgressBar loadingView;
    private final TextView hintView;
    private String loadingHint = "";
    private String noMoreHint = "";
    private String noNetWorkHint = "";
    private float lastY = -1;
    private float sumOffSet;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The load-more footer is a plain FrameLayout holding a default ProgressBar and a
        // TextView, unlike the library's own LoadingFooter view.
        loadMoreFooter = new FrameLayout(context);
        loadMoreFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        loadMoreFooter.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        hintView = new TextView(context);
        loadMoreFooter.addView(hintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadMoreFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkError && netWorkErrorListener != null) {
                    networkError = false;
                    startLoadMore();
                    netWorkErrorListener.reload();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = (LRecyclerViewAdapter) adapter;
        if (pullRefreshEnabled) {
            if (refreshHeader == null) {
                refreshHeader = new ArrowRefreshHeader(getContext());
            }
            wrapAdapter.refreshHeader = refreshHeader.getHeaderView();
        }
        if (loadMoreEnabled) {
            wrapAdapter.loadMoreFooter = loadMoreFooter;
        }
        super.setAdapter(adapter);
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.loadMoreFooter = enabled ? loadMoreFooter : null;
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The footer's spinner has one style here. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Shows that loading more failed: the footer then retries through the listener when tapped. */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        netWorkErrorListener = listener;
        networkError = true;
        loadingData = false;
        loadingView.setVisibility(View.GONE);
        hintView.setText(noNetWorkHint);
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadingHint = loading;
        noMoreHint = noMore;
        noNetWorkHint = noNetWork;
    }

    /** Ends a refresh or a load of more; pageSize is the size of one page of the list. */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            if (refreshHeader != null) {
                refreshHeader.refreshComplete();
            }
        }
        loadingData = false;
        loadingView.setVisibility(View.GONE);
        hintView.setText(noMore ? noMoreHint : "");
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingData = false;
        loadingView.setVisibility(View.GONE);
        hintView.setText(noMore ? noMoreHint : "");
    }

    private void startLoadMore() {
        loadingData = true;
        loadingView.setVisibility(View.VISIBLE);
        hintView.setText(loadingHint);
    }

    private boolean isOnTop() {
        return pullRefreshEnabled && refreshHeader != null && refreshHeader.getHeaderView().getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                sumOffSet = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = (ev.getRawY() - lastY) / DRAG_RATE;
                lastY = ev.getRawY();
                sumOffSet += deltaY;
                if (isOnTop() && !refreshing && !loadingData) {
                    refreshHeader.onMove(deltaY, sumOffSet);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (isOnTop() && !refreshing && !loadingData && refreshHeader.onRelease()) {
                    refreshing = true;
                    noMore = false;
                    networkError = false;
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || !loadMoreEnabled || wrapAdapter == null
                || refreshing || loadingData || noMore || networkError) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager != null && manager.getChildCount() > 0) {
            View last = manager.getChildAt(manager.getChildCount() - 1);
            if (manager.getPosition(last) >= wrapAdapter.getItemCount() - 1) {
                startLoadMore();
                loadMoreListener.onLoadMore();
            }
        }
    }
}
