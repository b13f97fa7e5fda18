/*
 * Feed item for a nickname change. It keeps the base item's layouts and binding, adds one layout
 * that holds the nickname-update content view, and hands that view the item's update-user info
 * after the base class has bound the PhotoItem.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.photo.contentView.NicknameUpdateView;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.List;

import unnamed.R;
import unnamed.ListViewHolder;

/**
 * 改昵称
 *
 */
public class PhotoNicknameUpdateItemView extends PhotoBaseItemView implements View.OnLongClickListener {

    @BindView(2131495716)
    NicknameUpdateView nicknameUpdateView;

    public PhotoNicknameUpdateItemView(Context context) {
        super(context);
    }

    public PhotoNicknameUpdateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<Integer> getSubViewLayoutIdArray() {
        List<Integer> subViewLayoutIds = super.getSubViewLayoutIdArray();
        // This id goes after the parent's ids. The layout must contain view_nick_name_update, or
        // the required lookup in the binding class fails.
        subViewLayoutIds.add(R.layout.list_item_nickname_update);
        return subViewLayoutIds;
    }

    @Override
    public final void bindData(PhotoItem data, int position, ListViewHolder.OnItemClickListener
            itemClickListener, ListViewHolder.OnScrollListener scrollListener, String showType) {
        super.bindData(data, position, itemClickListener, scrollListener, showType);
        // This runs after super.bindData, so the base part of the item is bound before the content
        // view gets its data.
        nicknameUpdateView.setData(data.getUpdateUserInfo());
    }
}
