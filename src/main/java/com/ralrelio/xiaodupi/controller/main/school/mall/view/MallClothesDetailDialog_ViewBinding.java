/*
 * Binding for MallClothesDetailDialog. The constructor finds each child view by id in the source
 * and stores it in the dialog's fields. It also attaches click listeners that call changeClothes
 * for both arrows, bugClothes for the buy button and closeDialog for the close button. The
 * clickable views are kept here as well, so unbind can detach their listeners after clearing the
 * dialog's fields.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class MallClothesDetailDialog_ViewBinding implements Unbinder {
  private MallClothesDetailDialog target;

  /**
   * Kept only so unbind can clear their listeners, since the dialog has no field for the close
   * button.
   */
  private View showLeftView;
  private View showRightView;
  private View buyView;
  private View dismissView;

  public MallClothesDetailDialog_ViewBinding(final MallClothesDetailDialog target, View source) {
    this.target = target;

    target.clothesViewPager = Utils.findRequiredViewAsType(source, R.id.clothes_view_pager, "field 'clothesViewPager'", ViewPager.class);
    target.tvClothesName = Utils.findRequiredViewAsType(source, R.id.tv_clothes_name, "field 'tvClothesName'", TextView.class);
    View view;
    // One findRequiredView lookup followed by castView serves both the field and its click
    // handler. The description string names both for the failure message.
    view = Utils.findRequiredView(source, R.id.show_left_img, "field 'showLeftImg' and method 'changeClothes'");
    target.showLeftImg = Utils.castView(view, R.id.show_left_img, "field 'showLeftImg'", ImageView.class);
    showLeftView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession, so a rapid double tap triggers changeClothes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClothes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_right_img, "field 'showRightImg' and method 'changeClothes'");
    target.showRightImg = Utils.castView(view, R.id.show_right_img, "field 'showRightImg'", ImageView.class);
    showRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClothes(p0);
      }
    });
    target.tvClothesPrice = Utils.findRequiredViewAsType(source, R.id.tv_clothes_price, "field 'tvClothesPrice'", XDPTextView.class);
    target.tvClothesIsBougnt = Utils.findRequiredViewAsType(source, R.id.tv_clothes_is_bougnt, "field 'tvClothesIsBougnt'", XDPTextView.class);
    // The buy button passes the clicked view to bugClothes, which does not read it.
    view = Utils.findRequiredView(source, R.id.btn_buy_clothes, "field 'btnBuyClothes' and method 'bugClothes'");
    target.btnBuyClothes = Utils.castView(view, R.id.btn_buy_clothes, "field 'btnBuyClothes'", ScaleButton.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bugClothes(p0);
      }
    });
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", XDPTextView.class);
    // The close button is looked up only for its click handler, and no dialog field receives it.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'closeDialog'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  /**
   * Unbind may run only once. After clearing the dialog's fields it removes each click listener,
   * so the views no longer reference the dialog.
   */
  @Override public void unbind() {
    MallClothesDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clothesViewPager = null;
    target.tvClothesName = null;
    target.showLeftImg = null;
    target.showRightImg = null;
    target.tvClothesPrice = null;
    target.tvClothesIsBougnt = null;
    target.btnBuyClothes = null;
    target.tvOriginPrice = null;

    showLeftView.setOnClickListener(null);
    showLeftView = null;
    showRightView.setOnClickListener(null);
    showRightView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
