/*
 * Binds ten child views of the publishing header by id into its fields, including the
 * NumberSelectView, EmoticonsEditText and ScripSendItemView. unbind nulls all of them after
 * checking that the bindings have not already been cleared. The header's constructor reads
 * ivEditBg and etInput right after binding, so a missing or wrongly typed view throws here before
 * that code runs.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;

import unnamed.R;

public class ScripPublishHeaderView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind throws.
   */
  private ScripPublishHeaderView target;

  public ScripPublishHeaderView_ViewBinding(ScripPublishHeaderView target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", MagicTextView.class);
    // The lookup is typed, so the layout must hold a NumberSelectView at this id or binding
    // throws.
    target.viewNumberSelect = Utils.findRequiredViewAsType(source, R.id.view_number_select, "field 'viewNumberSelect'", NumberSelectView.class);
    target.ivEditBg = Utils.findRequiredViewAsType(source, R.id.iv_edit_bg, "field 'ivEditBg'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EmoticonsEditText.class);
    target.viewSendItem = Utils.findRequiredViewAsType(source, R.id.view_send_item, "field 'viewSendItem'", ScripSendItemView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", XDPTextView.class);
    target.ivXdp = Utils.findRequiredViewAsType(source, R.id.iv_xdp, "field 'ivXdp'", ImageView.class);
    target.ivItemTop = Utils.findRequiredViewAsType(source, R.id.iv_item_top, "field 'ivItemTop'", ImageView.class);
    target.tvCloseTip = Utils.findRequiredViewAsType(source, R.id.tv_close_tip, "field 'tvCloseTip'", XDPTextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScripPublishHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's fields are cleared; no listeners were attached here, so none need
    // removing.
    target.tvTip = null;
    target.viewNumberSelect = null;
    target.ivEditBg = null;
    target.etInput = null;
    target.viewSendItem = null;
    target.tvLimit = null;
    target.ivXdp = null;
    target.ivItemTop = null;
    target.tvCloseTip = null;
    target.ivClose = null;
  }
}
