/*
 * Footer view that shows a list's loading state as a line of text and an optional progress
 * spinner. The constructors inflate the layout named by getViewId, which subclasses can override,
 * and look up the text, spinner and content container by id. setLoadingType maps each LoadingType
 * to a text and visibility and records the type; setLoadingTypeWithOutValuation applies the same
 * display without recording it, so getLoadingType keeps the earlier value.
 */
package com.ralrelio.component.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.R;
import unnamed.DensityUtil;

/**
 * 加载更多View
 */
public class LoadMoreView extends LinearLayout {

    /**
     * When false, every state change hides the whole view; NONE hides it even when this is true.
     */
    public boolean showLoadMore = true;

    public enum LoadingType {
        NONE, LOADING, LOAD_MORE, NO_MORE, NO_DATA, NO_VOTE
    }

    protected View rootView;
    protected TextView loadMoreText;
    protected ProgressBar progressBar;
    /**
     * Null until setLoadingType is first called; only setLoadingType writes it.
     */
    protected LoadingType loadingType;
    protected RelativeLayout contentView;

    public LoadMoreView(Context context) {
        this(context, null, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getViewId runs inside the constructor, before a subclass's own fields are set, so an
        // override must not depend on them.
        rootView = ((LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(getViewId(), this, true);
        ButterKnife.bind(this);
        // Any layout returned by getViewId needs views with the ids load_more_text, progress_bar
        // and content_view, or these lookups return null.
        loadMoreText = (TextView) rootView.findViewById(R.id.load_more_text);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        contentView = (RelativeLayout) rootView.findViewById(R.id.content_view);
    }

    public LoadingType getLoadingType() {
        return loadingType;
    }

    public int getViewId() {
        return R.layout.view_load_more;
    }

    public void setBackGround(int backGround){
        contentView.setBackgroundResource(backGround);
    }

    public void setRootViewWidth(int width) {
        // The cast requires content_view's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.width = width;
        contentView.setLayoutParams(layoutParams);
    }

    public void setLoadingType(LoadingType type) {
        if (showLoadMore) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        // The spinner is hidden first so that only LOADING turns it back on.
        progressBar.setVisibility(View.GONE);

        if (type == LoadingType.LOADING) {
            loadMoreText.setText("肚皮玩命加载中…");
            progressBar.setVisibility(View.VISIBLE);
        } else if (type == LoadingType.LOAD_MORE) {
            loadMoreText.setText("加载更多");
        } else if (type == LoadingType.NO_MORE) {
            loadMoreText.setText("看到底啦( ..›ᴗ‹..)");
        } else if (type == LoadingType.NO_DATA) {
            loadMoreText.setText("既然来了，写个评论吧～");
        } else if (type == LoadingType.NO_VOTE) {
            loadMoreText.setText("二选一，投个票咯～");
        } else if (type == LoadingType.NONE) {
            // NONE hides the view regardless of showLoadMore and clears the text.
            rootView.setVisibility(View.GONE);
            loadMoreText.setText("");
        }
        // Stored for every input; a null type leaves the text unchanged but still overwrites the
        // stored type with null.
        loadingType = type;
    }

    public void setLoadingTypeWithOutValuation(LoadingType type) {
        if (showLoadMore) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        // Same display rules as setLoadingType, but loadingType is left as it was.
        progressBar.setVisibility(View.GONE);

        if (type == LoadingType.LOADING) {
            loadMoreText.setText("肚皮玩命加载中…");
            progressBar.setVisibility(View.VISIBLE);
        } else if (type == LoadingType.LOAD_MORE) {
            loadMoreText.setText("加载更多");
        } else if (type == LoadingType.NO_MORE) {
            loadMoreText.setText("看到底啦( ..›ᴗ‹..)");
        } else if (type == LoadingType.NO_DATA) {
            loadMoreText.setText("既然来了，写个评论吧～");
        } else if (type == LoadingType.NO_VOTE) {
            loadMoreText.setText("二选一，投个票咯～");
        } else if (type == LoadingType.NONE) {
            rootView.setVisibility(View.GONE);
            loadMoreText.setText("");
        }
    }


    public void setLoadTextSize(int dp) {
        // setTextSize treats the number as sp, while the spinner uses it as dp converted to
        // pixels; for example 14 gives 14sp text and a 14dp square spinner.
        loadMoreText.setTextSize(dp);
        // The cast requires the spinner's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(getContext(), dp);
        layoutParams.height = DensityUtil.dp2px(getContext(), dp);
        progressBar.setLayoutParams(layoutParams);
    }

    public void setLoadTextColor(String color) {
        // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on an
        // unknown string; alpha is then reset to fully opaque.
        loadMoreText.setTextColor(Color.parseColor(color));
        loadMoreText.setAlpha(1);
    }
}
