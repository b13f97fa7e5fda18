/*
 * Comment row for photo details that adds a special-friend animation, an emotion or gif image
 * sized into a fixed box, and a voice button for emotions with audio. Playback goes through the
 * VoicePlayer singleton. The static playingItemId, shared by every instance, records which comment
 * is playing so any row bound later can restore the animated button. When playback ends, an event
 * is posted on EventBus; each attached row receives it in onEvent and resets its button if it
 * shows that comment.
 */
package com.ralrelio.xiaodupi.view.widget.comment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.xiaodupi.model.base.VoteComment;
import com.ralrelio.xiaodupi.model.event.im.VoiceMsgPlayFinishEvent;

import pl.droidsonroids.gif.GifImageView;

import de.greenrobot.event.EventBus;
import unnamed.ImageSizeUtil;
import unnamed.FileUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.LayoutWidthCalculator;
import unnamed.R;
import unnamed.VoicePlayer;

public class PhotoCommentItemView extends CommentItemView {
    private static String playingItemId = "";
    public PhotoCommentItemView(Context context) {
        this(context, null, 0);
    }

    public PhotoCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The animation view takes bgView's height (the second entry of getViewSize) and a width
        // that keeps aixin_1's aspect ratio. Example: height 90 with a 60x40 drawable gives width
        // 135.
        int[] imgViewParam = LayoutWidthCalculator.getViewSize(bgView);
        int height = imgViewParam[1];

        int[] size = ImageSizeUtil.getDrawableSize(getContext(), R.drawable.aixin_1);
        int hW = size[0];
        int hH = size[1];
        RelativeLayout.LayoutParams params = (LayoutParams) ivAnimation.getLayoutParams();
        int sizeChange = (int) ((float)height/hH * hW);
        params.width = sizeChange;
        params.height = height;
        ivAnimation.setLayoutParams(params);


    }

    @Override
    public int getReplyColor() {
        return getResources().getColor(R.color.photo_item_text_color);
    }

    /**
     * These fields are filled by ButterKnife.bind inside the superclass constructor. Because they
     * have no initializers, they keep those values when this class's initialization runs.
     */
    @BindView(R.id.iv_animation)
    ImageView ivAnimation;
    @BindView(R.id.image_content)
    GifImageView contentIV;
    @BindView(R.id.emotion_play_btn)
    ScaleButton emotionPlayBtn;
    @Override
    public void setComment(Comment c) {
        super.setComment(c);
        // The background must be an AnimationDrawable. It is started only for friends marked
        // special and stopped otherwise, so a reused row does not keep animating.
        AnimationDrawable anim = (AnimationDrawable) ivAnimation.getBackground();
        if (c.friendInfo != null && c.friendInfo.getIsSpecial()) {
            ivAnimation.setVisibility(VISIBLE);
            anim.start();
        } else {
            ivAnimation.setVisibility(GONE);
            anim.stop();
        }

        // The media views are hidden first, so a row reused from an emotion comment shows none of
        // them for a text comment.
        contentIV.setVisibility(GONE);
        emotionPlayBtn.setVisibility(GONE);
        if (c.type.equals("emotion") || c.type.equals("gif")) {
            contentIV.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params = (LayoutParams) contentIV.getLayoutParams();
            // The image fits a 120dp box and keeps its ratio. Example: 300x150 gives ratio 2,
            // width 120dp and height 60dp; 100x200 gives height 120dp and width 60dp. A height of
            // 0 gives an infinite ratio and height 0; 0x0 gives NaN, which falls to the square
            // case.
            float scaleRatio = ((float)c.entity.getWidth()) / c.entity.getHeight();
            if (scaleRatio > 1) {
                params.width = getResources().getDimensionPixelSize(R.dimen.accurate_120dp);
                params.height = (int) (params.width / scaleRatio);
            } else if (scaleRatio < 1) {
                params.height = getResources().getDimensionPixelSize(R.dimen.accurate_120dp);
                params.width = (int) (params.height * scaleRatio);
            } else {
                params.width = getResources().getDimensionPixelSize(R.dimen.accurate_120dp);
                params.height = getResources().getDimensionPixelSize(R.dimen.accurate_120dp);
            }
            contentIV.setLayoutParams(params);

            // A plain comment that is only an image hides the text view.
            if (TextUtils.isEmpty(c.content) && c.toUid.equals("0")) {
                contentTV.setVisibility(GONE);
            }
            if (c.type.equals("gif")) {
                // When FileUtil.hasAsset reports the file, the gif loads through loadLocal.
                // Otherwise the URL is host + path + fileName, loaded with the entity's size.
                if (c.entity.getFileName() != null && FileUtil.hasAsset(getContext(), c.entity.getFileName())) {
                    ImageRequestBuilder request = ImageUtils.with(getContext()).loadLocal(c.entity.getFileName());
                    request.placeholderRes = R.drawable.default_image;
                    request.into(contentIV);
                } else {
                    ImageRequestBuilder request = ImageUtils.with(getContext()).load(c.entity.getHost() + c.entity.getPath() + c.entity.getFileName());
                    request.placeholderRes = R.drawable.default_image;
                    request.setSize(c.entity.getWidth(), c.entity.getHeight())
                            .into(contentIV);
                }
            } else if (c.type.equals("emotion")) {
                ImageRequestBuilder request = ImageUtils.with(getContext()).load(c.entity.getHost() + c.entity.getPath() + c.entity.getFileName());
                request.placeholderRes = R.drawable.default_image;
                request.setSize(c.entity.getWidth(), c.entity.getHeight()).into(contentIV);
            }
            // The voice button appears only when the entity has a voice URL.
            if (!TextUtils.isEmpty(c.entity.getVoiceUrl())) {
                emotionPlayBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVoice();
                    }
                });
                emotionPlayBtn.setVisibility(VISIBLE);
            }
            // If this comment is the one playing, the animated background is restored and started;
            // otherwise the static icon is shown.
            if (!TextUtils.isEmpty(playingItemId) && playingItemId.equals(c.getItemId())) {
                emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                AnimationDrawable drawable = (AnimationDrawable) emotionPlayBtn.getBackground();
                drawable.start();
            } else {
                emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
            }
        }
    }

    final void playVoice() {
        // Playback of a different item is stopped before this one starts. Tapping the same item
        // again does not stop it first.
        if (!TextUtils.equals(VoicePlayer.getInstance().currentPath, comment.itemId)) {
            VoicePlayer.getInstance().stop();
        }
        VoicePlayer.getInstance().currentPath = comment.itemId;
        Context context = getContext();

        VoicePlayer.getInstance().playFromUrl(comment.entity.getVoiceUrl(), context, new VoicePlayer.PlaybackResultListener()  {
            @Override
            public final void onResult(boolean isPlaying) {
                emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                AnimationDrawable animation = (AnimationDrawable) emotionPlayBtn.getBackground();
                if (isPlaying) {
                    playingItemId = comment.getItemId();
                    animation.start();
                } else {
                    // The event carries the id before it is cleared, so onEvent in each attached
                    // row can match it.
                    EventBus.getDefault().post(new VoiceMsgPlayFinishEvent(playingItemId));
                    playingItemId = "";
                    animation.stop();
                    emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
                }
            }
        });
    }

    @Override
    public void setComment(VoteComment voteComment) {
        super.setComment(voteComment);
        // Vote comments show only text, so media and animation left from a previous bind are
        // hidden.
        contentTV.setVisibility(VISIBLE);
        contentIV.setVisibility(GONE);
        emotionPlayBtn.setVisibility(GONE);
        AnimationDrawable anim = (AnimationDrawable) ivAnimation.getBackground();
        ivAnimation.setVisibility(GONE);
        anim.stop();
    }


    /**
     * 在线音频播放完毕
     */
    public void onEvent(VoiceMsgPlayFinishEvent event){
        // Only the row bound to the finished comment resets its icon.
        if(event.getMessageId().equals(comment.getItemId())){
            emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps only on-screen rows receiving
        // finish events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
