/*
 * ButterKnife view binding for the commodity edit screen. The constructor looks up every annotated
 * view in source by id, writes it into the activity's fields, and wires the three clear icons to
 * the activity's clear methods. It keeps its own references to those icons so that unbind can
 * detach their listeners, and unbind then nulls every field the constructor set. Unbinding works
 * once: the target reference is cleared, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class BaseCommodityEditActivity_ViewBinding implements Unbinder {
  private BaseCommodityEditActivity target;

  /**
   * The clear icons are held only so that unbind can remove their click listeners.
   */
  private View nameClearView;

  private View numberClearView;

  private View priceClearView;

  public BaseCommodityEditActivity_ViewBinding(final BaseCommodityEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at binding time if the id is absent from source or the view has
    // another type. The quoted text names the field in that error.
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
    target.nameRemindTv = Utils.findRequiredViewAsType(source, R.id.tv_commodity_remind_product_name, "field 'nameRemindTv'", TextView.class);
    target.numberRemindTv = Utils.findRequiredViewAsType(source, R.id.tv_commodity_remind_product_number, "field 'numberRemindTv'", TextView.class);
    target.priceRemindTv = Utils.findRequiredViewAsType(source, R.id.tv_commodity_remind_product_price, "field 'priceRemindTv'", TextView.class);
    target.nameEdtTxt = Utils.findRequiredViewAsType(source, R.id.et_commodity_name, "field 'nameEdtTxt'", EditText.class);
    target.numberEdtTxt = Utils.findRequiredViewAsType(source, R.id.et_commodity_number, "field 'numberEdtTxt'", EditText.class);
    target.priceEdtTxt = Utils.findRequiredViewAsType(source, R.id.et_commodity_price, "field 'priceEdtTxt'", EditText.class);
    // A view that is both a field and a click target is found as a plain View first, then cast for
    // the field. This way the same instance also receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_commodity_name, "field 'nameClearImg' and method 'clearCommodityName'");
    target.nameClearImg = Utils.castView(view, R.id.iv_clear_commodity_name, "field 'nameClearImg'", ImageView.class);
    nameClearView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps call the clear method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearCommodityName();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_commodity_number, "field 'numberClearImg' and method 'clearCommodityNumber'");
    target.numberClearImg = Utils.castView(view, R.id.iv_clear_commodity_number, "field 'numberClearImg'", ImageView.class);
    numberClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearCommodityNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_commodity_price, "field 'priceClearImg' and method 'clearCommodityPrice'");
    target.priceClearImg = Utils.castView(view, R.id.iv_clear_commodity_price, "field 'priceClearImg'", ImageView.class);
    priceClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearCommodityPrice();
      }
    });
    target.editNoticeImg = Utils.findRequiredViewAsType(source, R.id.iv_commodity_edit_notice, "field 'editNoticeImg'", ImageView.class);
    target.photosRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_commodity_add_photos, "field 'photosRecyclerView'", RecyclerView.class);
    target.photosBacImg = Utils.findRequiredViewAsType(source, R.id.iv_photos_bac, "field 'photosBacImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseCommodityEditActivity target = this.target;
    // The target field doubles as the bound marker: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImg = null;
    target.nameRemindTv = null;
    target.numberRemindTv = null;
    target.priceRemindTv = null;
    target.nameEdtTxt = null;
    target.numberEdtTxt = null;
    target.priceEdtTxt = null;
    target.nameClearImg = null;
    target.numberClearImg = null;
    target.priceClearImg = null;
    target.editNoticeImg = null;
    target.photosRecyclerView = null;
    target.photosBacImg = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer keep the activity reachable.
    nameClearView.setOnClickListener(null);
    nameClearView = null;
    numberClearView.setOnClickListener(null);
    numberClearView = null;
    priceClearView.setOnClickListener(null);
    priceClearView = null;
  }
}
