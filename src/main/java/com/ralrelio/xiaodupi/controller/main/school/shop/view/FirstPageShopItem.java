/*
 * A shop card that shows a shop's name, avatar, cover image and score, with a divider below it.
 * Building the view inflates its layout and sizes the grade view, the cover image and the cover
 * container as fractions of the screen width. bindData must run before any click, because the
 * click handler reads the stored ShopInfo to open either the shop screen or the owner's profile.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.school.shop.OtherShopActivity;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.ShopCoverUtils;
import unnamed.ViewSizeUtils;
import unnamed.UserProfileNavigator;
import unnamed.DimensionUtils;
import unnamed.ScreenUtils;
import unnamed.ImageLoader;

public class FirstPageShopItem extends RelativeLayout {

    @BindView(R.id.shop_img)
    RoundedImageView shopImg;
    @BindView(R.id.avatar)
    RoundedAvatarView avatar;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.grade_view)
    GradeView gradeView;
    @BindView(R.id.diliver)
    View diliver;
    @BindView(R.id.avatar_layout)
    RelativeLayout avatarLayout;
    @BindView(R.id.iv_store_cover_custom)
    ImageView coverCustomIV;
    @BindView(R.id.rl_store_cover)
    RelativeLayout storeCoverRL;
    /**
     * Set by bindData and read by onViewClicked; it stays null until the first bind.
     */
    private ShopInfo shopInfo;
    private Context context;

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once
     * whichever is used.
     */
    public FirstPageShopItem(Context context) {
        this(context, null);

    }

    public FirstPageShopItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FirstPageShopItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_first_shop_item, this);
        ButterKnife.bind(this);
        // Width is 0.3 of the screen width; the second value is passed as given.
        ViewSizeUtils.setSizeByScreenWidth(gradeView, 0.3f, -1);
        // Image and container get the same 0.26 fraction of the screen width for both sides, so
        // they stay the same size as each other.
        ViewSizeUtils.setSizeByScreenWidth(shopImg, 0.26f, 0.26f);
        ViewSizeUtils.setSizeByScreenWidth(storeCoverRL, 0.26f, 0.26f);
    }

    @OnClick({R.id.shop_img, R.id.avatar})
    public void onViewClicked(View view) {
        // The branch is picked by the id of the clicked view; both ids are wired to this method.
        switch (view.getId()) {
        case R.id.shop_img:
            Intent intent = new Intent(getContext(),OtherShopActivity.class);
            // The shop id is passed under the key "shopId" for the opened activity to read.
            intent.putExtra("shopId",shopInfo.id);
            context.startActivity(intent);
            break;
        case R.id.avatar:
            UserProfileNavigator.openUserProfile(context,shopInfo.uid);
            break;
        }
    }

    public void bindData(ShopInfo shopInfo, boolean isLast) {
        this.shopInfo = shopInfo;
        shopName.setText(shopInfo.name);
        avatar.setUserInfo(shopInfo.userInfo);
        ImageLoader.loadImage(shopInfo.icon, shopImg,R.drawable.shop_normal);
        // Custom covers get the overlay image and rounded corners; any other icon hides the
        // overlay and resets the radius to 0, so reused cards do not keep the previous state.
        if (ShopCoverUtils.isCustomCover(shopInfo.icon)) {
            coverCustomIV.setVisibility(VISIBLE);
            // For example, on a 1080-pixel-wide screen 0.04 of the width is 43.2, which is used
            // directly as the radius in pixels.
            shopImg.setCornerRadius((float) (0.04 * ScreenUtils.getScreenWidth(getContext())));
        } else {
            coverCustomIV.setVisibility(GONE);
            shopImg.setCornerRadius(0);
        }
        gradeView.setGoodAndBadComment(shopInfo.score);
        // This only hides the divider; when isLast is false the divider keeps whatever visibility
        // it already had.
        if (isLast) {
            diliver.setVisibility(GONE);
        }
    }
}
