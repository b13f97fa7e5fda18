/*
 * Full-screen dialog that previews a custom emoticon with its image, name, optional voice clip and
 * a buy button. The caller shows the dialog, and onCreate binds the views. The caller then calls
 * bindEmoji, which copies the entity into an EmojiInfo and loads the image from a local asset or a
 * remote url. bindEmoji also starts the voice clip if there is one, and shows sold out or the
 * price depending on whether the emoticon is already stored locally. A buy tap on an emoticon not
 * yet owned dismisses the dialog and passes control to addClickListener. Every close path stops
 * the shared VoicePlayer and resets the play button.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiStoreBuyButton;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.R;
import unnamed.VoicePlayer;
import unnamed.BaseDialog;
import unnamed.FileUtil;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;

public class EmojiBuyDialog extends BaseDialog {
    @BindView(2131493050)
    public EmojiStoreBuyButton buyBtn;
    /**
     * Called with a null view after a buy tap on an emoticon not yet owned, once the dialog has
     * already been dismissed. The purchase itself is left to this listener.
     */
    public View.OnClickListener addClickListener;
    private EmojiInfo emojiInfo;
    @BindView(2131493454)
    ScaleButton emotionPlayBtn;
    /**
     * Key of the image last requested into xdpRoundImageView. It is host+path+file for remote
     * loads and the file name alone for asset loads. A repeated bind with the same key skips
     * reloading.
     */
    private String loadedImageKey;
    @BindView(2131494261)
    RelativeLayout mainView;
    @BindView(2131495454)
    XDPTextView nameTv;
    /**
     * bindEmoji sets this from the local-storage check. While it is true, clickAdd does nothing.
     */
    private boolean owned = false;
    @BindView(2131494892)
    RelativeLayout rootView;
    @BindView(2131494691)
    XdpRoundImageView xdpRoundImageView;

    public EmojiBuyDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        setContentView(R.layout.emoji_buy_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EmojiBuyDialog.this.dismiss();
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
     * Must run after onCreate, because it writes straight into the bound views. The width and
     * height from the entity only size remote loads; asset loads ignore them.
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
        newInfo.setInfo(url);
        // The price is kept in its string form and passed to the buy button unchanged.
        newInfo.setPrice(String.valueOf(customEmoticonEntity.getPrice()));
        newInfo.setVoiceUrl(customEmoticonEntity.getVoiceUrl());
        newInfo.setDuration(customEmoticonEntity.getDuration());
        this.emojiInfo = newInfo;
        EmojiInfo.Url info = this.emojiInfo.getInfo();
        // use the local asset when present, otherwise load from the remote url
        if (info.getFile() == null || !FileUtil.hasAsset(getContext(), info.getFile())) {
            // With host "h/", path "e/" and file "a.gif", the key is "h/e/a.gif". Binding the same
            // emoticon again finds an equal key and leaves the current image in place.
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
        // Without a voice url the play button is hidden; otherwise it is shown and playback starts
        // at once.
        if (TextUtils.isEmpty(this.emojiInfo.getVoiceUrl())) {
            this.emotionPlayBtn.setVisibility(View.GONE);
        } else {
            this.emotionPlayBtn.setVisibility(View.VISIBLE);
            // Any clip that is already playing is stopped first. The animated background starts at
            // once, so the button animates while the new clip loads.
            VoicePlayer.getInstance().stop();
            this.emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
            ((AnimationDrawable) this.emotionPlayBtn.getBackground()).start();
            // The playback callback later keeps this animation running or stops it, depending on
            // the reported state.
            clickPlayVoice();
        }
        this.nameTv.setText(this.emojiInfo.getName());
        this.nameTv.setVisibility(View.VISIBLE);
        // Ownership is checked again on every bind from the host, path and file, so a reused
        // dialog reflects the emoticon it is showing now.
        if (CustomExpression.isEmotionsExist(getContext(), this.emojiInfo.getInfo().getHost(), this.emojiInfo.getInfo().getPath(), this.emojiInfo.getInfo().getFile())) {
            this.owned = true;
            this.buyBtn.showSoldOut();
        } else {
            this.owned = false;
            this.buyBtn.setPrice(this.emojiInfo.getPrice());
        }
        this.buyBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The buy button reaches this through a debounced listener in the binding class. The dialog is
     * dismissed before the listener runs, so the listener sees a closed dialog.
     */
    @OnClick({2131493050})
    void clickAdd() {
        if (!this.owned) {
            dismiss();
            if (this.addClickListener != null) {
                this.addClickListener.onClick(null);
            }
        }
    }

    @OnClick({2131493061})
    void close() {
        dismiss();
    }

    /**
     * Overridden so that every way of closing (outside tap, root view, close button, buy) stops
     * the clip and restores the static play icon.
     */
    @Override
    public void dismiss() {
        VoicePlayer.getInstance().stop();
        this.emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
        super.dismiss();
    }

    @OnClick({2131493454})
    void clickPlayVoice() {
        // The listener reports whether playback is running. True keeps the frame animation going;
        // false stops it and swaps back to the static icon.
        VoicePlayer.getInstance().playFromUrl(this.emojiInfo.getVoiceUrl(), getContext(), new VoicePlayer.PlaybackResultListener() {
            @Override
            public final void onResult(boolean isPlaying) {
                EmojiBuyDialog.this.emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                AnimationDrawable animationDrawable = (AnimationDrawable) EmojiBuyDialog.this.emotionPlayBtn.getBackground();
                if (isPlaying) {
                    animationDrawable.start();
                    return;
                }
                // The animation is stopped before the background is replaced, which halts the
                // drawable that was just fetched.
                animationDrawable.stop();
                EmojiBuyDialog.this.emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
            }
        });
    }
}
