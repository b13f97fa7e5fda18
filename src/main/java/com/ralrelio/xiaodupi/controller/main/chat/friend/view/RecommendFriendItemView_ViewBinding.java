/*
 * Binds a RecommendFriendItemView to the eleven views of its layout, assigning each to the
 * matching field of the target. Two of these views also take clicks: the card root calls
 * clickUserHead and the voice icon calls clickVoiceSign, each through a debouncing listener.
 * unbind clears all eleven fields, removes both listeners through the views it kept, and rejects a
 * second call with IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.DPButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class RecommendFriendItemView_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as cleared.
   */
  private RecommendFriendItemView target;

  /**
   * Kept so the root's listener can still be removed after target.totalView has been nulled.
   */
  private View viewTotal;

  /**
   * Kept for the same reason, for the voice icon's listener.
   */
  private View viewVoiceSign;

  public RecommendFriendItemView_ViewBinding(final RecommendFriendItemView target, View source) {
    this.target = target;

    View view;
    // Looked up once and then cast, because this view is both a field and a click source. A
    // missing id fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.total_view, "field 'totalView' and method 'clickUserHead'");
    target.totalView = Utils.castView(view, R.id.total_view, "field 'totalView'", RelativeLayout.class);
    viewTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUserHead();
      }
    });
    // These views are found and type-checked in one call each, and they have no listeners.
    target.itemSpace = Utils.findRequiredViewAsType(source, R.id.item_space, "field 'itemSpace'", RelativeLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.userHeadIV = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIV'", RoundedAvatarView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'tvUserName'", VipNameView.class);
    target.tvUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvUserSignature'", XDPTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_sign, "field 'ivVoiceSign' and method 'clickVoiceSign'");
    target.ivVoiceSign = Utils.castView(view, R.id.iv_voice_sign, "field 'ivVoiceSign'", ImageView.class);
    viewVoiceSign = view;
    // Debouncing ignores a tap that arrives while the previous one is still being handled, so a
    // fast double tap toggles playback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVoiceSign();
      }
    });
    // The add-friend button is bound only as a field; no click handler is attached to it in this
    // binding.
    target.addFriendBtn = Utils.findRequiredViewAsType(source, R.id.add_friend_btn, "field 'addFriendBtn'", DPButton.class);
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tvTagName'", XDPTextView.class);
    target.photoTextTV = Utils.findRequiredViewAsType(source, R.id.photo_text_tv, "field 'photoTextTV'", XDPTextView.class);
    target.photoImageIV = Utils.findRequiredViewAsType(source, R.id.photo_image_iv, "field 'photoImageIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecommendFriendItemView target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalView = null;
    target.itemSpace = null;
    target.topView = null;
    target.userHeadIV = null;
    target.tvUserName = null;
    target.tvUserSignature = null;
    target.ivVoiceSign = null;
    target.addFriendBtn = null;
    target.tvTagName = null;
    target.photoTextTV = null;
    target.photoImageIV = null;

    // Listeners are removed after the fields are nulled, using the view references saved in the
    // constructor.
    viewTotal.setOnClickListener(null);
    viewTotal = null;
    viewVoiceSign.setOnClickListener(null);
    viewVoiceSign = null;
  }
}
