/*
 * Wires a ChatListHeaderView to its inflated layout. The constructor looks up each view by
 * resource ID, stores the header's widgets in the target's fields, and attaches debounced click
 * listeners that forward to the target's click methods. Views that carry a click handler are also
 * kept in this binding's own fields, so that unbind can detach their listeners later. unbind may
 * be called once after construction: it clears the target's fields and the listeners, and a second
 * call throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatWeatherView;

import unnamed.R;

public class ChatListHeaderView_ViewBinding implements Unbinder {
  private ChatListHeaderView target;

  /**
   * These views receive click listeners and are held here only so unbind can set their listeners
   * back to null. viewChatWeatherView is the same view object as target.chatWeatherView.
   */
  private View viewChatWeatherView;

  private View viewFriendList;

  private View viewSocial;

  private View viewBtnTest1;

  private View viewBtnTest2;

  private View viewBtnTest3;

  private View viewBtnTest4;

  private View viewBtnTest5;

  @UiThread
  public ChatListHeaderView_ViewBinding(final ChatListHeaderView target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws an exception naming the quoted field or method when the ID
    // is absent under source, so binding stops at the first missing view.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    // The weather view is both a field and a click target. It is found once as a plain View, cast
    // to ChatWeatherView for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.chat_weather_view, "field 'chatWeatherView' and method 'clickWeatherView'");
    target.chatWeatherView = Utils.castView(view, R.id.chat_weather_view, "field 'chatWeatherView'", ChatWeatherView.class);
    viewChatWeatherView = view;
    // The anonymous listener captures target, which is why unbind removes it; otherwise the view
    // would keep the header reachable through its listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWeatherView();
      }
    });
    target.tvChatTabStatus = Utils.findRequiredViewAsType(source, R.id.tv_chat_tab_status, "field 'tvChatTabStatus'", XDPTextView.class);
    target.assGroupOne = Utils.findRequiredViewAsType(source, R.id.ass_group_one, "field 'assGroupOne'", ChatListHeaderAssociationView.class);
    target.assGroupTwo = Utils.findRequiredViewAsType(source, R.id.ass_group_two, "field 'assGroupTwo'", ChatListHeaderAssociationView.class);
    target.assGroupThree = Utils.findRequiredViewAsType(source, R.id.ass_group_three, "field 'assGroupThree'", ChatListHeaderAssociationView.class);
    target.assGroupFour = Utils.findRequiredViewAsType(source, R.id.ass_group_four, "field 'assGroupFour'", ChatListHeaderAssociationView.class);
    target.assGroupFive = Utils.findRequiredViewAsType(source, R.id.ass_group_five, "field 'assGroupFive'", ChatListHeaderAssociationView.class);
    target.viewRecommendAssociation = Utils.findRequiredViewAsType(source, R.id.view_recommend_association, "field 'viewRecommendAssociation'", ChatRecommendAssociationView.class);
    // The friend list, social and five test buttons are only click targets; no field on target
    // receives them.
    view = Utils.findRequiredView(source, R.id.view_friend_list, "method 'clickFriendList'");
    viewFriendList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFriendList();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_social, "method 'clickSocial'");
    viewSocial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSocial();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test1, "method 'clickTest1'");
    viewBtnTest1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTest1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test2, "method 'clickTest2'");
    viewBtnTest2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTest2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test3, "method 'clickTest3'");
    viewBtnTest3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTest3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test4, "method 'clickTest4'");
    viewBtnTest4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTest4();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test5, "method 'clickTest5'");
    viewBtnTest5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTest5();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListHeaderView target = this.target;
    // Guards against a second unbind. target is nulled before any cleanup, so a repeated call
    // finds null and throws instead of dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.chatWeatherView = null;
    target.tvChatTabStatus = null;
    target.assGroupOne = null;
    target.assGroupTwo = null;
    target.assGroupThree = null;
    target.assGroupFour = null;
    target.assGroupFive = null;
    target.viewRecommendAssociation = null;

    // Listeners are removed before the references are dropped, because each listener holds target
    // and the views may outlive this binding.
    viewChatWeatherView.setOnClickListener(null);
    viewChatWeatherView = null;
    viewFriendList.setOnClickListener(null);
    viewFriendList = null;
    viewSocial.setOnClickListener(null);
    viewSocial = null;
    viewBtnTest1.setOnClickListener(null);
    viewBtnTest1 = null;
    viewBtnTest2.setOnClickListener(null);
    viewBtnTest2 = null;
    viewBtnTest3.setOnClickListener(null);
    viewBtnTest3 = null;
    viewBtnTest4.setOnClickListener(null);
    viewBtnTest4 = null;
    viewBtnTest5.setOnClickListener(null);
    viewBtnTest5 = null;
  }
}
