/*
 * Full-screen dialog that previews a custom emoticon with its image, name, sales count and
 * optional voice clip, and lets the user add it to their collection. The caller shows the dialog
 * and then supplies data through setEmojiInfo or bindEmoji. Both go through updateViews, which
 * fills the views and decides ownership from local storage. A tap on the add button, when the
 * emoticon is not owned, uploads it through CustomEmotionManager. On success, the server's id,
 * weight and illegal status are copied into the EmojiInfo, it is stored locally, the button
 * switches to the added look, and listener is notified. Every close path stops the shared
 * VoicePlayer.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import unnamed.BaseHttpClient;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.R;
import unnamed.VoicePlayer;
import unnamed.BaseDialog;
import unnamed.CustomEmotionManager;
import unnamed.ErrorToaster;
import unnamed.FileUtil;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;

public class EmojiNoBuyDialog extends BaseDialog {
    @BindView(2131492916)
    public ScaleButton addEmotionBtn;
    private EmojiInfo emojiInfo;
    @BindView(2131493454)
    ScaleButton emotionPlayBtn;
    /**
     * Notified only after a successful upload and local add. It may be null.
     */
    public OnAddSuccessListener listener;
    private String loadedImageKey;
    @BindView(2131494261)
    RelativeLayout mainView;
    @BindView(2131495454)
    XDPTextView nameTv;
    /**
     * Follows the local-storage check in updateViews and becomes true after a successful add.
     * While it is true, clickAdd sends nothing.
     */
    private boolean owned = false;
    @BindView(2131494892)
    RelativeLayout rootView;
    @BindView(2131495526)
    XDPTextView salesTv;
    @BindView(2131494691)
    XdpRoundImageView xdpRoundImageView;

    /**
     * Fired after the emoticon has been uploaded and stored. The dialog is not dismissed by this
     * flow.
     */
    public interface OnAddSuccessListener {
        void onAddSuccess();
    }

    public EmojiNoBuyDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        setContentView(R.layout.emoji_no_buy_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EmojiNoBuyDialog.this.dismiss();
            }
        });
        // consumes clicks on the content so they do not reach rootView and dismiss the dialog
        this.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
            }
        });
    }

    /**
     * Needs emojiInfo set and the views bound, so it must run after onCreate. It reapplies every
     * view from emojiInfo: image, voice button, name, sales label and add-button state.
     */
    private void updateViews() {
        EmojiInfo.Url info = this.emojiInfo.getInfo();
        // use the local asset when present, otherwise load from the remote url
        if (info.getFile() == null || !FileUtil.hasAsset(getContext(), info.getFile())) {
            if (TextUtils.isEmpty(this.loadedImageKey) || !this.loadedImageKey.equals(info.getHost() + info.getPath() + info.getFile())) {
                this.loadedImageKey = info.getHost() + info.getPath() + info.getFile();
                ImageRequestBuilder request = ImageLoader.with(getContext()).load(this.loadedImageKey);
                request.placeholderRes = R.drawable.default_image;
                request.setSize(info.getWidth(), info.getHeight()).into(this.xdpRoundImageView);
            }
        } else if (TextUtils.isEmpty(this.loadedImageKey) || !this.loadedImageKey.equals(info.getFile())) {
            this.loadedImageKey = info.getFile();
            ImageRequestBuilder request = ImageLoader.with(getContext()).loadAsset(this.loadedImageKey);
            request.placeholderRes = R.drawable.default_image;
            request.into(this.xdpRoundImageView);
        }
        // Without a voice url the play button is hidden; otherwise it is shown and the clip starts
        // immediately.
        if (TextUtils.isEmpty(this.emojiInfo.getVoiceUrl())) {
            this.emotionPlayBtn.setVisibility(View.GONE);
        } else {
            this.emotionPlayBtn.setVisibility(View.VISIBLE);
            VoicePlayer.getInstance().stop();
            this.emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
            ((AnimationDrawable) this.emotionPlayBtn.getBackground()).start();
            clickPlayVoice();
        }
        this.nameTv.setText(this.emojiInfo.getName());
        this.nameTv.setVisibility(View.VISIBLE);
        // A sold count of "120" shows as "已售120". A null or empty count hides the label.
        if (!TextUtils.isEmpty(this.emojiInfo.getSoldNum())) {
            StringBuilder sb = new StringBuilder("已售");
            sb.append(this.emojiInfo.getSoldNum());
            this.salesTv.setText(sb.toString());
            this.salesTv.setVisibility(View.VISIBLE);
        } else {
            this.salesTv.setVisibility(View.GONE);
        }
        // Ownership comes from whether the host, path and file are found locally, so a dialog
        // reused for another emoticon gets a fresh answer.
        if (CustomExpression.isEmotionsExist(getContext(), this.emojiInfo.getInfo().getHost(), this.emojiInfo.getInfo().getPath(), this.emojiInfo.getInfo().getFile())) {
            this.owned = true;
            this.addEmotionBtn.setBackgroundResource(R.drawable.bq_btn_yitianjia);
        } else {
            this.owned = false;
            this.addEmotionBtn.setBackgroundResource(R.drawable.yf_btn_tianjiadaobiaoqing);
        }
        this.addEmotionBtn.setVisibility(View.VISIBLE);
    }

    /**
     * For callers that already hold a full EmojiInfo. The same object is kept, and clickAdd later
     * writes the server's fields into it.
     */
    public final void setEmojiInfo(EmojiInfo emojiInfo) {
        this.emojiInfo = emojiInfo;
        updateViews();
    }

    /**
     * Copies the name, file location, size, type, price, voice url and duration into a new
     * EmojiInfo, which replaces any earlier one before the views are refreshed.
     */
    public final void bindEmoji(CustomEmoticonEntity customEmoticonEntity) {
        EmojiInfo newInfo = new EmojiInfo();
        newInfo.setName(customEmoticonEntity.getName());
        EmojiInfo.Url url = new EmojiInfo.Url();
        url.setFile(customEmoticonEntity.getFileName());
        url.setHost(customEmoticonEntity.getHost());
        url.setPath(customEmoticonEntity.getPath());
        url.setWidth(customEmoticonEntity.getWidth());
        url.setHeight(customEmoticonEntity.getHeight());
        url.setType(customEmoticonEntity.getType());
        newInfo.setInfo(url);
        newInfo.setPrice(String.valueOf(customEmoticonEntity.getPrice()));
        newInfo.setVoiceUrl(customEmoticonEntity.getVoiceUrl());
        newInfo.setDuration(customEmoticonEntity.getDuration());
        this.emojiInfo = newInfo;
        updateViews();
    }

    @OnClick({2131492916})
    void clickAdd() {
        if (!this.owned) {
            // Sends this EmojiInfo to the server. Nothing local changes until the callback reports
            // success.
            CustomEmotionManager.getInstance().uploadEmojiExpression(this.emojiInfo, new BaseHttpClient.Callback2() {
                @Override
                public final void onResponse(Object obj, BaseHttpClient.RequestError apiError) {
                    // A null error means success, and obj is the JSON body that carries id, weight
                    // and illegal_status.
                    if (apiError == null) {
                        JSONObject json = (JSONObject) obj;
                        // The id is read as a long and stored as text, so 9876543210 becomes
                        // "9876543210".
                        long optLargeLong = IModel.optLargeLong(json, "id");
                        String optString = IModel.optString(json, "weight");
                        int optInt = IModel.optInt(json, "illegal_status");
                        EmojiNoBuyDialog.this.emojiInfo.setIllegalStatus(optInt);
                        EmojiNoBuyDialog.this.emojiInfo.setEmotionId(String.valueOf(optLargeLong));
                        EmojiNoBuyDialog.this.emojiInfo.setWeight(optString);
                        // The updated EmojiInfo, now carrying the server id, is added locally
                        // before the dialog switches to the added state.
                        CustomEmotionManager.getInstance().addEmojiEmotion(EmojiNoBuyDialog.this.getContext(), EmojiNoBuyDialog.this.emojiInfo);
                        EmojiNoBuyDialog.this.owned = true;
                        EmojiNoBuyDialog.this.addEmotionBtn.setBackgroundResource(R.drawable.bq_btn_yitianjia);
                        if (EmojiNoBuyDialog.this.listener != null) {
                            EmojiNoBuyDialog.this.listener.onAddSuccess();
                        }
                    } else if (apiError.code > 3) {
                        ErrorToaster.INSTANCE.show(apiError.getMessage());
                    }
                }
            });
        }
    }

    @OnClick({2131493061})
    void close() {
        dismiss();
    }

    /**
     * Overridden so that every close path (outside tap, root view tap, close button) stops the
     * clip and restores the static play icon.
     */
    @Override
    public void dismiss() {
        VoicePlayer.getInstance().stop();
        this.emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
        super.dismiss();
    }

    /**
     * updateViews also calls this to autoplay. The listener's flag drives the animation: true
     * keeps the frames running, false stops them and restores the static icon.
     */
    @OnClick({2131493454})
    void clickPlayVoice() {
        VoicePlayer.getInstance().playFromUrl(this.emojiInfo.getVoiceUrl(), getContext(), new VoicePlayer.PlaybackResultListener() {
            @Override
            public final void onResult(boolean isPlaying) {
                EmojiNoBuyDialog.this.emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                AnimationDrawable animationDrawable = (AnimationDrawable) EmojiNoBuyDialog.this.emotionPlayBtn.getBackground();
                if (isPlaying) {
                    animationDrawable.start();
                    return;
                }
                animationDrawable.stop();
                EmojiNoBuyDialog.this.emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
            }
        });
    }
}
