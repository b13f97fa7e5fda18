/*
 * Butter Knife binding for a recommended-friend card item: the constructor finds each required
 * child view under the given root, checks its type and stores it into the item's fields. It also
 * attaches debounced click handlers: the whole card calls clickUserHead and the voice-sign icon
 * calls clickVoiceSign. unbind reverses all of this and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class CardRecommendFriendItemView_ViewBinding
  implements Unbinder
{
  /**
   * Bound item; unbind sets it to null, and a null value is how a second unbind is detected.
   */
  private CardRecommendFriendItemView target;
  /**
   * Kept apart from the item's fields because unbind nulls those fields first but still needs
   * these views to remove their click listeners.
   */
  private View totalViewClick;
  private View voiceSignClickView;
  
  public CardRecommendFriendItemView_ViewBinding(CardRecommendFriendItemView paramCardRecommendFriendItemView, View paramView)
  {
    target = paramCardRecommendFriendItemView;
    // findRequiredView throws if the id is absent; the description text only feeds that error
    // message.
    View totalView = Utils.findRequiredView(paramView, R.id.total_view, "field 'totalView' and method 'clickUserHead'");
    // castView throws if the found view is not a RelativeLayout, so a layout change that alters
    // the view's class fails here at bind time.
    paramCardRecommendFriendItemView.totalView = Utils.castView(totalView, R.id.total_view, "field 'totalView'", RelativeLayout.class);
    totalViewClick = totalView;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // clickUserHead once.
    totalView.setOnClickListener(new DebouncingOnClickListener()
    {
      public final void doClick(View paramAnonymousView)
      {
        paramCardRecommendFriendItemView.clickUserHead();
      }
    });
    paramCardRecommendFriendItemView.topView = Utils.findRequiredViewAsType(paramView, R.id.top_view, "field 'topView'", RelativeLayout.class);
    paramCardRecommendFriendItemView.userHeadIV = Utils.findRequiredViewAsType(paramView, R.id.user_head_iv, "field 'userHeadIV'", ImageView.class);
    paramCardRecommendFriendItemView.tvUserName = Utils.findRequiredViewAsType(paramView, R.id.nick_name_tv, "field 'tvUserName'", VipNameView.class);
    paramCardRecommendFriendItemView.constellationIV = Utils.findRequiredViewAsType(paramView, R.id.iv_constellation, "field 'constellationIV'", ImageView.class);
    paramCardRecommendFriendItemView.tvUserSignature = Utils.findRequiredViewAsType(paramView, R.id.tv_signature, "field 'tvUserSignature'", XDPTextView.class);
    View voiceSignView = Utils.findRequiredView(paramView, R.id.iv_voice_sign, "field 'ivVoiceSign' and method 'clickVoiceSign'");
    paramCardRecommendFriendItemView.ivVoiceSign = Utils.castView(voiceSignView, R.id.iv_voice_sign, "field 'ivVoiceSign'", ImageView.class);
    voiceSignClickView = voiceSignView;
    voiceSignView.setOnClickListener(new DebouncingOnClickListener()
    {
      public final void doClick(View paramAnonymousView)
      {
        paramCardRecommendFriendItemView.clickVoiceSign();
      }
    });
    paramCardRecommendFriendItemView.tvTagName = Utils.findRequiredViewAsType(paramView, R.id.tag_tv, "field 'tvTagName'", XDPTextView.class);
    paramCardRecommendFriendItemView.photoTextTV = Utils.findRequiredViewAsType(paramView, R.id.photo_text_tv, "field 'photoTextTV'", XDPTextView.class);
    paramCardRecommendFriendItemView.photoImageIV = Utils.findRequiredViewAsType(paramView, R.id.photo_image_iv, "field 'photoImageIV'", ImageView.class);
    paramCardRecommendFriendItemView.changeOneView = Utils.findRequiredViewAsType(paramView, R.id.change_one_view, "field 'changeOneView'", RelativeLayout.class);
    paramCardRecommendFriendItemView.addFriendView = Utils.findRequiredViewAsType(paramView, R.id.add_friend_view, "field 'addFriendView'", RelativeLayout.class);
  }
  
  public void unbind()
  {
    CardRecommendFriendItemView localCardRecommendFriendItemView = target;
    // A second unbind throws rather than failing on the already nulled click views below.
    if (localCardRecommendFriendItemView == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    localCardRecommendFriendItemView.totalView = null;
    localCardRecommendFriendItemView.topView = null;
    localCardRecommendFriendItemView.userHeadIV = null;
    localCardRecommendFriendItemView.tvUserName = null;
    localCardRecommendFriendItemView.constellationIV = null;
    localCardRecommendFriendItemView.tvUserSignature = null;
    localCardRecommendFriendItemView.ivVoiceSign = null;
    localCardRecommendFriendItemView.tvTagName = null;
    localCardRecommendFriendItemView.photoTextTV = null;
    localCardRecommendFriendItemView.photoImageIV = null;
    localCardRecommendFriendItemView.changeOneView = null;
    localCardRecommendFriendItemView.addFriendView = null;
    // Removing the listener drops the anonymous class's reference to the item, so the view no
    // longer keeps it alive.
    totalViewClick.setOnClickListener(null);
    totalViewClick = null;
    voiceSignClickView.setOnClickListener(null);
    voiceSignClickView = null;
  }
}
