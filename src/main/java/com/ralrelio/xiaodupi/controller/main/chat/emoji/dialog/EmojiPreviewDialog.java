/*
 * Shows a full-screen preview of an emoji and can play its voice clip through the shared
 * VoicePlayer. A caller sets emojiInfo before the play button is clicked, since clickPlayVoice
 * reads its voice URL. Touching outside the content or pressing close dismisses the dialog. Every
 * dismiss stops playback and puts back the idle play icon, so a later show starts clean.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.R;
import unnamed.VoicePlayer;
import unnamed.BaseDialog;

public class EmojiPreviewDialog extends BaseDialog {

    @BindView(R.id.riv_emoji_buy_dialog)
    public XdpRoundImageView xdpRoundImageView;
    @BindView(R.id.tv_name_emoji_buy_dialog)
    public XDPTextView nameTv;
    @BindView(R.id.main_view)
    RelativeLayout mainView;
    @BindView(R.id.emotion_play_btn)
    public ScaleButton emotionPlayBtn;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    public EmojiInfo emojiInfo;
    public String imageUrl;

    public EmojiPreviewDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.emoji_preview_dialog);

        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);

        // Taps that land on the root view, outside the content box, dismiss the dialog.
        rootView.setOnClickListener(v -> dismiss());
        // Swallows clicks so they don't reach rootView and dismiss the dialog.
        mainView.setOnClickListener(v -> {

        });
    }

    @OnClick(R.id.btn_close_emoji_buy_dialog)
    void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Stops the singleton player first so audio does not outlive the dialog.
        VoicePlayer.getInstance().stop();
        emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
        super.dismiss();
    }

    @OnClick(R.id.emotion_play_btn)
    public void clickPlayVoice() {
        final Context mContext = getContext();
        // The callback's result picks the icon: true swaps in the animated background and starts
        // it, while false stops it and restores the static play icon.
        VoicePlayer.getInstance().playFromUrl(emojiInfo.getVoiceUrl(), mContext, (result) -> {
            emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
            AnimationDrawable chatEmotionVoiceAnimation = (AnimationDrawable) emotionPlayBtn.getBackground();
            if (result) {
                chatEmotionVoiceAnimation.start();
            } else {
                chatEmotionVoiceAnimation.stop();
                emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
            }
        });
    }
}
