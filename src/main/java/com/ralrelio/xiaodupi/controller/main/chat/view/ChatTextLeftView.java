/*
 * Shows a left-side text message and, depending on its hint type, a warning line under it. After
 * the shared refresh fills the text and bubble, hint types 2 and 3 replace the text with a
 * ContentFilter copy. Types 1 to 3 also build a warning whose bracketed title is a red, underlined
 * link that opens a fixed page through UrlRouter.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ContentFilter;
import unnamed.PhotoItemListener;
import unnamed.R;
import unnamed.UrlRouter;

public class ChatTextLeftView
  extends ChatTextBaseView
{
  @BindView(2131494798)
  RelativeLayout rlMessage;
  @BindView(2131495584)
  XDPTextView tvWarn;
  @BindView(2131495807)
  View warnView;
  
  public ChatTextLeftView(Context context)
  {
    super(context, null, 0);
  }
  
  public ChatTextLeftView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  @Override
  protected int getResId()
  {
    return R.layout.list_item_station_chat_text_message_left;
  }
  
  /**
   * Declared final, so subclasses cannot change the warning handling.
   */
  @Override
  protected final void refreshSendStatus()
  {
    // This must run first: it sets textMessage and the plain text that cases 2 and 3 overwrite.
    super.refreshSendStatus();
    if (this.textMessage != null)
    {
      String str = "";
      // the hint type selects which safety warning is shown below the message
      switch (this.textMessage.getHintType())
      {
      // Type 0 hides the warning area, and unknown types leave it as it was.
      case 0:
        this.warnView.setVisibility(View.GONE);
        break;
      case 1:
        this.warnView.setVisibility(View.VISIBLE);
        str = "防欺诈盗号提醒！为避免盗号给小主带来巨大损失，请勿泄露账号及密码！！";
        break;
      case 2:
        this.warnView.setVisibility(View.VISIBLE);
        // Overwrites the text set by the base refresh with the ContentFilter output.
        PhotoItemListener.setContentText(getContext(), this.textView, ContentFilter.censor(this.textMessage.getContent()), "", true, null, null);
        str = "注意：对方发出的信息违反相关规定！请合理举报！";
        break;
      case 3:
        this.warnView.setVisibility(View.VISIBLE);
        PhotoItemListener.setContentText(getContext(), this.textView, ContentFilter.censor(this.textMessage.getContent()), "", true, null, null);
        str = "肚皮提醒：不要轻易加陌生人的QQ微信喔，肚皮希望大家提高警惕，注意安全～";
        break;
      default:
        break;
      }
      // Only cases 1 to 3 set a warning, so type 0 and unknown types skip the link setup.
      if (str.length() > 0)
      {
        str = "《网络自我保护手册》" + str;
        SpannableString spannable = new SpannableString(str);
        // Span 1 to 9 (end exclusive) covers the eight characters between the book-title brackets,
        // not the brackets themselves; the flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        spannable.setSpan(new ClickableSpan()
        {
          @Override
          public final void onClick(View view)
          {
            UrlRouter.openUrl(ChatTextLeftView.this.context, "http://www.portal.example/act/activity/artical?id=988&moreBtn=hidden", null);
          }
          
          @Override
          public final void updateDrawState(TextPaint paint)
          {
            paint.setColor(Color.parseColor("#ff7575"));
            paint.setUnderlineText(true);
          }
        }, 1, 9, 17);
        // Without LinkMovementMethod, the ClickableSpan would be drawn but would not receive taps.
        this.tvWarn.setMovementMethod(LinkMovementMethod.getInstance());
        this.tvWarn.setText(spannable);
        this.tvWarn.setVisibility(View.VISIBLE);
      }
    }
  }
}
