/*
 * Feed item for a recommended friend. It builds on the text item, so it has the post text and its
 * full-text toggle. It adds a layout holding the recommend-friend view and fills that view from
 * the item's share info once the text part is bound.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.List;

import unnamed.R;
import unnamed.ListViewHolder;

/**
 * 推荐好友
 *
 */
public class PhotoRecommendFriendItemView extends PhotoTextItemView implements View.OnLongClickListener {

    @BindView(2131495729)
    PhotoRecommendFriendView recommendFriendView;

    public PhotoRecommendFriendItemView(Context context) {
        super(context);
    }

    public PhotoRecommendFriendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<Integer> getSubViewLayoutIdArray() {
        List<Integer> subViewLayoutIds = super.getSubViewLayoutIdArray();
        // The resulting order is the base ids, then the text item's layout, then this one. The
        // layout must supply view_recommend_friend_photo for the binding to succeed.
        subViewLayoutIds.add(R.layout.list_item_recommend_friend_item);
        return subViewLayoutIds;
    }

    @Override
    public final void bindData(PhotoItem data, int position, ListViewHolder.OnItemClickListener
            itemClickListener, ListViewHolder.OnScrollListener scrollListener, String showType) {
        super.bindData(data, position, itemClickListener, scrollListener, showType);

        // Only the share info reaches the friend view. The text itself was already set by the
        // parent's bindData.
        recommendFriendView.setData(data.getShareInfo());
    }
}
