/*
 * Sets the footer text and spinner of the friend list for each load state. The NO_MORE and NONE
 * texts can include a friend limit supplied by the caller.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.LoadMoreView;

public class FriendListLoadMoreView extends LoadMoreView {
    private int friendLimit;

    public FriendListLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the limit; the current text is not refreshed. Call it before setLoadingType for
     * the limit to appear.
     */
    public void setFirendLimit(int friendLimit) {
        this.friendLimit = friendLimit;
    }

    @Override
    public void setLoadingType(LoadType type) {
        // Starts from content shown and spinner hidden, so only LOADING turns the spinner back on.
        contentView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);

        if (type == LoadType.LOADING) {
            textView.setText("肚皮玩命加载中…");
            loadingView.setVisibility(VISIBLE);
        } else if (type == LoadType.LOAD_MORE) {
            textView.setText("加载更多");
        } else if (type == LoadType.NO_MORE) {
            // A limit of 0 or less shows only the end text. A limit of 200 gives "好友上限：200" and
            // "已至末尾" on two lines.
            if (friendLimit > 0) {
                textView.setText("好友上限：" + friendLimit + "\n已至末尾");
            } else {
                textView.setText("已至末尾");
            }
        } else if (type == LoadType.NO_DATA) {
            textView.setText("暂无数据");
        } else if (type == LoadType.NONE) {
            // NONE shows the limit even when it is 0 or was never set.
            textView.setText("好友上限：" + friendLimit);
        }

        loadType = type;
    }
}
