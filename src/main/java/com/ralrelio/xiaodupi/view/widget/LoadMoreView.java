/*
 * Renders a list footer that shows one of several loading states as text, with a spinner only
 * while loading. The constructor inflates the layout returned by getViewId into this view and
 * looks up the text, spinner and container, and every later call relies on those lookups.
 * setLoadingType and setLoadingTypeWithOutValuation share the same display logic, but only the
 * former records the type that getLoadingType returns. The public visible flag is read on each
 * state change, so it must be set before the call it should affect.
 */
package com.ralrelio.xiaodupi.view.widget;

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

import com.ralrelio.xiaodupi.R;

import unnamed.DensityUtil;

public class LoadMoreView extends LinearLayout {
    protected View rootView;

    protected RelativeLayout container;
    protected TextView textView;
    protected ProgressBar progressBar;

    protected LoadingType loadingType;

    /**
     * Checked on every state change: false hides the footer whatever the type, and NONE hides it
     * even when this is true.
     */
    public boolean visible = true;

    /**
     * Subclasses may return another layout, but it must contain load_text, load_more_progressBar
     * and container, since the constructor looks them up by those ids.
     */
    protected int getViewId() {
        return R.layout.load_more_view;
    }

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so setting rootView's
        // visibility shows or hides the whole footer.
        rootView = mInflater.inflate(getViewId(), this, true);
        ButterKnife.bind(this);
        textView = (TextView) rootView.findViewById(R.id.load_text);
        progressBar = (ProgressBar) rootView.findViewById(R.id.load_more_progressBar);
        container = (RelativeLayout) rootView.findViewById(R.id.container);
    }

    public LoadingType getLoadingType() {
        return loadingType;
    }

    public void setBackGround(int color) {
        container.setBackgroundResource(color);
    }

    public void setRootViewWidth(int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        params.width = width;
        container.setLayoutParams(params);
    }

    public enum LoadingType {
        NONE,
        LOADING,
        LOAD_MORE,
        NO_MORE,
        NO_DATA,
        NO_VOTE
    }

    public void setLoadingType(LoadingType type) {

        if (visible) {
            rootView.setVisibility(VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }

        // The spinner is hidden first so that only LOADING shows it; a null type matches no branch
        // and leaves the previous text in place.
        progressBar.setVisibility(GONE);

        if (type == LoadingType.LOADING) {
            textView.setText("肚皮玩命加载中…");
            progressBar.setVisibility(VISIBLE);
        }else if (type == LoadingType.LOAD_MORE){
            textView.setText("加载更多");
        }else if (type == LoadingType.NO_MORE) {
            textView.setText("看到底啦( ..›ᴗ‹..)");
        }else if (type == LoadingType.NO_DATA) {
            textView.setText("既然来了，写个评论吧～");
        }else if (type == LoadingType.NO_VOTE) {
            textView.setText("二选一，投个票咯～");
        }else if (type == LoadingType.NONE) {
            // NONE overrides the visible flag and collapses the footer so it takes no space.
            rootView.setVisibility(View.GONE);
            textView.setText("");
        }

        this.loadingType = type;
    }


    // Same display update as setLoadingType, but does not store the type
    public void setLoadingTypeWithOutValuation(LoadingType type) {

        if (visible) {
            rootView.setVisibility(VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }

        progressBar.setVisibility(GONE);

        if (type == LoadingType.LOADING) {
            textView.setText("肚皮玩命加载中…");
            progressBar.setVisibility(VISIBLE);
        }else if (type == LoadingType.LOAD_MORE){
            textView.setText("加载更多");
        }else if (type == LoadingType.NO_MORE) {
            textView.setText("看到底啦( ..›ᴗ‹..)");
        }else if (type == LoadingType.NO_DATA) {
            textView.setText("既然来了，写个评论吧～");
        }else if (type == LoadingType.NO_VOTE) {
            textView.setText("二选一，投个票咯～");
        }else if (type == LoadingType.NONE) {
            rootView.setVisibility(View.GONE);
            textView.setText("");
        }
    }

    public void setLoadTextSize(int size){
        textView.setTextSize(size);
        // The cast requires the spinner's parent in the layout to be a LinearLayout. For size 14
        // the text becomes 14 sp and the spinner gets a square of DensityUtil.dpToPx(context, 14)
        // on each side.
        LinearLayout.LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
        params.width = DensityUtil.dpToPx(getContext(),size);
        params.height = DensityUtil.dpToPx(getContext(),size);
        progressBar.setLayoutParams(params);
    }

    public void setLoadTextColor(String color){
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on others; alpha is reset so an earlier fade does not dim the
        // new color.
        textView.setTextColor(Color.parseColor(color));
        textView.setAlpha(1.0f);
    }

}
