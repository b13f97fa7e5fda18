/*
 * Connects PhotoTopicView's title image and recycler view fields to views found in the source
 * view, and nulls them on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoTopicView_ViewBinding implements Unbinder {
  private PhotoTopicView target;

  /**
   * Throws if either id is missing or the view has another type.
   */
  public PhotoTopicView_ViewBinding(PhotoTopicView target, View source) {
    this.target = target;

    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoTopicView target = this.target;
    // Unbind works once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImg = null;
    target.recyclerView = null;
  }
}
