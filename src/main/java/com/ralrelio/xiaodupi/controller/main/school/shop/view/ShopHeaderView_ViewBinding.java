/*
 * Connects ShopHeaderView's annotated fields and click handlers to views in its inflated layout.
 * ButterKnife finds this class by name when the header calls ButterKnife.bind(this), and passes
 * the header as both target and source. The constructor resolves each required view, casts it to
 * the field's type and assigns it. For each clickable view it also keeps the view in a private
 * field and attaches a listener that calls the matching handler on the header. unbind reverses
 * both steps: it clears every field it set, detaches every listener it added, and may run only
 * once.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class ShopHeaderView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private ShopHeaderView target;

    /**
     * The twelve views that received click listeners, kept only so unbind can detach them.
     */
    private View view2131492928;
    private View view2131493455;
    private View view2131494411;
    private View view2131493184;
    private View view2131492961;
    private View view2131494345;
    private View view2131494381;
    private View view2131493309;
    private View view2131494063;
    private View view2131493810;
    private View view2131493875;
    private View view2131493864;

    /**
     * Each lookup throws if the id is absent from source or the view has the wrong type, and the
     * quoted description goes into the error message. A layout change that drops or retypes one of
     * these views therefore fails here, at bind time.
     */
    public ShopHeaderView_ViewBinding(final ShopHeaderView target, View source) {
        this.target = target;

        target.rlMallBg = Utils.findRequiredViewAsType(source, R.id.rl_mall_bg, "field 'rlMallBg'", RelativeLayout.class);
        target.rvMall = Utils.findRequiredViewAsType(source, R.id.rv_mall, "field 'rvMall'", RecyclerView.class);
        // One local is reused for every clickable view, so each view must be stored in its own
        // field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.add_shop_btn, "field 'addShopBtn' and method 'addShop'");
        target.addShopBtn = Utils.castView(view, R.id.add_shop_btn, "field 'addShopBtn'", ScaleButton.class);
        view2131492928 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's posted
        // re-enable has run, so a double tap does not start the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.addShop();
            }
        });
        view = Utils.findRequiredView(source, R.id.emotion_store_btn, "field 'emotionBtn' and method 'clickEmotionStore'");
        target.emotionBtn = Utils.castView(view, R.id.emotion_store_btn, "field 'emotionBtn'", ScaleButton.class);
        view2131493455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickEmotionStore();
            }
        });
        view = Utils.findRequiredView(source, R.id.order_record_btn, "field 'orderRecordBtn' and method 'orderRecordBtn'");
        target.orderRecordBtn = Utils.castView(view, R.id.order_record_btn, "field 'orderRecordBtn'", ScaleButton.class);
        view2131494411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.orderRecordBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_record_btn, "field 'buyOrderBtn' and method 'buyRecordBtn'");
        target.buyOrderBtn = Utils.castView(view, R.id.buy_record_btn, "field 'buyOrderBtn'", ScaleButton.class);
        view2131493184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.buyRecordBtn();
            }
        });
        // The avatar is both a bound field and a click target; its handler reaches the same shop
        // page as the shop enter button.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarView' and method 'clickAvatar'");
        target.avatarView = Utils.castView(view, R.id.avatar, "field 'avatarView'", RoundedAvatarView.class);
        view2131492961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickAvatar();
            }
        });
        target.shopNameText = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopNameText'", TextView.class);
        target.shopNameLayout = Utils.findRequiredViewAsType(source, R.id.shop_name_layout, "field 'shopNameLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.my_shop_enter_btn, "field 'myShopEnterBtn' and method 'clickShopBtn'");
        target.myShopEnterBtn = Utils.castView(view, R.id.my_shop_enter_btn, "field 'myShopEnterBtn'", ImageView.class);
        view2131494345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickShopBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.no_shop_buy_record_btn, "field 'noShopBuyRecordBtn' and method 'clickBuylist'");
        target.noShopBuyRecordBtn = Utils.castView(view, R.id.no_shop_buy_record_btn, "field 'noShopBuyRecordBtn'", ScaleButton.class);
        view2131494381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickBuylist();
            }
        });
        target.topRightLayout = Utils.findRequiredViewAsType(source, R.id.top_right_layout, "field 'topRightLayout'", LinearLayout.class);
        target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", RelativeLayout.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
        target.rlNoShopBuy = Utils.findRequiredViewAsType(source, R.id.rl_no_shop_buy, "field 'rlNoShopBuy'", RelativeLayout.class);
        // Bound as a plain View to match the field's type, so no cast is needed.
        target.middleShadeBg = Utils.findRequiredView(source, R.id.iv_middle_shade_bg, "field 'middleShadeBg'");
        target.orderBadge = Utils.findRequiredViewAsType(source, R.id.order_badge, "field 'orderBadge'", ImageView.class);
        target.buyBadge = Utils.findRequiredViewAsType(source, R.id.buy_badge, "field 'buyBadge'", ImageView.class);
        target.noShopBuyLayout = Utils.findRequiredViewAsType(source, R.id.no_shop_buy_layout, "field 'noShopBuyLayout'", RelativeLayout.class);
        target.noShopOrderBadge = Utils.findRequiredViewAsType(source, R.id.no_shop_order_badge, "field 'noShopOrderBadge'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.collection_btn, "field 'collectionBtn' and method 'clickCollectionBtn'");
        target.collectionBtn = Utils.castView(view, R.id.collection_btn, "field 'collectionBtn'", ScaleButton.class);
        view2131493309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickCollectionBtn();
            }
        });
        // The top and bottom mall entrance images each get their own listener, and both call the
        // same clickMallEntrance handler.
        view = Utils.findRequiredView(source, R.id.iv_top_mall_entrance, "field 'ivTopMallEntance' and method 'clickMallEntrance'");
        target.ivTopMallEntance = Utils.castView(view, R.id.iv_top_mall_entrance, "field 'ivTopMallEntance'", ImageView.class);
        view2131494063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickMallEntrance();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottom_mall_entrance, "field 'ivBottomMallEntrance' and method 'clickMallEntrance'");
        target.ivBottomMallEntrance = Utils.castView(view, R.id.iv_bottom_mall_entrance, "field 'ivBottomMallEntrance'", ImageView.class);
        view2131493810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickMallEntrance();
            }
        });
        target.dpcoinBadge = Utils.findRequiredViewAsType(source, R.id.dpcoin_badge, "field 'dpcoinBadge'", ImageView.class);
        // No field on the header receives this view or the one below; only the listener is bound,
        // and the view is kept here so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.iv_emoji_shop, "method 'clickIvEmojiShop'");
        view2131493875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickIvEmojiShop();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dpcoin_shop, "method 'clickIvDpcoinShop'");
        view2131493864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickIvDpcoinShop();
            }
        });
    }

    @Override
    public void unbind() {
        ShopHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeated call stops at the check above.
        this.target = null;

        // Drops the header's references to the same 24 views the constructor assigned; after this,
        // updateView or any handler that touches them would hit null.
        target.rlMallBg = null;
        target.rvMall = null;
        target.addShopBtn = null;
        target.emotionBtn = null;
        target.orderRecordBtn = null;
        target.buyOrderBtn = null;
        target.avatarView = null;
        target.shopNameText = null;
        target.shopNameLayout = null;
        target.myShopEnterBtn = null;
        target.noShopBuyRecordBtn = null;
        target.topRightLayout = null;
        target.mapLayout = null;
        target.infoLayout = null;
        target.rlNoShopBuy = null;
        target.middleShadeBg = null;
        target.orderBadge = null;
        target.buyBadge = null;
        target.noShopBuyLayout = null;
        target.noShopOrderBadge = null;
        target.collectionBtn = null;
        target.ivTopMallEntance = null;
        target.ivBottomMallEntrance = null;
        target.dpcoinBadge = null;

        // Each listener is removed before its view reference is dropped, so none of the views
        // keeps pointing back at the header through its listener.
        view2131492928.setOnClickListener(null);
        view2131492928 = null;
        view2131493455.setOnClickListener(null);
        view2131493455 = null;
        view2131494411.setOnClickListener(null);
        view2131494411 = null;
        view2131493184.setOnClickListener(null);
        view2131493184 = null;
        view2131492961.setOnClickListener(null);
        view2131492961 = null;
        view2131494345.setOnClickListener(null);
        view2131494345 = null;
        view2131494381.setOnClickListener(null);
        view2131494381 = null;
        view2131493309.setOnClickListener(null);
        view2131493309 = null;
        view2131494063.setOnClickListener(null);
        view2131494063 = null;
        view2131493810.setOnClickListener(null);
        view2131493810 = null;
        view2131493875.setOnClickListener(null);
        view2131493875 = null;
        view2131493864.setOnClickListener(null);
        view2131493864 = null;
    }
}
