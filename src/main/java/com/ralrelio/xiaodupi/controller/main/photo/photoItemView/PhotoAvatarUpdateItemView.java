/*
 * A photo list item that adds an avatar-update block below the shared post chrome of
 * PhotoBaseItemView. The base class inflates this layout and binds it during construction, and
 * bindData passes the item's update user info to the AvatarUpdateView.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.photo.contentView.AvatarUpdateView;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.List;

import unnamed.PhotoItemListener;
import unnamed.R;

public class PhotoAvatarUpdateItemView extends PhotoBaseItemView implements View.OnLongClickListener {
    @BindView(R.id.view_avatar_update)
    AvatarUpdateView avatarUpdateView;

    public PhotoAvatarUpdateItemView(Context context) {
        super(context);
    }

    public PhotoAvatarUpdateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs inside the base constructor's initViews, before this subclass's own field initializers.
     * Overrides must therefore not depend on subclass instance state.
     */
    @Override protected List<Integer> getSubViewLayoutIdArray() {
        List<Integer> list = super.getSubViewLayoutIdArray();
        list.add(R.layout.list_item_avatar_update);
        return list;
    }

    @Override
    public final void bindData(PhotoItem pi, int pos, PhotoItemListener.OnItemClickListener listener,
                               PhotoItemListener.OnScrollListener onScrollListener,String from) {
        // The base class fills the shared header, likes and comments first, then the avatar block
        // is filled.
        super.bindData(pi, pos, listener, onScrollListener, from);
        avatarUpdateView.setData(pi.getUpdateUserInfo());
    }

}
