/*
 * Shows a friend's avatar and opens that friend's shop when it is tapped. The constructor inflates
 * view_shop_friend into this layout and binds the avatar. A click builds an Intent for
 * OtherShopActivity that carries friendInfo.storeId under "shopId", and starts it from the context
 * field.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.main.school.shop.OtherShopActivity;
import com.ralrelio.xiaodupi.model.shop.ShopFriendInfo;

import unnamed.R;

public class ShopFriendView extends RelativeLayout {
    @BindView(R.id.avatar_friend)
    RoundedAvatarView avatar;

    ShopFriendInfo friendInfo;
    Context context;

    public ShopFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_shop_friend, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.avatar_friend)
    public void onViewClicked() {
        // friendInfo and context are package-visible fields that must be set before the first
        // click; otherwise this line or the next throws NullPointerException.
        Intent intent = new Intent(context, OtherShopActivity.class);
        intent.putExtra("shopId", friendInfo.storeId);
        context.startActivity(intent);
    }
}
