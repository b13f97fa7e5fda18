/*
 * Assigns MineGiftItemView's count text and gift view from the source view, throwing if either is
 * missing or has another type. unbind sets both to null.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import unnamed.R;

public class MineGiftItemView_ViewBinding implements Unbinder {
  private MineGiftItemView target;

  public MineGiftItemView_ViewBinding(MineGiftItemView target, View source) {
    this.target = target;

    target.GiftCountText = Utils.findRequiredViewAsType(source, R.id.gift_count_text, "field 'GiftCountText'", TextView.class);
    // The gift view's field is typed as DPGiftView, so the layout must place that class under this
    // id.
    target.dpGiftView = Utils.findRequiredViewAsType(source, R.id.dp_gift_view, "field 'dpGiftView'", DPGiftView.class);
  }

  @Override
  public void unbind() {
    MineGiftItemView target = this.target;
    // Only one unbind is allowed: the target is cleared before the fields, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.GiftCountText = null;
    target.dpGiftView = null;
  }
}
