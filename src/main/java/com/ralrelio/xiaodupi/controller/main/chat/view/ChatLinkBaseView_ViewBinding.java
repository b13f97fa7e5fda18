/*
 * Binds ChatLinkBaseView's views by id on top of the parent binding and attaches a tap handler to
 * the content layout that calls ClickLink. The layout is kept in a field so unbind can remove that
 * listener. Unbind clears this subclass's fields before the parent's, and calling it a second time
 * throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ChatLinkBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  private ChatLinkBaseView target;

  private View contentView;

  public ChatLinkBaseView_ViewBinding(final ChatLinkBaseView target, View source) {
    super(target, source);

    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'textView'", XDPTextView.class);
    target.ivLinkImage = Utils.findRequiredViewAsType(source, R.id.link_image_content, "field 'ivLinkImage'", RoundedImageView.class);
    View view;
    // One lookup serves both the field and the click method, so the error message names both.
    view = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout' and method 'ClickLink'");
    target.contentLayout = Utils.castView(view, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    // Kept only so unbind can detach the listener from this same view.
    contentView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one burst
    // opens the link only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickLink();
      }
    });
    target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatLinkBaseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.ivLinkImage = null;
    target.contentLayout = null;
    target.groupMemberName = null;
    target.tvRole = null;

    // Detaching the listener removes its reference to the target, which would otherwise outlive
    // the unbind.
    contentView.setOnClickListener(null);
    contentView = null;

    super.unbind();
  }
}
