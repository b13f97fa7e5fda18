/*
 * Binds the grid RecyclerView and the header RoundedImageView of a GetGiftListView by id, throwing
 * through Utils if either is missing or has the wrong type, and nulls both on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;

public class GetGiftListView_ViewBinding implements Unbinder {
  private GetGiftListView target;

  public GetGiftListView_ViewBinding(GetGiftListView target, View source) {
    this.target = target;

    target.getGiftRV = Utils.findRequiredViewAsType(source, R.id.rv_get_gift, "field 'getGiftRV'", RecyclerView.class);
    target.giftDetailIV = Utils.findRequiredViewAsType(source, R.id.riv_gift_detail, "field 'giftDetailIV'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    GetGiftListView target = this.target;
    // The first unbind clears target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getGiftRV = null;
    target.giftDetailIV = null;
  }
}
