/*
 * Displays a link-share message in the photo list by extending the text item view. It appends its
 * own layout to the parent's sub-view layouts. After the parent binds the shared parts, it passes
 * the item's linkInfo to the bound PhotoLinkShareView.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoLinkShareView;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.List;

import unnamed.ListViewHolder;

/**
 * 链接分享消息
 */

public class PhotoLinkShareItemView extends PhotoTextItemView implements View.OnLongClickListener {

    @BindView(R.id.share_view)
    PhotoLinkShareView shareView;

    public PhotoLinkShareItemView(Context context) {
        super(context);
    }

    public PhotoLinkShareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<Integer> getSubViewLayoutIdArray() {
        // The list returned by the parent must be modifiable, and this layout goes after the
        // parent's entries.
        List<Integer> subViewLayoutIdArray = super.getSubViewLayoutIdArray();
        subViewLayoutIdArray.add(R.layout.view_photo_link_share_item);
        return subViewLayoutIdArray;
    }

    @Override
    public void bindData(PhotoItem data, int position, ListViewHolder.OnItemClickListener clickItemCallback, ListViewHolder.OnScrollListener menuCallback, String sessionId) {
        // The parent binding runs first so the inherited parts are set before shareView. data must
        // be non-null because linkInfo is read directly from it.
        super.bindData(data, position, clickItemCallback, menuCallback, sessionId);
        shareView.setData(data.linkInfo);
    }

}
