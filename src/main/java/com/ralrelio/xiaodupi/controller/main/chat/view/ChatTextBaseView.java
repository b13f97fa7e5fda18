/*
 * Binds a text chat message into a bubble row: it shows the text, applies any bubble background,
 * animations and text colour, and decides whether the VIP badge is visible. refreshSendStatus is
 * the entry point. It runs the base class refresh first, then fills the shared views, and leaves
 * the parsed TextMessage in a field that the left and right subclasses read after calling it.
 * UnknownMessage content gets a fixed notice instead of the message text.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.UnknownMessage;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BubbleUtils;
import unnamed.PhotoItemListener;
import unnamed.R;

public class ChatTextBaseView
  extends ChatMessageBaseView
{
  @BindView(2131494070)
  ImageView ivVip;
  @BindView(2131495388)
  VipNameView groupMemberName;
  @BindView(2131493351)
  public TextView textView;
  @BindView(2131494732)
  public RelativeLayout rlContent;
  @BindView(2131495522)
  TextView tvRole;
  @BindView(2131494735)
  public RelativeLayout rlRoot;
  /**
   * Four extra image views are created once in the constructor and reused on every refresh, so the
   * list never grows past four.
   */
  private List<ImageView> bubbleViews = new ArrayList<>();
  /**
   * Null until a TextMessage has been shown, so subclasses must call super.refreshSendStatus
   * before they read it.
   */
  protected TextMessage textMessage;
  
  public ChatTextBaseView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    // Long presses on the text go to this view's own long-click handling.
    this.textView.setOnLongClickListener(this);
    // hidden image views that the bubble decorations are drawn into
    for (int i = 0; i < 4; i++)
    {
      ImageView view = new ImageView(context);
      view.setVisibility(View.GONE);
      this.rlRoot.addView(view);
      this.bubbleViews.add(view);
    }
  }
  
  @Override
  protected void refreshSendStatus()
  {
    boolean showVip = true;
    super.refreshSendStatus();
    // Unknown content gets a fixed notice, and the bubble, colour and VIP badge are left as they
    // were.
    if ((this.message.getMsgContent() instanceof UnknownMessage)) {
      PhotoItemListener.setContentText(getContext(), this.textView, "【温馨提示：小主当前版本不支持查看此类消息~ 快去升级版本吧】", "", true, null, null);
    }
    if ((this.message.getMsgContent() instanceof TextMessage))
    {
      bindVipName(this.groupMemberName, this.tvRole);
      this.textMessage = ((TextMessage)this.message.getMsgContent());
      PhotoItemListener.setContentText(getContext(), this.textView, this.textMessage.getContent(), "", true, null, null);
      BubbleUtils.applyBubbleBackground(getContext(), this.rlContent, this.textMessage.getBubble(), this.message.isSelfSend());
      BubbleUtils.applyBubbleAnimations(getContext(), R.id.rl_content, this.bubbleViews, this.textMessage.getBubble(), this.message.isSelfSend());
      // The bubble colour is used only when the bubble, its info and a non-empty URL are all
      // present; otherwise the text falls back to black.
      if ((this.textMessage.getBubble() != null) && (this.textMessage.getBubble().getBubbleInfo() != null) && (!TextUtils.isEmpty(this.textMessage.getBubble().getUrl())))
      {
        String str = this.textMessage.getBubble().getTextColor();
        try
        {
          // The stored colour has no leading hash, so "ff7575" becomes "#ff7575"; an empty value
          // gives black.
          this.textView.setTextColor(Color.parseColor(TextUtils.isEmpty(str) ? "#000000" : "#" + str));
        }
        catch (IllegalArgumentException e)
        {
          e.printStackTrace();
          this.textView.setTextColor(Color.parseColor("#000000"));
        }
        // A custom bubble always hides the VIP badge.
        showVip = false;
      }
      else
      {
        this.textView.setTextColor(Color.parseColor("#000000"));
        // Without a bubble, the badge shows only for a known user whose VIP level is above zero.
        if ((this.message.getUser() == null) || (this.message.getUser().getUserInfo().getVipLevel() <= 0)) {
          showVip = false;
        }
      }
      this.ivVip.setVisibility(showVip ? View.VISIBLE : View.GONE);
    }
  }
}
