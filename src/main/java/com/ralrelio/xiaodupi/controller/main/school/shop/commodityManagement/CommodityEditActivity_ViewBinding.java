/*
 * ButterKnife binding for CommodityEditActivity. Its constructor first lets the base binding wire
 * the shared views, then finds the delete and save buttons, stores them in the activity's fields,
 * and attaches debounced click listeners that call toDeleteCommodity and addCommodity. unbind
 * undoes this in reverse and then hands off to the base unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class CommodityEditActivity_ViewBinding extends BaseCommodityEditActivity_ViewBinding {
  private CommodityEditActivity target;

  /**
   * The found views are kept here so unbind can detach their listeners after the activity's fields
   * have been cleared.
   */
  private View deleteBtnView;
  private View saveBtnView;

  public CommodityEditActivity_ViewBinding(final CommodityEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id; the string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.sb_delete_commodity, "field 'deleteBtn' and method 'toDeleteCommodity'");
    target.deleteBtn = Utils.castView(view, R.id.sb_delete_commodity, "field 'deleteBtn'", ScaleButton.class);
    deleteBtnView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDeleteCommodity();
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_save_commodity, "field 'saveBtn' and method 'addCommodity'");
    target.saveBtn = Utils.castView(view, R.id.sb_save_commodity, "field 'saveBtn'", ScaleButton.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCommodity();
      }
    });
  }

  @Override
  public void unbind() {
    CommodityEditActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteBtn = null;
    target.saveBtn = null;

    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    // The base bindings are cleared last, after this subclass has released its own views.
    super.unbind();
  }
}
