/*
 * Shows one shop as a list row: a header with the shop name, a scrolling description, the owner
 * avatar and an optional friend mark, above a horizontal strip of that shop's products. The
 * constructor inflates the layout, has ButterKnife fill the view fields, and sizes the parts with
 * ratios. setData then fills everything from a ShopInfo and reuses one ShopProductAdapter across
 * calls. Tapping the background opens OtherShopActivity for the shop from the last setData call,
 * so setData must run before any click.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.controller.main.school.shop.OtherShopActivity;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.LayoutWidthCalculator;
import unnamed.AppLogger;
import unnamed.R;
import unnamed.ShopProductAdapter;
import unnamed.ViewSizeUtils;

public class ShopItemView extends RelativeLayout {

    @BindView(R.id.hot_horizontal_list)
    RecyclerView hotHorizontalList;
    @BindView(R.id.shop_name)
    MagicTextView shopName;
    @BindView(R.id.desc_text)
    TextView       descText;
    @BindView(R.id.avatar)
    RoundedAvatarView avatar;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.empty_img)
    ImageView      emptyImg;
    @BindView(R.id.wrap_layout)
    RelativeLayout wrapLayout;
    @BindView(R.id.iv_friend_decorate)
    ImageView ivFriendDecorate;

    /**
     * Last shop passed to setData; onViewClicked reads its id.
     */
    private ShopInfo shopInfo;

    /**
     * Created on the first setData and kept for later calls, so a reused row swaps products
     * instead of building a new adapter.
     */
    private ShopProductAdapter            adapter;
    private ShopProductAdapter.OnItemClickListener listener;

    public ShopItemView(Context context) {
        this(context, null);
    }

    public ShopItemView(Context context,
                        AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopItemView(Context context,
                        AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.view_hot_small_item, this);
        // Must follow the inflate, because binding looks up the child views by id and all the
        // sizing below uses the bound fields.
        ButterKnife.bind(this);


        // Sizes and margins here are passed to ViewSizeUtils as ratios rather than as fixed
        // dimensions.
        ViewSizeUtils.setSizeByScreenWidth(hotHorizontalList, 0.86f, -1);
        ViewSizeUtils.setMarginRatios(hotHorizontalList, -1, 0.105f, -1, 0);
        ViewSizeUtils.setMarginRatios(emptyImg, -1, 0.280f, -1, 0.05f);
        ViewSizeUtils.setMarginRatios(wrapLayout, 0.016f, -1, 0.016f, -1);


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotHorizontalList.setLayoutManager(manager);
        // The offset reads adapter.getItemCount(), so it relies on setData having created the
        // adapter before the list lays out any item.
        hotHorizontalList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect,
                                       View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                int pos   = parent.getChildAdapterPosition(view);
                Resources res = view.getContext().getResources();

                // spacing after every item except the last one
                if (pos != adapter.getItemCount() - 1) {
                    outRect.bottom = res.getDimensionPixelSize(R.dimen.shop_item_padding_bottom);
                }
            }
        });
        // Tablets get an avatar ratio of 0.1 and phones 0.2, and the head background width is set
        // in pixels to match, e.g. 1080 * 0.2f = 216 px on a phone whose screen is 1080 px wide.
        if (DeviceUtils.isTablet(getContext())) {
            ViewSizeUtils.setSizeByScreenWidth(avatar, 0.1f, 0.1f);
            avatar.setHeadBgWidth((int) (DeviceUtils.getScreenWidth(getContext()) * 0.1f));

        } else {
            ViewSizeUtils.setSizeByScreenWidth(avatar, 0.2f, 0.2f);
            avatar.setHeadBgWidth((int) (DeviceUtils.getScreenWidth(getContext()) * 0.2f));
        }

        // Index 1 of the measured size of bg is taken as its height. The friend decoration gets a
        // negative top margin of 9% of that height, e.g. a height of 400 gives (int) 36 and a
        // margin of -36.
        int height = LayoutWidthCalculator.measure(bg)[1];
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivFriendDecorate.getLayoutParams();
        layoutParams.setMargins(0, - (int) (height * 0.09f), 0, 0);
        ivFriendDecorate.setLayoutParams(layoutParams);
    }


    /**
     * Called on each bind, possibly many times on the same view. Every header part is rewritten on
     * each call, so nothing from an earlier shop stays shown. shopInfo and its productList must be
     * non-null.
     */
    public void setData(ShopInfo shopInfo, ShopProductAdapter.OnItemClickListener listener) {
        this.shopInfo = shopInfo;
        this.listener = listener;

        if (adapter == null) {
            adapter = new ShopProductAdapter(getContext(), shopInfo.productList);
            adapter.showName = false;
            adapter.showPrice = false;
            adapter.itemRatio = 0.22f;
            adapter.setItemMargins(DensityUtils.dp2px(getContext(), 4), 0, DensityUtils.dp2px(getContext(), 4));
            hotHorizontalList.setAdapter(adapter);
        } else {
            // Later calls only swap the product list and redraw all items; the display options set
            // above stay in place.
            adapter.products = shopInfo.productList;
            adapter.notifyDataSetChanged();
        }

        // Set on every call so the adapter reports clicks to the listener of the latest bind.
        adapter.itemClickListener = this.listener;

        // INVISIBLE rather than GONE keeps the empty image's space in the layout when there are
        // products.
        if (shopInfo.productList.size() > 0) {
            emptyImg.setVisibility(View.INVISIBLE);
        } else {
            emptyImg.setVisibility(View.VISIBLE);
        }

        shopName.setText(shopInfo.name + " ");
        descText.setText(shopInfo.description);
        avatar.loadUserInfo(shopInfo.userInfo);
        // A marquee scrolls only on a single-line TextView that is selected or focused, so these
        // settings go together; setSelected(true) is what starts the scrolling here.
        descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        descText.setSingleLine(true);
        descText.setSelected(true);
        descText.setFocusable(true);
        descText.setFocusableInTouchMode(true);

        // The friend mark shows only when friend info exists and its isFriend flag is exactly 1.
        // Any other value hides it and frees its space.
        if (shopInfo.getFriendInfo() != null && shopInfo.getFriendInfo().getIsFriend() == 1) {
            ivFriendDecorate.setVisibility(VISIBLE);
        } else {
            ivFriendDecorate.setVisibility(GONE);
        }
    }

    /**
     * The binding class wires this to bg, and the id check repeats that filter. It uses the
     * shopInfo from the last setData.
     */
    @OnClick(R.id.bg)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bg) {
            Intent intent = new Intent(getContext(), OtherShopActivity.class);
            intent.putExtra("shopId", shopInfo.id);
            getContext().startActivity(intent);
        }
    }

    /**
     * Attach and detach only log; no state is held or released here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppLogger.log("onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.log("onDetachedFromWindow");
    }

}
