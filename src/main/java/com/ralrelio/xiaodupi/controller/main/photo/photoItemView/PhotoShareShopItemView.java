/*
 * Feed item for a shared shop. It extends the text item with a shop view filled from the share
 * info. When a "store" share is tapped, it opens the user's own shop screen if the shop's uid
 * matches the signed-in user, and otherwise the other-shop screen. Either way it passes the shop
 * id.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareShopView;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.OtherShopActivity;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.List;

import unnamed.R;
import unnamed.ListViewHolder;
import unnamed.UserManager;

/**
 * 转发商店
 *
 */
public class PhotoShareShopItemView extends PhotoTextItemView implements View.OnLongClickListener {

    @BindView(2131495034)
    PhotoShareShopView shopView;

    public PhotoShareShopItemView(Context context) {
        super(context);
    }

    public PhotoShareShopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<Integer> getSubViewLayoutIdArray() {
        List<Integer> subViewLayoutIds = super.getSubViewLayoutIdArray();
        subViewLayoutIds.add(R.layout.list_item_share_shop);
        // This goes after the text item's layout. It must contain shop_view, the view bound to
        // shopView and to the click.
        return subViewLayoutIds;
    }

    @Override
    public final void bindData(PhotoItem data, int position, ListViewHolder.OnItemClickListener
            itemClickListener, ListViewHolder.OnScrollListener scrollListener, String showType) {
        super.bindData(data, position, itemClickListener, scrollListener, showType);

        // The shop info must be present in the share info, because it is used here and again when
        // the view is tapped.
        shopView.setShopData(data.getShareInfo().getShopInfo());
    }

    @OnClick(2131495034)
    void clickShop() {
        // Taps on items whose share type is anything other than "store", including null, start
        // nothing.
        if (TextUtils.equals(photoItem.getShareInfo().getType(), "store")) {
            Intent homeIntent;
            // The current user id is compared with the shop owner's uid. A match means the user
            // owns the shop, so MyShopActivity is chosen; any other uid goes to OtherShopActivity.
            if (UserManager.INSTANCE.getUserId(context).equals(photoItem.getShareInfo().getShopInfo().getUid())) {
                homeIntent = new Intent(context, MyShopActivity.class);
            } else {
                homeIntent = new Intent(context, OtherShopActivity.class);
            }
            // Both screens receive the same "shopId" extra, so only the target activity differs
            // between the two branches.
            homeIntent.putExtra("shopId", photoItem.getShareInfo().getShopInfo().getId());
            context.startActivity(homeIntent);
        }
    }
}
