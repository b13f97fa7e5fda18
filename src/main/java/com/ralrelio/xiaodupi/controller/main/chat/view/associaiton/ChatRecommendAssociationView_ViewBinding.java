/*
 * Binds ChatRecommendAssociationView's RecyclerView field to the view with ID
 * rv_recommend_association under source, and unbind clears that field. unbind may run once: it
 * nulls its target reference first and throws on a second call.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ChatRecommendAssociationView_ViewBinding implements Unbinder {
  private ChatRecommendAssociationView target;

  @UiThread
  public ChatRecommendAssociationView_ViewBinding(ChatRecommendAssociationView target,
      View source) {
    this.target = target;

    // Throws if the ID is absent or the view found is not a RecyclerView.
    target.rvRecommendAssociation = Utils.findRequiredViewAsType(source, R.id.rv_recommend_association, "field 'rvRecommendAssociation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecommendAssociationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommendAssociation = null;
  }
}
