/*
 * Fills the count, name and gift-image fields of a MineHeadItemView from its inflated view and
 * clears them in unbind, which may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import unnamed.R;

public class MineHeadItemView_ViewBinding implements Unbinder {
  private MineHeadItemView target;

  public MineHeadItemView_ViewBinding(MineHeadItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so setData can use
    // these fields without null checks.
    target.giftNumber = Utils.findRequiredViewAsType(source, R.id.gift_number, "field 'giftNumber'", XDPTextView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", XDPTextView.class);
    target.dpGiftView = Utils.findRequiredViewAsType(source, R.id.dp_gift_view, "field 'dpGiftView'", DPGiftView.class);
  }

  @Override
  public void unbind() {
    MineHeadItemView target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftNumber = null;
    target.giftName = null;
    target.dpGiftView = null;
  }
}
