/*
 * Binds ChatImageBaseView's six required views by id on top of the parent binding, and nulls them
 * on unbind. A missing view or a wrong type fails at construction, and the error names the field.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ChatImageBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  private ChatImageBaseView target;

  public ChatImageBaseView_ViewBinding(ChatImageBaseView target, View source) {
    // The parent binding runs first, so the base fields are bound before this subclass's fields.
    super(target, source);

    this.target = target;

    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_content_layout, "field 'imageLayout'", RelativeLayout.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.upload_pregress_text, "field 'progressText'", TextView.class);
    target.imageContent = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'imageContent'", ImageView.class);
    target.overdueImg = Utils.findRequiredViewAsType(source, R.id.overdue_img, "field 'overdueImg'", ImageView.class);
    target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatImageBaseView target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLayout = null;
    target.progressText = null;
    target.imageContent = null;
    target.overdueImg = null;
    target.groupMemberName = null;
    target.tvRole = null;

    // The parent unbind runs last, the reverse of the construction order.
    super.unbind();
  }
}
