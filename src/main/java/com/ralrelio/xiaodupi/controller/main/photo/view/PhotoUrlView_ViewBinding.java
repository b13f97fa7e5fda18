/*
 * Binds PhotoUrlView's six view fields and wires clicks on btn_more and rl_content to skipMore and
 * skipUrl. It also keeps those two views so unbind can remove the listeners.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoUrlView_ViewBinding implements Unbinder {
  private PhotoUrlView target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View btnMoreView;

  private View rlContentView;

  public PhotoUrlView_ViewBinding(final PhotoUrlView target, View source) {
    this.target = target;

    View view;
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // One lookup serves both the field and the click listener. castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'skipMore'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
    btnMoreView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach skipMore.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'skipUrl'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    rlContentView = view;
    // Same pattern for rl_content, routed to skipUrl.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipUrl();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoUrlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImg = null;
    target.tvTitle = null;
    target.contentImg = null;
    target.ivBg = null;
    target.btnMore = null;
    target.rlContent = null;

    // Removing the listeners stops the views from calling into the unbound target.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    rlContentView.setOnClickListener(null);
    rlContentView = null;
  }
}
