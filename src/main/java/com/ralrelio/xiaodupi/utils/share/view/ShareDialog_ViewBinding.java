/*
 * Connects ShareDialog's fields to the views in source and sends clicks on the close button and on
 * the empty area to closeClicked. unbind clears the fields and removes both click listeners.
 */
package com.ralrelio.xiaodupi.utils.share.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View closeView;
  private View closeAreaView;

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    // The close view serves both as the closeBtn field and as a click source, so it is looked up
    // once and then cast to ScaleButton.
    closeView = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'closeClicked'");
    target.closeBtn = Utils.castView(closeView, R.id.close_btn, "field 'closeBtn'", ScaleButton.class);
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so fast taps do not call
    // closeClicked more than once.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked();
      }
    });
    closeAreaView = Utils.findRequiredView(source, R.id.rl_empty, "method 'closeClicked'");
    closeAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.bgImg = null;
    target.contentView = null;
    target.rlBg = null;
    target.closeBtn = null;

    // Removing the listeners releases the anonymous classes that hold the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    closeAreaView.setOnClickListener(null);
    closeAreaView = null;
  }
}
