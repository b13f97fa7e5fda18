/*
 * Binds PhotoCommentItemView's animation view, image view and voice button. ButterKnife.bind in
 * the CommentItemView constructor runs this binding, so the fields are ready before the subclass
 * constructor body.
 */
package com.ralrelio.xiaodupi.view.widget.comment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import pl.droidsonroids.gif.GifImageView;

import unnamed.R;

public class PhotoCommentItemView_ViewBinding implements Unbinder {
  private PhotoCommentItemView target;

  public PhotoCommentItemView_ViewBinding(PhotoCommentItemView target, View source) {
    this.target = target;

    // Each view is required, so the layout from getLayoutId must contain all three ids with these
    // types, or binding throws.
    target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'ivAnimation'", ImageView.class);
    target.contentIV = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'contentIV'", GifImageView.class);
    target.emotionPlayBtn = Utils.findRequiredViewAsType(source, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    PhotoCommentItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.ivAnimation = null;
    target.contentIV = null;
    target.emotionPlayBtn = null;
  }
}
