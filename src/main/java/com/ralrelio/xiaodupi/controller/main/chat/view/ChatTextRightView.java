/*
 * Shows a right-side text message with an optional anti-fraud warning below it. It reuses the
 * shared refresh for the text, bubble and badge. For hint type 1 it builds a warning whose
 * bracketed title is a tappable red link that opens a fixed page. Types 0 and 2 hide the warning
 * area, and other types change nothing.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;
import unnamed.UrlRouter;

public class ChatTextRightView
  extends ChatTextBaseView
{
  @BindView(2131492961)
  RoundedAvatarView avatarView;
  /**
   * Declares its own textView, which shadows the inherited public field; both bindings assign
   * content_text, so the two names refer to the same view.
   */
  @BindView(2131493351)
  TextView textView;
  @BindView(2131495584)
  XDPTextView tvWarn;
  @BindView(2131495807)
  View warnView;
  
  public ChatTextRightView(Context context)
  {
    super(context, null, 0);
  }
  
  public ChatTextRightView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  @Override
  protected int getResId()
  {
    return R.layout.list_item_station_chat_text_message_right;
  }
  
  @Override
  protected final void refreshSendStatus()
  {
    super.refreshSendStatus();
    // Null only if no TextMessage has been shown yet, since the base refresh sets it.
    if (this.textMessage != null)
    {
      switch (this.textMessage.getHintType())
      {
      case 0:
        this.warnView.setVisibility(View.GONE);
        break;
      case 1:
      {
        this.warnView.setVisibility(View.VISIBLE);
        ClickableSpan span = new ClickableSpan()
        {
          @Override
          public final void onClick(View view)
          {
            UrlRouter.openUrl(ChatTextRightView.this.context, "http://www.portal.example/act/activity/artical?id=988&moreBtn=hidden", null);
          }
          
          @Override
          public final void updateDrawState(TextPaint paint)
          {
            paint.setColor(Color.parseColor("#ff7575"));
            paint.setUnderlineText(true);
          }
        };
        SpannableString spannable = new SpannableString("《网络自我保护手册》防欺诈盗号提醒！为避免盗号给小主带来巨大损失，请勿泄露账号及密码！！");
        // Characters 1 to 8 are the title between the brackets; index 9, the closing bracket, is
        // excluded.
        spannable.setSpan(span, 1, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Needed so that taps reach the ClickableSpan.
        this.tvWarn.setMovementMethod(LinkMovementMethod.getInstance());
        this.tvWarn.setText(spannable);
        this.tvWarn.setVisibility(View.VISIBLE);
        break;
      }
      // Type 2 hides the warning area but, unlike the left view, leaves the text as the base
      // refresh set it.
      case 2:
        this.warnView.setVisibility(View.GONE);
        break;
      default:
        break;
      }
    }
  }
}
