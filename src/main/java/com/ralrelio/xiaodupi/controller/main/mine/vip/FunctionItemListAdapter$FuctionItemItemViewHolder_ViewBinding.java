/*
 * Binds a FuctionItemItemViewHolder's five view fields to views looked up by id in the row's root
 * view, and nulls them in unbind so the holder stops referencing them. unbind works only once,
 * because a second call finds target null and throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class FunctionItemListAdapter$FuctionItemItemViewHolder_ViewBinding implements Unbinder {
  private FunctionItemListAdapter.FuctionItemItemViewHolder target;

  public FunctionItemListAdapter$FuctionItemItemViewHolder_ViewBinding(
      FunctionItemListAdapter.FuctionItemItemViewHolder target, View source) {
    this.target = target;

    // findRequiredView skips the type check used for the other fields, so viewBg may be any kind
    // of View.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
  }

  @Override
  public void unbind() {
    FunctionItemListAdapter.FuctionItemItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBg = null;
    target.ivImage = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
  }
}
