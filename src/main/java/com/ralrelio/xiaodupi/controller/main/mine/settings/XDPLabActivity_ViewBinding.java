/*
 * Connects an XDPLabActivity to its layout. The title image and two XDPLabItemView rows are looked
 * up under source and stored in the activity. The two rows and a switch button forward clicks to
 * clickNew, clickOld and clickSwitch. Each clickable view is also kept here so unbind can detach
 * its listener. Unbind then nulls the activity fields and the stored views, and a second call
 * throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.XDPLabItemView;

public class XDPLabActivity_ViewBinding implements Unbinder {
  private XDPLabActivity target;

  private View viewSwitch;

  private View viewItemNew;

  private View viewItemOld;

  public XDPLabActivity_ViewBinding(final XDPLabActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_item_xdplab_new, "field 'ItemNew' and method 'clickNew'");
    // castView checks that the found view is an XDPLabItemView before the activity field receives
    // it.
    target.ItemNew = Utils.castView(view, R.id.view_item_xdplab_new, "field 'ItemNew'", XDPLabItemView.class);
    viewItemNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_item_xdplab_old, "field 'ItemOld' and method 'clickOld'");
    target.ItemOld = Utils.castView(view, R.id.view_item_xdplab_old, "field 'ItemOld'", XDPLabItemView.class);
    viewItemOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOld();
      }
    });
    // The switch button is only a click target; the activity gets no field for it, but this
    // binding keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.btn_switch_xdplab, "method 'clickSwitch'");
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSwitch();
      }
    });
  }

  @Override
  public void unbind() {
    XDPLabActivity target = this.target;
    // target is nulled right after this check, so any later unbind fails here instead of touching
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ItemNew = null;
    target.ItemOld = null;

    viewItemNew.setOnClickListener(null);
    viewItemNew = null;
    viewItemOld.setOnClickListener(null);
    viewItemOld = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
  }
}
