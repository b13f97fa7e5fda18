/*
 * Connects BuyGoodsFragment's annotated fields to views in its inflated layout. It also routes
 * clicks on the close, buy, store and report views to close, buy, skipToStore and clickReport. The
 * constructor does every lookup at once, and unbind undoes them. The four clickable views are kept
 * in fields only so unbind can detach their listeners.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;

import unnamed.R;

public class BuyGoodsFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private BuyGoodsFragment target;

    private View closeView;
    private View buyView;
    private View storeView;
    private View reportView;

    public BuyGoodsFragment_ViewBinding(final BuyGoodsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has another type. A layout change therefore fails at bind time
        // rather than as a later null.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'nameTv'", TextView.class);
        // Views that are both fields and click targets are found once and then cast, so the
        // listener and the field share the same instance.
        view = Utils.findRequiredView(source, R.id.iv_close_buy, "field 'closeIv' and method 'close'");
        target.closeIv = Utils.castView(view, R.id.iv_close_buy, "field 'closeIv'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap runs close only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        target.photoViewRLayout = Utils.findRequiredViewAsType(source, R.id.rl_viewpager_buy, "field 'photoViewRLayout'", RelativeLayout.class);
        target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photo_buy, "field 'photoViewPager'", DPViewPager.class);
        target.photoPageControl = Utils.findRequiredViewAsType(source, R.id.pc_photo_buy, "field 'photoPageControl'", PageControl.class);
        target.numTV = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTV'", TextView.class);
        target.monthTV = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'monthTV'", TextView.class);
        target.positiveRatioTV = Utils.findRequiredViewAsType(source, R.id.tv_positive_ratio, "field 'positiveRatioTV'", TextView.class);
        target.priceTV = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sb_buy, "field 'buyBtn' and method 'buy'");
        target.buyBtn = Utils.castView(view, R.id.sb_buy, "field 'buyBtn'", XDPTextView.class);
        buyView = view;
        // The same debounce applies to buy, so a fast second tap does not reach buy again within
        // the same gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy();
            }
        });
        target.ownProductTV = Utils.findRequiredViewAsType(source, R.id.tv_own_product, "field 'ownProductTV'", TextView.class);
        target.priceDpSugarIV = Utils.findRequiredViewAsType(source, R.id.iv_price_dp_sugar, "field 'priceDpSugarIV'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_store, "field 'storeBtn' and method 'skipToStore'");
        target.storeBtn = Utils.castView(view, R.id.btn_store, "field 'storeBtn'", ScaleButton.class);
        storeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipToStore();
            }
        });
        target.rlIsMyItem = Utils.findRequiredViewAsType(source, R.id.rl_is_my_item, "field 'rlIsMyItem'", RelativeLayout.class);
        target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'dialogLayout'", RelativeLayout.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'clickReport'");
        target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", ImageButton.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReport();
            }
        });
    }

    @Override
    public void unbind() {
        BuyGoodsFragment target = this.target;
        // A second unbind throws instead of running twice; target is cleared first so that any
        // later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the fragment holds no views once its layout is gone.
        target.nameTv = null;
        target.closeIv = null;
        target.photoViewRLayout = null;
        target.photoViewPager = null;
        target.photoPageControl = null;
        target.numTV = null;
        target.monthTV = null;
        target.positiveRatioTV = null;
        target.priceTV = null;
        target.buyBtn = null;
        target.ownProductTV = null;
        target.priceDpSugarIV = null;
        target.storeBtn = null;
        target.rlIsMyItem = null;
        target.dialogLayout = null;
        target.llPrice = null;
        target.btnReport = null;

        // The listeners are removed as well, because each one captures target and would otherwise
        // keep the fragment reachable from the views.
        closeView.setOnClickListener(null);
        closeView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        storeView.setOnClickListener(null);
        storeView = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
