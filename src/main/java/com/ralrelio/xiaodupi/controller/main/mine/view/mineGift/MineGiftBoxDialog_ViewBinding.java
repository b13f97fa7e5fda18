/*
 * Wires a MineGiftBoxDialog to its layout by looking up the title text, list and flower background
 * by id in the source view and storing them in the dialog's fields. It also routes clicks on the
 * cancel view to the dialog's cancleBackpack. The constructor sets everything up, and unbind
 * undoes it and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class MineGiftBoxDialog_ViewBinding implements Unbinder {
  private MineGiftBoxDialog target;

  /**
   * Kept here because the dialog has no field for the cancel view, and unbind still needs it to
   * remove the click listener.
   */
  private View cancelBackpackView;

  public MineGiftBoxDialog_ViewBinding(MineGiftBoxDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.backpack_title, "field 'titleText'", XDPTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_refresh, "field 'listView'", ListView.class);
    target.dialogFlowerBg = Utils.findRequiredViewAsType(source, R.id.dialog_flower_bg, "field 'dialogFlowerBg'", ImageView.class);
    // Only the click handler needs this view, so it is found without a type cast.
    view = Utils.findRequiredView(source, R.id.cancel_backpack, "method 'cancleBackpack'");
    cancelBackpackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleBackpack();
      }
    });
  }

  @Override
  public void unbind() {
    MineGiftBoxDialog target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.listView = null;
    target.dialogFlowerBg = null;

    cancelBackpackView.setOnClickListener(null);
    cancelBackpackView = null;
  }
}
