/*
 * Shows a sticker message in chat. The sticker is a GIF loaded from a local asset or from a URL,
 * sized by its aspect ratio, and may carry a voice clip played from a button. refreshSendStatus
 * picks the image source and size and records voiceUrl; playVoice later plays that URL through the
 * VoicePlayer singleton. Playback state is shared with other rows through IMChatActivity's static
 * fields: PlayEmotionVoiceMsgId and emotionVoiceFinished. It is also shared through EventBus
 * events, and onEvent turns each row's button animation on or off. clickEmotion opens either a
 * purchase screen or a detail screen for custom stickers.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CustomEmotionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.EmotionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.BuyEmojiActivity;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.EmojiDetailActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.model.event.im.VoiceMsgPlayFinishEvent;
import com.ralrelio.xiaodupi.model.event.im.VoiceMsgPlayStartEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import pl.droidsonroids.gif.GifImageView;

import de.greenrobot.event.EventBus;
import unnamed.FileUtil;
import unnamed.ImClient;
import unnamed.ImageRequestBuilder;
import unnamed.ImageSize;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VoicePlayer;

public class ChatEmotionBaseView extends ChatMessageBaseView {

    @BindView(R.id.gif_view)
    public GifImageView gifImageView;
    @BindView(R.id.group_member_name)
    VipNameView groupMemberName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.btn_play)
    ScaleButton emotionPlayBtn;

    /**
     * The voice clip for the current message; it is set in refreshSendStatus, emptied when there
     * is no clip or the image is replaced, and handed to VoicePlayer by playVoice.
     */
    protected String voiceUrl;

    public ChatEmotionBaseView(Context context) {
        this(context, null);
    }

    private ChatEmotionBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEmotionBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This class has no generated binding: its views are looked up here, after the base has
        // inflated the layout.
        gifImageView = (GifImageView) findViewById(R.id.gif_view);
        groupMemberName = (VipNameView) findViewById(R.id.group_member_name);
        tvRole = (TextView) findViewById(R.id.tv_role);
        emotionPlayBtn = (ScaleButton) findViewById(R.id.btn_play);
        // Clicks are attached with lambdas here, and the long click goes to this view itself,
        // which therefore implements View.OnLongClickListener.
        gifImageView.setOnClickListener(v -> clickEmotion());
        emotionPlayBtn.setOnClickListener(v -> clickPlayVoice());
        gifImageView.setOnLongClickListener(this);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_emotion_message;
    }

    @Override
    protected void refreshSendStatus() {
        super.refreshSendStatus();
        // Only EmotionMessage content is drawn; other content leaves the image, button and
        // voiceUrl as they were.
        if (message.getMsgContent() instanceof EmotionMessage) {
            bindVipName(groupMemberName, tvRole);
            EmotionMessage emotionMessage = (EmotionMessage) message.getMsgContent();
            // Clears the previous image before a new load starts, so the placeholder rather than
            // the last sticker shows while it loads.
            gifImageView.setImageResource(0);
            // When the content is marked with the sexy illegal status and the user manager is
            // flagged, the sticker is not loaded. A fixed 400 by 400 image loaded from sessionKey
            // replaces it, the play button hides, and voiceUrl is emptied. onContentRefresh is not
            // called in this branch.
            if (emotionMessage.getIllegalStatus() == MessageContent.ILLEGAL_STATUS_SEXY && UserManager.INSTANCE.flagged){
                String key = UserManager.INSTANCE.sessionKey;
                ImageRequestBuilder builder = ImageUtils.with(getContext()).load(key);
                builder.placeholderRes = R.drawable.default_image;
                builder.setSize(400, 400).into(gifImageView);
                setImageSize(400, 400);
                emotionPlayBtn.setVisibility(GONE);
                voiceUrl = "";
            } else {
                // A file name that exists as a bundled asset is loaded locally; otherwise the URL
                // is host, path and file concatenated, with no separator added.
                if (emotionMessage.getFile() != null && FileUtil.hasAsset(getContext(), emotionMessage.getFile())) {
                    ImageRequestBuilder builder = ImageUtils.with(getContext()).localAsset(emotionMessage.getFile());
                    builder.placeholderRes = R.drawable.default_image;
                    builder.setSize(emotionMessage.getWidth(), emotionMessage.getHeight()).into(gifImageView);

                } else {
                    ImageRequestBuilder builder = ImageUtils.with(getContext())
                            .load(emotionMessage.getHost() + emotionMessage.getPath() + emotionMessage.getFile());
                    builder.placeholderRes = R.drawable.default_image;
                    builder.setSize(emotionMessage.getWidth(), emotionMessage.getHeight()).into(gifImageView);
                }
                // Worked cases: 300x100 gives ratio 3, above 2.55, so max width and min height.
                // 200x100 gives 2, so max width and max height / 2. 100x100 gives 1, so height and
                // width both equal max width. 30x100 gives 0.3, below 0.39, so min width. If width
                // and height are both 0, the ratio is NaN, neither branch runs, and both sizes
                // stay 0.
                float ratio = 1f * emotionMessage.getWidth() / emotionMessage.getHeight();
                int imageWidth = 0;
                int imageHeight = 0;
                Resources res = getResources();
                if (ratio > 1) {
                    imageWidth = res.getDimensionPixelSize(R.dimen.chat_image_max_width);
                    if (ratio > 2.55) {
                        imageHeight = res.getDimensionPixelSize(R.dimen.chat_image_min_height);
                    } else {
                        imageHeight = (int) (res.getDimensionPixelSize(R.dimen.chat_image_max_height) / ratio);
                    }
                } else if (ratio <= 1) {
                    imageHeight = res.getDimensionPixelSize(R.dimen.chat_image_max_width);
                    if (ratio < 0.39F) {
                        imageWidth = res.getDimensionPixelSize(R.dimen.chat_image_min_width);
                    } else {
                        imageWidth = (int) (ratio * res.getDimensionPixelSize(R.dimen.chat_image_max_width));
                    }
                }
                ImageSize size = new ImageSize(imageWidth, imageHeight);

                setImageSize(size.width, size.height);

                // A non-empty voice URL shows the play button; null or empty hides it and stores
                // "" so an old URL is never replayed for this message.
                if (!TextUtils.isEmpty(emotionMessage.getVoiceUrl())) {
                    voiceUrl = emotionMessage.getVoiceUrl();
                    emotionPlayBtn.setVisibility(VISIBLE);
                } else {
                    emotionPlayBtn.setVisibility(GONE);
                    voiceUrl = "";
                }
                onContentRefresh();
            }
            // The button animates only while this message is the one recorded as playing and
            // speech recognition is not running.
            if (TextUtils.equals(IMChatActivity.PlayEmotionVoiceMsgId, message.getId()) && !IMSpeechRecognizerView.isRecognizing()) {
                updatePlayButton(true);
            } else {
                updatePlayButton(false);
            }
        }
    }

    @Override
    public void setData(DPMessage msg) {
        super.setData(msg);
    }

    public DPMessage getMessage() {
        return message;
    }

    /**
     * setLayoutParams makes the GIF view relayout at the new size.
     */
    private void setImageSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = gifImageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        gifImageView.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.gif_view})
    void clickEmotion() {
        // Only custom stickers react to a tap. A flagged user gets a toast for any illegal status
        // above UNKNOW. A sticker from a store (storeId not 0) that belongs to another user opens
        // the purchase screen with its store id. Anything else opens the detail screen with the
        // content itself as the extra.
        if (message.getMsgContent() instanceof CustomEmotionMessage) {
            if (UserManager.INSTANCE.flagged && ((CustomEmotionMessage) message.getMsgContent()).getIllegalStatus() > MessageContent.ILLEGAL_STATUS_UNKNOW) {
                context.getApplicationContext();
                ToastUtils.INSTANCE.showToast("表情违规，禁止查看");
            } else {
                if (((CustomEmotionMessage) message.getMsgContent()).getStoreId() != 0 && ((CustomEmotionMessage) message.getMsgContent()).getStoreUid() != Long.valueOf(UserManager.INSTANCE.getUserId(getContext()))) {
                    Intent intent = new Intent(getContext(), BuyEmojiActivity.class);
                    intent.putExtra("emojiId", String.valueOf(((CustomEmotionMessage) message.getMsgContent()).getStoreId()));
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), EmojiDetailActivity.class);
                    // putExtra with the content object compiles only if the content is
                    // Serializable or Parcelable.
                    intent.putExtra("EmojiDetailInfo", message.getMsgContent());
                    getContext().startActivity(intent);
                }
            }
        }
    }

    @OnClick(R.id.btn_play)
    public void clickPlayVoice() {
        playVoice();
    }

    public final void playVoice() {
        // Nothing plays while speech recognition is active.
        if (IMSpeechRecognizerView.isRecognizing()) {
            return;
        }
        //正则播放另一条语音，先停止当前语音。
        if (!TextUtils.isEmpty(IMChatActivity.PlayEmotionVoiceMsgId) && !IMChatActivity.PlayEmotionVoiceMsgId.equals(message.getId())) {
            VoicePlayer.getInstance().stop();
        }
        final String messageId = message.getId();
        final Context context = getContext();

        // Records this message as the one playing and resets the finished flag before playback
        // starts; refreshSendStatus and onEvent read this shared state.
        IMChatActivity.emotionVoiceFinished = false;
        IMChatActivity.PlayEmotionVoiceMsgId = messageId;

        boolean shouldNotify = false;
        // A received, unread message is marked read locally and on the server, and remembers that
        // it did so, so the completion listener can report the finish.
        if (!message.isSelfSend() && !message.isRead()) {
            shouldNotify = true;
            message.setRead(true);
            onContentRefresh();
            ImClient.InstanceHolder.instance.markMessageRead(messageId);
        }
        final boolean finalShouldNotify = shouldNotify;
        // The singleton holds one completion listener, so this replaces any listener set for an
        // earlier clip.
        VoicePlayer.getInstance().completionListener = new VoicePlayer.CompletionListener() {
            @Override
            public void onComplete() {
                // On completion the playing id is cleared. An event with an empty id is then
                // posted, and every row handling it stops its animation because no message id
                // matches.
                IMChatActivity.PlayEmotionVoiceMsgId = "";
                EventBus.getDefault().post(new VoiceMsgPlayStartEvent(""));
                if (finalShouldNotify) {
                    IMChatActivity.emotionVoiceFinished = true;
                    EventBus.getDefault().post(new VoiceMsgPlayFinishEvent(messageId));
                }
            }
        };
        // The button state follows the playback result: true starts the animation, and false
        // restores the static icon.
        VoicePlayer.getInstance().playFromUrl(voiceUrl, context, new VoicePlayer.PlaybackResultListener() {
            @Override
            public void onResult(boolean success) {
                updatePlayButton(success);
            }
        });
    }

    /**
     * An empty hook for subclasses; it is called after the image is sized, after a message is
     * marked read, and when the animation starts.
     */
    protected void onContentRefresh() {

    }

    /**
     * 更新语音图标状态
     */
    public final void updatePlayButton(boolean isPlaying) {
        // The animation background is set on every call, so the cast works only if that resource
        // is an animation-list; stopping then swaps in the static icon.
        emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
        AnimationDrawable animationDrawable = (AnimationDrawable) emotionPlayBtn.getBackground();
        if (isPlaying) {
            animationDrawable.start();
            onContentRefresh();
        } else {
            animationDrawable.stop();
            emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
        }
    }

    /**
     * Called through EventBus for each VoiceMsgPlayStartEvent while this view is registered; only
     * the row whose message id equals the event's id animates.
     */
    public void onEvent(VoiceMsgPlayStartEvent event) {
        updatePlayButton(event.getMessageId().equals(message.getId()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (gifImageView != null) {
            Drawable drawable = gifImageView.getDrawable();
            if (drawable != null) {
                // setVisible with restart true asks the drawable to show again and restart its
                // animation from the beginning when the view is attached.
                drawable.setVisible(true, true);
            }
        }
    }
}
