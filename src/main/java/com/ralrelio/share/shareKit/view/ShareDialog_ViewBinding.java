/*
 * Connects ShareDialog's view fields and its close handler to the views of the dialog layout, and
 * undoes both on unbind. ButterKnife.bind(this, view) in onCreateView creates it.
 */
package com.ralrelio.share.shareKit.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Kept so unbind can detach the click listener it set; bgView is kept for the same reason.
   */
  private View closeBtnView;

  private View bgView;

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.share_btn_view, "field 'gridView'", GridView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    // The close button and the background view share the closeClicked handler.
    // DebouncingOnClickListener drops a click that arrives while another is still being handled,
    // so a quick double tap runs closeClicked once.
    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'closeClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ScaleButton.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_view, "method 'closeClicked'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.bgImg = null;
    target.contentView = null;
    target.rlBg = null;
    target.closeBtn = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    bgView.setOnClickListener(null);
    bgView = null;
  }
}
