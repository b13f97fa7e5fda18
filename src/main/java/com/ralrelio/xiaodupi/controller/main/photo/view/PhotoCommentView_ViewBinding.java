/*
 * Binds the three comment TextViews of PhotoCommentView, failing if any id is missing or of
 * another type, and nulls them again in unbind, which throws if run a second time.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoCommentView_ViewBinding implements Unbinder {
  private PhotoCommentView target;

  public PhotoCommentView_ViewBinding(PhotoCommentView target, View source) {
    this.target = target;

    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.tvCommentOne = Utils.findRequiredViewAsType(source, R.id.tv_comment_one, "field 'tvCommentOne'", TextView.class);
    target.tvCommentTwo = Utils.findRequiredViewAsType(source, R.id.tv_comment_two, "field 'tvCommentTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoCommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.tvCommentTitle = null;
    target.tvCommentOne = null;
    target.tvCommentTwo = null;
  }
}
