/*
 * Binds a voice chat message: it sizes the bubble by duration, shows the seconds, applies the
 * bubble styling and VIP badge, and drives a play/stop animation. Tapping the voice area starts
 * playback. This records the playing id in static IMChatActivity fields, marks incoming messages
 * read, and installs listeners on the shared VoicePlayer singleton. Play state is then kept in
 * sync through EventBus: each attached view compares the id in a VoiceMsgPlayStartEvent with its
 * own message's id. Subclasses supply the playing and idle images and may react to state changes.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.VoiceMessage;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.model.event.im.VoiceMsgPlayFinishEvent;
import com.ralrelio.xiaodupi.model.event.im.VoiceMsgPlayStartEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BubbleUtils;
import unnamed.ClickThrottle;
import de.greenrobot.event.EventBus;
import unnamed.ImClient;
import unnamed.R;
import unnamed.VoicePlayer;
import unnamed.VoiceMessageRecorder;

public abstract class ChatVoiceBaseView
  extends ChatMessageBaseView
  implements VoicePlayer.PlaybackResultListener
{
  @BindView(2131494070)
  ImageView ivVip;
  @BindView(2131493351)
  TextView messageContent;
  @BindView(2131495762)
  RelativeLayout rlContent;
  @BindView(2131495764)
  ImageView voiceImg;
  @BindView(2131495767)
  RelativeLayout voiceLayout;
  /**
   * Four hidden image views are created once and handed to BubbleUtils on each refresh.
   */
  private List<ImageView> bubbleViews = new ArrayList<>();
  
  public ChatVoiceBaseView(Context context)
  {
    this(context, null, 0);
  }
  
  public ChatVoiceBaseView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    // The views must be bound here, before voiceLayout and rlContent are used below.
    ButterKnife.bind(this);
    this.voiceLayout.setOnLongClickListener(this);
    // hidden image views that the bubble decorations are drawn into
    for (int i = 0; i < 4; i++)
    {
      ImageView view = new ImageView(context);
      view.setVisibility(View.GONE);
      this.rlContent.addView(view);
      this.bubbleViews.add(view);
    }
  }
  
  /**
   * A drawable resource; if it is an AnimationDrawable, setVoicePlaying starts it.
   */
  protected abstract int getVoicePlayingImg();
  
  protected abstract int getVoiceUnPlayingImg();
  
  /**
   * Hook called after the read flag changes, on each refresh and when playback starts; it does
   * nothing by default.
   */
  protected void onPlayStateChanged() {}
  
  @OnClick(2131495767)
  public void clickPlayVoice()
  {
    boolean markedRead = true;
    // Rapid clicks, taps while the speech recognizer is active, and non-voice messages are all
    // ignored.
    if ((!ClickThrottle.isRapidClick()) && (!IMSpeechRecognizerView.isRecognizing()) && (this.message != null) && ((this.message.getMsgContent() instanceof VoiceMessage)))
    {
      final String messageId = this.message.getId();
      Context context = getContext();
      // Clears any pending auto-play and records this id, so that recycled rows can restore their
      // animation in refreshSendStatus.
      IMChatActivity.autoPlayNext = false;
      IMChatActivity.playingVoiceMsgId = messageId;
      // an incoming voice message is marked read as soon as it is played
      if ((!this.message.isSelfSend()) && (!this.message.isRead()))
      {
        this.message.setRead(true);
        onPlayStateChanged();
        // ImClient is told about the read only after the local flag and the hook have been
        // updated.
        ImClient.InstanceHolder.instance.markMessageRead(messageId);
      }
      else
      {
        // Own or already-read messages never trigger auto-play of the next message on completion.
        markedRead = false;
      }
      final boolean wasUnread = markedRead;
      // The singleton player's listeners are replaced on each click, so only the last tapped view
      // receives them.
      VoicePlayer.getInstance().completionListener = new VoicePlayer.CompletionListener()
      {
        @Override
        public final void onComplete()
        {
          IMChatActivity.playingVoiceMsgId = "";
          // An empty id matches no message that has an id, so every attached voice view with a
          // real id stops its animation.
          EventBus.getDefault().post(new VoiceMsgPlayStartEvent(""));
          if (wasUnread)
          {
            // The chat advances to the next message, through the finish event carrying this id,
            // only after an unread message finishes.
            IMChatActivity.autoPlayNext = true;
            EventBus.getDefault().post(new VoiceMsgPlayFinishEvent(messageId));
          }
        }
      };
      VoicePlayer.getInstance().stopListener = new VoicePlayer.StopListener()
      {
        @Override
        public final void onStop()
        {
          // Stopping resets only this view's image; the static playing id is left unchanged.
          ChatVoiceBaseView.this.setVoicePlaying(false);
        }
      };
      VoicePlayer.getInstance().playFromUrl(((VoiceMessage)this.message.getMsgContent()).getRemoteUrl(), context, new VoicePlayer.PlaybackResultListener()
      {
        @Override
        public final void onResult(boolean playing)
        {
          ChatVoiceBaseView.this.setVoicePlaying(playing);
        }
      });
    }
  }
  
  @Override
  protected void refreshSendStatus()
  {
    boolean showVip = true;
    super.refreshSendStatus();
    if ((this.message != null) && ((this.message.getMsgContent() instanceof VoiceMessage)))
    {
      VoiceMessage voiceMessage = (VoiceMessage)this.message.getMsgContent();
      onPlayStateChanged();
      // The duration is treated as seconds and converted to milliseconds for rounding. For
      // example, with a minimum of 60 px and a maximum of 180 px, a 15-second clip gives 15 / 60 *
      // 120 + 60 = 90 px.
      int seconds = msToSeconds(voiceMessage.getDuration() * 1000);
      this.messageContent.setText(seconds + "\"");
      ViewGroup.LayoutParams layoutParams = this.voiceLayout.getLayoutParams();
      int minLength = getContext().getResources().getDimensionPixelSize(R.dimen.chat_voice_min_length);
      int lengthRange = getContext().getResources().getDimensionPixelSize(R.dimen.chat_voice_max_length) - minLength;
      // the bubble grows linearly with the duration, reaching the maximum at 60 seconds
      layoutParams.width = ((int)(seconds / 60.0F * lengthRange + minLength));
      this.voiceLayout.setLayoutParams(layoutParams);
      // Status 1 hides the duration but keeps its space (INVISIBLE), so the bubble does not
      // shift.
      switch (this.message.getSentStatus())
      {
      // Statuses 0 and 2 show the duration; other values keep the current visibility.
      case 0:
        this.messageContent.setVisibility(View.VISIBLE);
        break;
      case 1:
        this.messageContent.setVisibility(View.INVISIBLE);
        break;
      case 2:
        this.messageContent.setVisibility(View.VISIBLE);
        break;
      default:
        break;
      }
      // A recycled row shows the animation only if it holds the message recorded as playing and
      // the recognizer is idle; an empty id never matches.
      setVoicePlaying((!TextUtils.isEmpty(this.message.getId())) && (TextUtils.equals(this.message.getId(), IMChatActivity.playingVoiceMsgId)) && (!IMSpeechRecognizerView.isRecognizing()));
      BubbleUtils.applyBubbleBackground(getContext(), this.voiceLayout, voiceMessage.getBubble(), this.message.isSelfSend());
      BubbleUtils.applyBubbleAnimations(getContext(), R.id.voice_layout, this.bubbleViews, voiceMessage.getBubble(), this.message.isSelfSend());
      // Unlike the text view, a bubble here needs only its info, not a URL, before its colour is
      // used.
      if ((voiceMessage.getBubble() != null) && (voiceMessage.getBubble().getBubbleInfo() != null))
      {
        String str = voiceMessage.getBubble().getTextColor();
        // The hash is prepended, so "336699" becomes "#336699"; an empty value gives black.
        this.messageContent.setTextColor(Color.parseColor(TextUtils.isEmpty(str) ? "#000000" : "#" + str));
        showVip = false;
      }
      else
      {
        this.messageContent.setTextColor(Color.parseColor("#000000"));
        // Without a bubble, the badge shows only for a known user with a VIP level above zero.
        if ((this.message.getUser() == null) || (this.message.getUser().getUserInfo().getVipLevel() <= 0)) {
          showVip = false;
        }
      }
      this.ivVip.setVisibility(showVip ? View.VISIBLE : View.GONE);
    }
  }
  
  /**
   * Declared final, so subclasses keep the same image handling.
   */
  protected final void setVoicePlaying(boolean playing)
  {
    if (playing)
    {
      this.voiceImg.setBackgroundResource(getVoicePlayingImg());
      Drawable background = this.voiceImg.getBackground();
      // A newly set background does not animate by itself, so it is started here on every play.
      if ((background instanceof AnimationDrawable)) {
        ((AnimationDrawable)background).start();
      }
      // The hook runs only when playback starts; the idle branch does not call it.
      onPlayStateChanged();
      return;
    }
    this.voiceImg.setBackgroundResource(getVoiceUnPlayingImg());
  }
  
  @Override
  public final void onResult(boolean playing)
  {
    // Has the same effect as the anonymous listener passed to playFromUrl.
    setVoicePlaying(playing);
  }
  
  /**
   * Clamps to VoiceMessageRecorder.maxDurationMs, then rounds half up: 2499 ms gives 2, 2500 ms gives 3.
   */
  public static int msToSeconds(int ms)
  {
    // Longer input is cut to the recorder maximum first; 0 ms gives (0 + 500) / 1000 = 0, which is
    // then reported as 1.
    if (ms > VoiceMessageRecorder.maxDurationMs) {
      ms = VoiceMessageRecorder.maxDurationMs;
    }
    // rounded to whole seconds, never shown as 0
    return (ms + 500) / 1000 == 0 ? 1 : (ms + 500) / 1000;
  }
  
  /**
   * EventBus delivers events to methods named onEvent on registered objects. An empty id from a
   * completed playback turns idle any view whose message has a non-empty id.
   */
  public void onEvent(VoiceMsgPlayStartEvent event)
  {
    setVoicePlaying(event.getMessageId().equals(this.message.getId()));
  }
  
  @Override
  protected void onAttachedToWindow()
  {
    // Registration follows the window lifetime, so views that are detached stop receiving play
    // events.
    super.onAttachedToWindow();
    // isRegistered guards against the exception EventBus throws when the same subscriber registers
    // twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
  
  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
