/*
 * Fills the five public fields of PhotoCommentTopView from its layout, failing on any missing or
 * mistyped id, and nulls them in unbind; no click listeners are set here.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoCommentTopView_ViewBinding implements Unbinder {
  private PhotoCommentTopView target;

  public PhotoCommentTopView_ViewBinding(PhotoCommentTopView target, View source) {
    this.target = target;

    // The quoted strings only name the field in a lookup failure.
    target.commentTabBtn = Utils.findRequiredViewAsType(source, R.id.comment_tab_btn, "field 'commentTabBtn'", RelativeLayout.class);
    target.voteTabBtn = Utils.findRequiredViewAsType(source, R.id.vote_tab_btn, "field 'voteTabBtn'", RelativeLayout.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    target.voteCount = Utils.findRequiredViewAsType(source, R.id.vote_count, "field 'voteCount'", TextView.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoCommentTopView target = this.target;
    // unbind can run once; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's public fields are null, so callers must not touch them.
    target.commentTabBtn = null;
    target.voteTabBtn = null;
    target.commentCount = null;
    target.voteCount = null;
    target.commentLl = null;
  }
}
