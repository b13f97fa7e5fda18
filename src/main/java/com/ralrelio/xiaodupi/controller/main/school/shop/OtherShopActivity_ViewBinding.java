/*
 * Connects OtherShopActivity's annotated fields to views in an inflated layout and routes clicks
 * on four views to its handler methods. Each clickable view is looked up once, cast into its
 * matching field where one exists, and kept in a private field so that unbind can detach its
 * listener. unbind clears every bound field and listener, and it may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.OtherShopHeader;

import unnamed.R;

public class OtherShopActivity_ViewBinding implements Unbinder {
  private OtherShopActivity target;

  private View allProductBtnView;

  private View btnCollectView;

  private View btnRecommendView;

  private View userInfoLayoutView;

  /**
   * target is final so that the anonymous click listeners can call its methods.
   */
  public OtherShopActivity_ViewBinding(final OtherShopActivity target, View source) {
    this.target = target;

    View view;
    target.productList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'productList'", RecyclerView.class);
    target.recommendProductList = Utils.findRequiredViewAsType(source, R.id.recommend_product_list, "field 'recommendProductList'", RecyclerView.class);
    // Clickable views use findRequiredView and then castView, so the same View fills the field and
    // receives the listener; the message names both, so a missing view reports which field and
    // method needed it.
    view = Utils.findRequiredView(source, R.id.all_product_btn, "field 'allProductBtn' and method 'clickAllProduct'");
    target.allProductBtn = Utils.castView(view, R.id.all_product_btn, "field 'allProductBtn'", ScaleButton.class);
    allProductBtnView = view;
    // ButterKnife's debouncing wrapper ignores clicks that arrive before its re-enable, posted to
    // the main thread, has run, and forwards the rest to clickAllProduct.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllProduct();
      }
    });
    target.noProductText = Utils.findRequiredViewAsType(source, R.id.no_product_text, "field 'noProductText'", TextView.class);
    target.noRecommendProductText = Utils.findRequiredViewAsType(source, R.id.no_recommend_product_text, "field 'noRecommendProductText'", TextView.class);
    target.otherShopHeader = Utils.findRequiredViewAsType(source, R.id.view_other_shop_header, "field 'otherShopHeader'", OtherShopHeader.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.rlMoreOption = Utils.findRequiredViewAsType(source, R.id.rl_gengduo, "field 'rlMoreOption'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'changeFavoriteState'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ScaleButton.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFavoriteState();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recommend, "field 'btnRecommend' and method 'clickRecommend'");
    target.btnRecommend = Utils.castView(view, R.id.btn_recommend, "field 'btnRecommend'", ScaleButton.class);
    btnRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecommend();
      }
    });
    // user_info_layout has a handler but no field, so its view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "method 'clickUserLayout'");
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserLayout();
      }
    });
  }

  @Override
  public void unbind() {
    OtherShopActivity target = this.target;
    // Calling unbind twice throws, because target is nulled before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productList = null;
    target.recommendProductList = null;
    target.allProductBtn = null;
    target.noProductText = null;
    target.noRecommendProductText = null;
    target.otherShopHeader = null;
    target.scrollView = null;
    target.rlMoreOption = null;
    target.btnCollect = null;
    target.btnRecommend = null;

    // Each stored view's listener is removed, so the views stop holding the anonymous listeners
    // that refer to the activity.
    allProductBtnView.setOnClickListener(null);
    allProductBtnView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnRecommendView.setOnClickListener(null);
    btnRecommendView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
  }
}
