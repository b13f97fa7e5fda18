/*
 * Butter Knife view binding for AssociationMentionMemberActivity. The constructor finds each view
 * by id under source and writes it into the activity's package-visible fields, and unbind clears
 * them again. findRequiredViewAsType throws if a view is missing or has the wrong type, so the
 * layout must contain all five ids.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class AssociationMentionMemberActivity_ViewBinding implements Unbinder {
  private AssociationMentionMemberActivity target;

  public AssociationMentionMemberActivity_ViewBinding(AssociationMentionMemberActivity target,
      View source) {
    this.target = target;

    target.titleIV = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIV'", ImageView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchET'", EditText.class);
    target.searchMarkLL = Utils.findRequiredViewAsType(source, R.id.ll_search_mark, "field 'searchMarkLL'", LinearLayout.class);
    target.friendListRV = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'friendListRV'", RecyclerView.class);
    target.noSearchDataTV = Utils.findRequiredViewAsType(source, R.id.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
  }

  @Override
  public void unbind() {
    AssociationMentionMemberActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIV = null;
    target.searchET = null;
    target.searchMarkLL = null;
    target.friendListRV = null;
    target.noSearchDataTV = null;
  }
}
