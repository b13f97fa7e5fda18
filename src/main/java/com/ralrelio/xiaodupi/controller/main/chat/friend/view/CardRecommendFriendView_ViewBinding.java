/*
 * Butter Knife binding for the card-stack view: it stores the root layout, the recycler, the
 * add-friend button and the button group into the view's fields. It also wires debounced clicks to
 * addFriend and changeOneFriend. unbind clears the fields and both listeners, and a second call
 * throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class CardRecommendFriendView_ViewBinding
  implements Unbinder
{
  private CardRecommendFriendView target;
  /**
   * Click views are kept here so unbind can remove their listeners after the target's fields are
   * nulled.
   */
  private View addFriendClickView;
  private View changeOneClickView;
  
  public CardRecommendFriendView_ViewBinding(CardRecommendFriendView paramCardRecommendFriendView, View paramView)
  {
    target = paramCardRecommendFriendView;
    paramCardRecommendFriendView.rootLayout = Utils.findRequiredViewAsType(paramView, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    paramCardRecommendFriendView.recyclerView = Utils.findRequiredViewAsType(paramView, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View addFriendView = Utils.findRequiredView(paramView, R.id.add_friend_btn, "field 'addFriendBtn' and method 'addFriend'");
    paramCardRecommendFriendView.addFriendBtn = Utils.castView(addFriendView, R.id.add_friend_btn, "field 'addFriendBtn'", ScaleButton.class);
    addFriendClickView = addFriendView;
    addFriendView.setOnClickListener(new DebouncingOnClickListener()
    {
      public final void doClick(View paramAnonymousView)
      {
        paramCardRecommendFriendView.addFriend();
      }
    });
    paramCardRecommendFriendView.prlBtnGroup = Utils.findRequiredViewAsType(paramView, R.id.prl_btn_group, "field 'prlBtnGroup'", PercentRelativeLayout.class);
    // Reuses the root parameter; this is the last lookup, so losing the root reference is
    // harmless. The change-one button gets a listener only, with no field in the view.
    paramView = Utils.findRequiredView(paramView, R.id.change_one_btn, "method 'changeOneFriend'");
    changeOneClickView = paramView;
    paramView.setOnClickListener(new DebouncingOnClickListener()
    {
      public final void doClick(View paramAnonymousView)
      {
        paramCardRecommendFriendView.changeOneFriend();
      }
    });
  }
  
  public void unbind()
  {
    CardRecommendFriendView localCardRecommendFriendView = target;
    if (localCardRecommendFriendView == null) {
      // A null target means unbind already ran, so a repeat call fails rather than touching the
      // nulled views.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    localCardRecommendFriendView.rootLayout = null;
    localCardRecommendFriendView.recyclerView = null;
    localCardRecommendFriendView.addFriendBtn = null;
    localCardRecommendFriendView.prlBtnGroup = null;
    addFriendClickView.setOnClickListener(null);
    addFriendClickView = null;
    changeOneClickView.setOnClickListener(null);
    changeOneClickView = null;
  }
}
