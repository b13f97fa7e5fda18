/*
 * Footer for the new-friends list that adds to LoadMoreView a resizable spacer and texts that can
 * show a friend limit. setLoadingType picks the text and the progress bar's visibility from the
 * loading state and the stored limit.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralrelio.component.base.widget.LoadMoreView;

import unnamed.R;

/**
 * 新的朋友列表的脚部加载更多view
 */
public class NewFriendListLoadMoreView extends LoadMoreView {

    private Space blackView;
    private RelativeLayout.LayoutParams blackViewParams;
    private int friendLimit;

    public NewFriendListLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // rootView must already hold black_view when the superclass constructor returns, or the
        // cast or the params lookup fails.
        blackView = (Space) rootView.findViewById(R.id.black_view);
        blackViewParams = (RelativeLayout.LayoutParams) blackView.getLayoutParams();
    }

    /**
     * 设置界面黑色块的高度
     *
     * @param height high
     */
    public void setBalckViewHeight(int height) {
        // The same params object is changed and set again, because setLayoutParams is what lays
        // the spacer out at its new height.
        blackViewParams.height = height;
        blackView.setLayoutParams(blackViewParams);
    }

    @Override
    public int getViewId() {
        return R.layout.view_friend_load_more;
    }

    public void setFirendLimit(int limit) {
        friendLimit = limit;
    }

    @Override
    public void setLoadingType(LoadingType loadingType) {
        // The footer is shown and the progress bar hidden first, so only the LOADING branch ends
        // with a spinner.
        rootView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);

        if (loadingType == LoadingType.LOADING) {
            loadMoreText.setText("肚皮玩命加载中…");
            progressBar.setVisibility(VISIBLE);
        } else if (loadingType == LoadingType.LOAD_MORE) {
            loadMoreText.setText("加载更多");
        } else if (loadingType == LoadingType.NO_MORE) {
            // A limit of 0 or less, including one never set, falls back to the plain end-of-list
            // text.
            if (friendLimit > 0) {
                loadMoreText.setText("好友上限：" + friendLimit + "\n已至末尾");
            } else {
                loadMoreText.setText("看到底啦( ..›ᴗ‹..)");
            }
        } else if (loadingType == LoadingType.NO_DATA) {
            loadMoreText.setText("暂无数据");
        } else if (loadingType == LoadingType.NONE) {
            loadMoreText.setText("好友上限：" + friendLimit);
        }

        // A null type matches no branch and leaves the text unchanged, but it is still stored.
        this.loadingType = loadingType;
    }

}
