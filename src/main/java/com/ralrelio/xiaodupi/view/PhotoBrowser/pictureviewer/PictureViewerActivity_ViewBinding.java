/*
 * Attaches PictureViewerActivity's views (pager, top and bottom bars, counters, like, comment and
 * tip controls) from a source view tree and routes six clickable views to the activity's handlers
 * through debounced listeners. The constructor resolves each id in turn, failing at once on a
 * missing id or wrong type. Views that only need a field are stored on the activity. Views with a
 * handler are also kept in this class's own fields, and three of them (left button, like row,
 * comment row) are kept only here. unbind reverses both steps and may run once.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserViewPager;

import unnamed.R;

public class PictureViewerActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the "still bound" flag: unbind nulls it first and refuses to run again afterwards.
   */
  private PictureViewerActivity target;

  /**
   * This field and the next five hold each view that got a click listener, so unbind can remove
   * the listener even where the activity has no field for that view.
   */
  private View rightBtnView;

  private View ivTipView;

  private View rlTipCountView;

  private View leftBtnView;

  private View rlLikeView;

  private View rlCommentView;

  public PictureViewerActivity_ViewBinding(final PictureViewerActivity target, View source) {
    this.target = target;

    View view;
    // Views with no handler go through findRequiredViewAsType, which looks up and casts in one
    // call; clickable views below are looked up first so the same View can also be stored for
    // unbind.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", ScaleButton.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PhotoBrowserViewPager.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onRightBtnClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ScaleButton.class);
    rightBtnView = view;
    // Debounced, so several quick taps on the right button call onRightBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightBtnClick();
      }
    });
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llControlPanel = Utils.findRequiredViewAsType(source, R.id.ll_control_panel, "field 'llControlPanel'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'ivTip' and method 'onIvTipClick'");
    target.ivTip = Utils.castView(view, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    ivTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvTipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tip_count, "field 'rlTipCount' and method 'onRlTipCountClick'");
    target.rlTipCount = Utils.castView(view, R.id.rl_tip_count, "field 'rlTipCount'", RelativeLayout.class);
    rlTipCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlTipCountClick();
      }
    });
    target.tvTipCount = Utils.findRequiredViewAsType(source, R.id.tv_tip_count, "field 'tvTipCount'", TextView.class);
    // Only the handler is bound here: the activity gets no field for this view, so leftBtnView is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'onLeftBtnClick'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftBtnClick();
      }
    });
    // The like row is bound the same way as the left button: handler only, no activity field,
    // while ivLike and tvLikeCount inside it were bound as plain fields above.
    view = Utils.findRequiredView(source, R.id.rl_like, "method 'onRlLikeClick'");
    rlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlLikeClick();
      }
    });
    // The comment row gets a handler only, like the like row; its count label tvCommentCount was
    // bound above.
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onRlCommentClick'");
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlCommentClick();
      }
    });
  }

  @Override
  public void unbind() {
    PictureViewerActivity target = this.target;
    // Throws on a repeat call, so the order of teardown steps below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the sixteen fields assigned in the constructor are nulled, leaving the activity's other
    // state untouched.
    target.btnSave = null;
    target.root = null;
    target.viewPager = null;
    target.rlTop = null;
    target.rightBtn = null;
    target.tvPosition = null;
    target.tvDate = null;
    target.rlBottom = null;
    target.tvContent = null;
    target.llControlPanel = null;
    target.ivLike = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.ivTip = null;
    target.rlTipCount = null;
    target.tvTipCount = null;

    // Each listener is cleared before its view reference is dropped, removing the anonymous
    // class's link back to the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivTipView.setOnClickListener(null);
    ivTipView = null;
    rlTipCountView.setOnClickListener(null);
    rlTipCountView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
  }
}
