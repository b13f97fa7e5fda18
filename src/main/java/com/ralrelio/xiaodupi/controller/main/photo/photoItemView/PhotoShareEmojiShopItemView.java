/*
 * Feed item for a shared emoji pack. On top of the text item it shows a shop view filled from the
 * share info's emoji data. A tap on that view opens the emoji store, but only when the share type
 * is "emotion".
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareEmojiShopView;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.List;

import unnamed.R;
import unnamed.ListViewHolder;

/**
 * 转发表情
 *
 */
public class PhotoShareEmojiShopItemView extends PhotoTextItemView implements View.OnLongClickListener {

    @BindView(2131493447)
    PhotoShareEmojiShopView emojiShopView;

    public PhotoShareEmojiShopItemView(Context context) {
        super(context);
    }

    public PhotoShareEmojiShopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<Integer> getSubViewLayoutIdArray() {
        List<Integer> subViewLayoutIds = super.getSubViewLayoutIdArray();
        // This is appended after the text item's layout. The emoji shop view it contains is looked
        // up by the binding class.
        subViewLayoutIds.add(R.layout.list_item_share_emoji_shop);
        return subViewLayoutIds;
    }

    @Override
    public final void bindData(PhotoItem data, int position, ListViewHolder.OnItemClickListener
            itemClickListener, ListViewHolder.OnScrollListener scrollListener, String showType) {
        super.bindData(data, position, itemClickListener, scrollListener, showType);

        // This reads getShareInfo().getEmojiInfo() directly, so every item bound here needs share
        // info.
        emojiShopView.setEmotionData(data.getShareInfo().getEmojiInfo());
    }

    @OnClick(2131493447)
    void clickEmojiShop() {
        // TextUtils.equals returns false when the type is null, so a tap on any other or missing
        // type does nothing. The handler reads the photoItem field rather than a bindData
        // argument.
        if (TextUtils.equals(photoItem.getShareInfo().getType(), "emotion")) {
            emojiShopView.openEmojiStore(photoItem.getShareInfo().getEmojiInfo());
        }
    }
}
