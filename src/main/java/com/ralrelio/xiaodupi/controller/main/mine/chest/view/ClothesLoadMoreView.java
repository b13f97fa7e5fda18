/*
 * Extends the shared load-more footer so that each loading state sets its own label and visibility
 * on the inherited rootView, progressBar and loadMoreText, then records that state in loadingType.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.LoadMoreView;

public class ClothesLoadMoreView extends LoadMoreView {
    public ClothesLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClothesLoadMoreView(Context context) {
        this(context, null, 0);
    }

    /**
     * Every call first shows the root and hides the progress bar, so only LOADING brings the bar
     * back, and only NONE hides the whole footer.
     */
    @Override public void setLoadingType(LoadingType type) {
        rootView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        if (type == LoadingType.LOADING) {
            loadMoreText.setText("加载中...");
            progressBar.setVisibility(VISIBLE);
        } else if (type == LoadingType.LOAD_MORE) {
            loadMoreText.setText("加载更多");
        } else if (type == LoadingType.NO_MORE) {
            loadMoreText.setText("");
        } else if (type == LoadingType.NO_DATA) {
            loadMoreText.setText("暂无数据");
        } else if (type == LoadingType.NONE) {
            rootView.setVisibility(GONE);
            loadMoreText.setText("");
        }

        loadingType = type;
    }
}
