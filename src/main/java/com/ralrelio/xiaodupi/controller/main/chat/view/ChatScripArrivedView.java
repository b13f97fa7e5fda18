/*
 * Notice row telling that a scrip message has arrived. setData shows a name: the current user's
 * username when that user sent the message, otherwise the conversation's name. Tapping the row
 * opens a ScripDetailDialog for the message's id. The constructor sets the background frame's
 * width from a measured size.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ScripMessage;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ScripDetailDialog;

import unnamed.R;
import android.support.v4.app.FragmentActivity;
import unnamed.LayoutWidthCalculator;
import unnamed.UserManager;

public class ChatScripArrivedView extends ChatBaseView {

  @BindView(2131495450)
  XDPTextView tvName;

  @BindView(2131493527)
  FrameLayout flBg;

  public ChatScripArrivedView(Context context) {
    this(context, (byte) 0);
  }

  /**
   * Every public constructor ends in the three-argument one, so the width set-up below always
   * runs.
   */
  private ChatScripArrivedView(Context context, byte unused) {
    this(context, null, 0);
  }

  public ChatScripArrivedView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // flBg is used straight after the super constructor returns, so it must already be bound by
    // then. The first element of the returned array is used as the width.
    int[] widthSize = LayoutWidthCalculator.measureSize(flBg);
    ((RelativeLayout.LayoutParams) flBg.getLayoutParams()).width = widthSize[0];
    // The changed LayoutParams width takes effect only after this layout request. The cast above
    // needs flBg's parent to be a RelativeLayout.
    flBg.requestLayout();
  }

  @Override
  protected int getResId() {
    return R.layout.view_scrip_arrived;
  }

  @Override
  public void setData(DPMessage message) {
    super.setData(message);

    if (message.getMsgContent() instanceof ScripMessage) {
      final ScripMessage msgContent = (ScripMessage) message.getMsgContent();
      final User user = UserManager.INSTANCE.getUser(getContext());
      String name = "";
      // An empty fromUid is never treated as the current user, so it falls through to the
      // conversation name.
      if (!TextUtils.isEmpty(msgContent.fromUid) && msgContent.fromUid.equals(user.userId)) {
        name = user.username;
      } else if (conversation != null) {
        name = conversation.getConvName();
      }
      tvName.setText(name);
    }

  }

  @OnClick(2131494892)
  void clickRootView() {
    // The dialog needs a fragment manager, so the click does nothing outside a FragmentActivity.
    if (getContext() instanceof FragmentActivity && this.message.getMsgContent() instanceof ScripMessage) {
      final ScripMessage msgContent = (ScripMessage) this.message.getMsgContent();
      ScripDetailDialog scripDetailDialog = new ScripDetailDialog();
      // The dialog receives only the message id.
      scripDetailDialog.messageId = msgContent.getMessageId();
      // The tag names the dialog inside the activity's support fragment manager.
      scripDetailDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "newYearGiftDialog");

    }
  }
}
