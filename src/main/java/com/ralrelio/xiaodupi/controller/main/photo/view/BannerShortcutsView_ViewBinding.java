/*
 * Wires a BannerShortcutsView to its inflated layout. The constructor looks up three required
 * views into the target's fields and attaches debouncing click listeners that call clickAward,
 * clickMagicTower and clickBtn, keeping each clicked view so unbind can detach it. unbind clears
 * all of this and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class BannerShortcutsView_ViewBinding implements Unbinder {
  private BannerShortcutsView target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View awardView;

  private View magicTowerView;

  private View clickBtnView;

  public BannerShortcutsView_ViewBinding(final BannerShortcutsView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or of another type; the quoted text
    // names the field in that error.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.bannerShortcutsLl = Utils.findRequiredViewAsType(source, R.id.ll_banner_shortcuts, "field 'bannerShortcutsLl'", LinearLayout.class);
    target.ivBling = Utils.findRequiredViewAsType(source, R.id.iv_bling, "field 'ivBling'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_award_banner_shortcuts, "method 'clickAward'");
    awardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAward();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_magic_tower_banner_shortcuts, "method 'clickMagicTower'");
    magicTowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMagicTower();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_click_btn, "method 'clickBtn'");
    clickBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn();
      }
    });
  }

  @Override
  public void unbind() {
    BannerShortcutsView target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.bannerShortcutsLl = null;
    target.ivBling = null;

    // Removing the listeners stops later clicks from reaching the released target.
    awardView.setOnClickListener(null);
    awardView = null;
    magicTowerView.setOnClickListener(null);
    magicTowerView = null;
    clickBtnView.setOnClickListener(null);
    clickBtnView = null;
  }
}
