/*
 * Connects a PhotoTipItemView to its inflated layout. The constructor looks up the head image, the
 * gold background and the gold text by id, casts each to its field type and stores it on the
 * target. Clicks on the head image are routed through a debounced listener to clickHead. unbind
 * undoes all of this.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoTipItemView_ViewBinding implements Unbinder {
  private PhotoTipItemView target;

  private View headView;

  public PhotoTipItemView_ViewBinding(PhotoTipItemView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'clickHead'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // Kept so unbind can detach the click listener after the target's fields have been cleared.
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHead();
      }
    });
    target.ivGoldBg = Utils.findRequiredViewAsType(source, R.id.iv_gold_bg, "field 'ivGoldBg'", ImageView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoTipItemView target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivGoldBg = null;
    target.tvGold = null;

    headView.setOnClickListener(null);
    headView = null;
  }
}
