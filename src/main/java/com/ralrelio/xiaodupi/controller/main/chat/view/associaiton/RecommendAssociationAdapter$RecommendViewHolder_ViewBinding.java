/*
 * Binds the four views of one recommendation card (background image, avatar, name text and convene
 * text) into the fields of RecommendAssociationAdapter's nested RecommendViewHolder, and unbind
 * clears them again. unbind may be called only once; the second call throws because the target
 * reference is already null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class RecommendAssociationAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommendAssociationAdapter.RecommendViewHolder target;

  @UiThread
  public RecommendAssociationAdapter$RecommendViewHolder_ViewBinding(
      RecommendAssociationAdapter.RecommendViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing under source or the view found has a different type,
    // so every card layout must carry all four IDs.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ravUserHead = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
    target.tvAssociationName = Utils.findRequiredViewAsType(source, R.id.tv_association_name, "field 'tvAssociationName'", TextView.class);
    target.tvConveneInfo = Utils.findRequiredViewAsType(source, R.id.tv_convene_info, "field 'tvConveneInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAssociationAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ravUserHead = null;
    target.tvAssociationName = null;
    target.tvConveneInfo = null;
  }
}
