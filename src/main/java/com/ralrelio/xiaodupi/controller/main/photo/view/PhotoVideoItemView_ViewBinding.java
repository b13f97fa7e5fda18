/*
 * Binds PhotoVideoItemView's fields to its inflated children by id and routes their clicks to its
 * handlers, then undoes both in unbind. The constructor looks up each required view and casts it
 * to the field's type; for views with handlers it keeps the view in a Ref field so unbind can
 * clear its listeners. Clicks go through DebouncingOnClickListener, while the long click on the
 * video is wired directly. unbind may run once, and afterwards the target's bound fields are null.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoVideo.videolist.widget.TextureVideoView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

public class PhotoVideoItemView_ViewBinding implements Unbinder {
  private PhotoVideoItemView target;

  private View videoViewRef;
  private View btnCommentRef;
  private View ivPraiseRef;
  private View viewTipRef;
  private View btnRewardRef;
  private View llEditRef;

  public PhotoVideoItemView_ViewBinding(final PhotoVideoItemView target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the layout lacks this id, ButterKnife fails here with a message built
    // from this text naming the field and handlers.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'videoView', method 'clickVideoView', and method 'longClickVideoView'");
    target.videoView = Utils.castView(view, R.id.video_view, "field 'videoView'", TextureVideoView.class);
    videoViewRef = view;
    // Debounced, so a second click that arrives too soon after the first is dropped instead of
    // opening a second dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoView();
      }
    });
    // The long click is not debounced; its result comes from longClickVideoView, which decides
    // whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickVideoView();
      }
    });
    // Views without handlers are found and cast in one call and need no Ref field.
    target.ivTumb = Utils.findRequiredViewAsType(source, R.id.iv_tumb, "field 'ivTumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'clickBtnComment'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", ScaleButton.class);
    btnCommentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnComment();
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", XDPTextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", XDPTextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", XDPTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'clickLike'");
    target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    ivPraiseRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", XDPTextView.class);
    view = Utils.findRequiredView(source, R.id.view_tip, "field 'viewTip' and method 'clickBtnShowReward'");
    target.viewTip = Utils.castView(view, R.id.view_tip, "field 'viewTip'", PhotoVideoTipView.class);
    viewTipRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnShowReward();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reward, "field 'btnReward' and method 'clickTip'");
    target.btnReward = Utils.castView(view, R.id.btn_reward, "field 'btnReward'", ScaleButton.class);
    btnRewardRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTip();
      }
    });
    // ll_edit has a handler but no field, so only its Ref is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'clickEdit'");
    llEditRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoVideoItemView target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, then detaches each listener so the views no longer call into the
    // item view.
    target.videoView = null;
    target.ivTumb = null;
    target.btnComment = null;
    target.tvCommentNum = null;
    target.tvIntroduce = null;
    target.tvGold = null;
    target.ivPraise = null;
    target.tvPraiseNum = null;
    target.viewTip = null;
    target.rootView = null;
    target.rlRight = null;
    target.btnReward = null;

    videoViewRef.setOnClickListener(null);
    videoViewRef.setOnLongClickListener(null);
    videoViewRef = null;
    btnCommentRef.setOnClickListener(null);
    btnCommentRef = null;
    ivPraiseRef.setOnClickListener(null);
    ivPraiseRef = null;
    viewTipRef.setOnClickListener(null);
    viewTipRef = null;
    btnRewardRef.setOnClickListener(null);
    btnRewardRef = null;
    llEditRef.setOnClickListener(null);
    llEditRef = null;
  }
}
