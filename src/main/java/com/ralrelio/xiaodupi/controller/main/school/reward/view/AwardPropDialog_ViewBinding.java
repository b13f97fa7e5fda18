/*
 * Connects an AwardPropDialog to its views. The constructor looks up the three required views by
 * id and stores them in the dialog's fields. It also routes clicks on rl_content to clickContent.
 * If a view is missing or has another type, construction fails. unbind undoes all of this, and it
 * can be called only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class AwardPropDialog_ViewBinding implements Unbinder {
  private AwardPropDialog target;

  private View contentView;

  public AwardPropDialog_ViewBinding(AwardPropDialog target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.summaryText = Utils.findRequiredViewAsType(source, R.id.summary_layout, "field 'summaryText'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    contentView = Utils.findRequiredView(source, R.id.rl_content, "method 'clickContent'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap cannot call
    // clickContent twice in a row.
    contentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContent();
      }
    });
  }

  @Override
  public void unbind() {
    AwardPropDialog target = this.target;
    // target is nulled right after this check, so a second unbind always reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.summaryText = null;
    target.itemImg = null;

    // Removing the listener drops the view's last reference to the dialog through the click
    // callback.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
