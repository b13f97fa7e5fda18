/*
 * A tip banner for incoming @-mentions or gifts that slides in from the right. The constructor
 * measures the banner, parks it off-screen by that offset and makes it invisible. showTip rebuilds
 * the two-colour title only when the message type differs from the last one, then slides the
 * banner to 0. hideTip slides it back out and hides it when the animation ends.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import unnamed.R;
import unnamed.LayoutWidthCalculator;

public class ChatAtTipView
  extends RelativeLayout
{
  /**
   * Last message type rendered; it starts null, so the first showTip always builds the title.
   */
  private String lastType;
  /**
   * Off-screen distance taken from the first value LayoutWidthCalculator returns; it is updated
   * whenever the title changes.
   */
  private int offsetRight;
  @BindView(2131494833)
  RelativeLayout rlRoot;
  @BindView(2131495567)
  TextView tvTitle;
  
  public ChatAtTipView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public ChatAtTipView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public ChatAtTipView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    inflate(paramContext, R.layout.view_chat_at_tip, this);
    ButterKnife.bind(this);
    offsetRight = LayoutWidthCalculator.calculate(rlRoot)[0];
    rlRoot.setTranslationX(offsetRight);
    // Starts hidden and off-screen, so the first showTip slides in from outside.
    setVisibility(View.INVISIBLE);
  }
  
  public final void hideTip()
  {
    rlRoot.animate().translationX(offsetRight).setListener(new Animator.AnimatorListener()
    {
      public final void onAnimationCancel(Animator paramAnonymousAnimator) {}
      
      public final void onAnimationEnd(Animator paramAnonymousAnimator)
      {
        ChatAtTipView.this.setVisibility(View.INVISIBLE);
        // Removing the listener keeps a later slide-in from being hidden when it ends.
        rlRoot.animate().setListener(null);
      }
      
      public final void onAnimationRepeat(Animator paramAnonymousAnimator) {}
      
      public final void onAnimationStart(Animator paramAnonymousAnimator) {}
    }).start();
  }
  
  public final void showTip(DPMessage paramDPMessage)
  {
    if (paramDPMessage == null) {
      return;
    }
    if (!paramDPMessage.getMsgContent().getType().equals(lastType))
    {
      int i;
      // Only type "gift" picks the gift title; every other type shows the mention title.
      if (paramDPMessage.getMsgContent().getType().equals("gift")) {
        i = 1;
      } else {
        i = 0;
      }
      String title = "有人@你";
      if (i != 0) {
        title = "有人送你礼物";
      }
      SpannableString localSpannableString = new SpannableString(title);
      // The first two characters get one colour and the rest the other, for either title.
      localSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#67C1ED")), 0, 2, 0);
      localSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB35")), 2, localSpannableString.length(), 0);
      tvTitle.setText(localSpannableString);
      // The new title can change the banner width, so the off-screen distance is measured again.
      offsetRight = LayoutWidthCalculator.calculate(rlRoot)[0];
      lastType = paramDPMessage.getMsgContent().getType();
    }
    setVisibility(View.VISIBLE);
    // The hide listener goes first: translationX cancels a running slide-out, whose end would
    // hide the view again.
    rlRoot.animate().setListener(null).translationX(0.0F).start();
  }
}
