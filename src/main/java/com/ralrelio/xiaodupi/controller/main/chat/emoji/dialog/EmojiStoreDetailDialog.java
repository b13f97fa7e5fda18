/*
 * Shows one emoji in a dialog and, depending on mode, lets the user add it to their custom
 * emotions while a progress bar tracks the download. The caller sets emojiInfo, mode and
 * optionally buyListItemView before the view is built. onViewCreated then loads the icon, starts
 * voice playback and chooses which controls are visible. clickDownloadEmoji first registers the
 * emoji with the server, then downloads the image, stores its local path in preferences and
 * updates the shared emotion list. The downloading flag links the image request to dismiss, which
 * does nothing while the flag is true.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojBuyiListItemView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiStoreBuyButton;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import me.jessyan.progressmanager.body.ProgressInfo;

import org.json.JSONObject;

import unnamed.BaseDialogFragment;
import unnamed.BaseHttpClient;
import unnamed.FileUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.ImageProgressListener;
import unnamed.DrawableLoadCallback;
import unnamed.ReportHelper;
import unnamed.ToastUtils;
import unnamed.R;
import unnamed.CustomEmotionManager;
import unnamed.VoicePlayer;
import unnamed.UserManager;
import unnamed.PreferenceUtils;
import unnamed.SimpleCallback;

public class EmojiStoreDetailDialog extends BaseDialogFragment {
    /**
     * Must be set before the view is created, because onViewCreated reads it without a null check;
     * the download callback also writes weight, illegal status and emotion id back into it.
     */
    public EmojiInfo emojiInfo;
    @BindView(R.id.riv_emoji_buy_dialog)
    XdpRoundImageView xdpRoundImageView;
    @BindView(R.id.tv_name_emoji_buy_dialog)
    XDPTextView nameTv;
    @BindView(R.id.tv_sales_emoji_buy_dialog)
    XDPTextView salesTv;
    @BindView(R.id.btn_buy_dialog)
    public EmojiStoreBuyButton buyBtn;
    @BindView(R.id.main_view)
    RelativeLayout mainView;
    @BindView(R.id.buy_no_download_rl)
    RelativeLayout buyNoDownloadRL;
    @BindView(R.id.emoji_download_btn)
    ScaleButton emojiDownloadBtn;

    @BindView(R.id.emoji_download_progress_rl)
    RelativeLayout emojiDownloadProgressRL;
    @BindView(R.id.emoji_download_progress_view)
    View emojiDownloadProgressView;
    @BindView(R.id.emotion_play_btn)
    ScaleButton emotionPlayBtn;

    /**
     * Optional; when set, it is refreshed with the updated emojiInfo after a successful download.
     */
    public EmojBuyiListItemView buyListItemView;

    /**
     * Read only in onViewCreated: 2 shows the download controls, 3 shows the sold count, and any
     * other value leaves those views as the layout inflated them.
     */
    public int mode;  //展示模式

    /**
     * Set to true by the image request's start callback and back to false 500 ms after the image
     * loads; while it is true, dismiss is ignored.
     */
    boolean downloading = false;  //是否正在下载
    /**
     * Holds the preference value read just before the new path is appended to it.
     */
    String cachedEmotions;
    /**
     * Remembers the last icon source, so a later onViewCreated with the same source does not start
     * another image load.
     */
    private String currentIconUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.emoji_store_buy_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        downloading = false;
        EmojiInfo.Url info = emojiInfo.getInfo();
        // The icon is loaded only for emojis that are not reported; reported ones get a
        // placeholder at the end of this method.
        if (!ReportHelper.getInstance().isReported(getContext(),emojiInfo.getId())) {
            // A bundled asset with the same file name is preferred; otherwise the remote URL is
            // built as host + path + file and loaded, resized to the emoji's width and height.
            if (info.getFile() != null && FileUtil.hasAsset(getContext(), info.getFile())) {
                if (TextUtils.isEmpty(currentIconUrl) || !currentIconUrl.equals(info.getFile())) {
                    currentIconUrl = info.getFile();
                    ImageRequestBuilder request = ImageUtils.with(getContext()).loadAsset(currentIconUrl);
                    request.placeholderRes = R.drawable.default_image;
                    request.into(xdpRoundImageView);
                }
            } else {
                if (TextUtils.isEmpty(currentIconUrl) || !currentIconUrl.equals((info.getHost() + info.getPath() + info.getFile()))) {
                    currentIconUrl = info.getHost() + info.getPath() + info.getFile();
                    ImageRequestBuilder request = ImageUtils.with(getContext()).load(currentIconUrl);
                    request.placeholderRes = R.drawable.default_image;
                    request.resize(info.getWidth(), info.getHeight())
                            .into(xdpRoundImageView);
                }
            }
        }
        // With a voice URL, the play button animates and playback starts at once through
        // clickPlayVoice; without one, the button is removed from the layout.
        if (!TextUtils.isEmpty(emojiInfo.getVoiceUrl())) {
            emotionPlayBtn.setVisibility(View.VISIBLE);
            emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
            AnimationDrawable animationDrawable = (AnimationDrawable) emotionPlayBtn.getBackground();
            animationDrawable.start();
            clickPlayVoice();
        } else {
            emotionPlayBtn.setVisibility(View.GONE);
        }
        nameTv.setText(emojiInfo.getName());
        nameTv.setVisibility(View.VISIBLE);
        switch (mode) {
            case 2:  //下载表情模式
                // Checks local storage using the same host, path and file parts that make up the
                // download URL.
                boolean isDownloaded = CustomExpression.isEmotionsExist(getContext(), emojiInfo.getInfo().getHost(), emojiInfo.getInfo().getPath(), emojiInfo.getInfo().getFile());
                if (!isDownloaded) {
                    buyNoDownloadRL.setVisibility(View.VISIBLE);
                    emojiDownloadBtn.setVisibility(View.VISIBLE);
                    emojiDownloadProgressRL.setVisibility(View.INVISIBLE);
                    // A zero-duration animation jumps the progress bar to translationX = -width,
                    // fully off its track, so a later download starts from empty.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView, "translationX", emojiDownloadProgressView.getTranslationX(), emojiDownloadProgressView.getWidth() * -1);
                    animator.setDuration(0).start();
                }
                buyBtn.setVisibility(View.GONE);
                // For a flagged user, an emoji with a positive illegal status hides the download
                // controls even if it is not yet downloaded.
                if (UserManager.INSTANCE.flagged && emojiInfo.getIllegalStatus() > 0) {
                    buyNoDownloadRL.setVisibility(View.INVISIBLE);
                    emojiDownloadBtn.setVisibility(View.INVISIBLE);
                    buyBtn.setVisibility(View.GONE);
                }

                break;
            case 3:  //展示表情模式
                salesTv.setText("已售" + emojiInfo.getSoldNum());
                salesTv.setVisibility(View.VISIBLE);
                buyBtn.setVisibility(View.GONE);
                break;
        }
        // The price is set in every mode, even though modes 2 and 3 hide the button.
        buyBtn.setPrice(emojiInfo.getPrice());
        // Reported emojis override the mode setup: the buy button is hidden, any voice is stopped
        // and the icon is replaced.
        if (ReportHelper.getInstance().isReported(getContext(),emojiInfo.getId())){
            buyBtn.setVisibility(View.INVISIBLE);
            VoicePlayer.getInstance().stop();
            emotionPlayBtn.setVisibility(View.INVISIBLE);
            xdpRoundImageView.setImageResource(R.drawable.jb_image_zhanwei);
        }

    }

    @OnClick(R.id.btn_close_emoji_buy_dialog)
    void close() {
        dismiss();
    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        // An empty listener makes mainView clickable, so taps on the dialog body are consumed
        // there and do not reach the views behind it.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 下载表情
     */
    @OnClick(R.id.emoji_download_btn)
    void clickDownloadEmoji() {
        // This server call is the first step; the image download starts only when it returns
        // without an error.
        CustomEmotionManager.getInstance().uploadEmojiExpression(emojiInfo, new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object response, BaseHttpClient.RequestError error) {
                if (error == null) {
                    JSONObject jsonObject = (JSONObject) response;
                    // The id becomes the emoji's emotion id only after the image has loaded.
                    long resultEmojiId = IModel.optLargeLong(jsonObject, "id");
                    String weight = IModel.optString(jsonObject, "weight");
                    int illegalStatus = IModel.optInt(jsonObject, "illegal_status");
                    emojiInfo.setWeight(weight);
                    emojiInfo.setIllegalStatus(illegalStatus);

                    emojiDownloadBtn.setVisibility(View.INVISIBLE);
                    emojiDownloadProgressRL.setVisibility(View.VISIBLE);
                    emojiDownloadProgressView.setVisibility(View.INVISIBLE);

                    // The dialog may have been detached while the request was in flight, and
                    // without a context no image request can be built.
                    if (getContext() == null) {
                        return;
                    }
                    ImageRequestBuilder request = ImageUtils.with(getContext()).load(emojiInfo.getInfo().getHost() + emojiInfo.getInfo().getPath() + emojiInfo.getInfo().getFile()).setLoadCallback(new DrawableLoadCallback() {
                        @Override
                        public void onLoaded(Object item, String path) {
                            // Appends the local path to a per-user preference string with "</>" as
                            // the separator: for user 42 the key is CustomEmotion42, and "a</>"
                            // becomes "a</>b</>" after path b loads.
                            cachedEmotions = PreferenceUtils.get(getContext(), "CustomEmotion" + UserManager.INSTANCE.getUserId(getContext()), "");
                            PreferenceUtils.put(getContext(), "CustomEmotion" + UserManager.INSTANCE.getUserId(getContext()), cachedEmotions + path + "</>");
                            emojiDownloadProgressView.setVisibility(View.VISIBLE);
                            // Shows the bar at 99%: a width of 200 gives translationX 200 * (0.99
                            // - 1) = -2.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView, "translationX", emojiDownloadProgressView.getTranslationX(), emojiDownloadProgressView.getWidth() * (0.99f - 1));
                            animator.setDuration(0).start();
                            // The bar stays visible for 500 ms before hiding, and downloading
                            // stays true until then, so dismiss is blocked for that time.
                            emojiDownloadProgressRL.postDelayed(() -> {
                                emojiDownloadProgressRL.setVisibility(View.INVISIBLE);
                                downloading = false;
                            }, 500);

                            emojiInfo.setEmotionId(String.valueOf(resultEmojiId));
                            // Passes the application context, so the manager is not given the
                            // dialog's own context.
                            CustomEmotionManager.getInstance().addEmojiEmotion(getContext().getApplicationContext(), emojiInfo);
                            if (buyListItemView != null) {
                                buyListItemView.setData(emojiInfo);
                            }

                        }

                        @Override
                        public void onStart() {
                            // Clears the flag here; the start callback's onReady is what sets it
                            // to true.
                            EmojiStoreDetailDialog.this.downloading = false;
                        }
                    }).setStartCallback(new SimpleCallback() {
                        @Override
                        public void onReady() {
                            EmojiStoreDetailDialog.this.downloading = true;
                        }
                    }).resize(emojiInfo.getInfo().getWidth(), emojiInfo.getInfo().getHeight());
                    request.progressListener = new ImageProgressListener() {
                        @Override
                        public void onProgress(ProgressInfo info) {
                            emojiDownloadProgressView.setVisibility(View.VISIBLE);
                            // Maps the downloaded fraction to an offset of width * (fraction - 1):
                            // with width 200 and 50 of 100 bytes, translationX is -100, so half
                            // the bar shows.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView, "translationX", emojiDownloadProgressView.getTranslationX(), emojiDownloadProgressView.getWidth() * ((float) info.getCurrentbytes() / info.getContentLength() - 1));
                            animator.setDuration(0).start();
                        }

                        @Override
                        public void onError(long id, Exception e) {

                        }
                    };
                    request.start();
                } else if (error.code > 3) {
                    ToastUtils.INSTANCE.showToast(error.getMessage());
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // While downloading, the call returns without closing; this also covers the close button,
        // since close() calls dismiss.
        if (!downloading) {
            VoicePlayer.getInstance().stop();
            // Resets the play button to its static icon before closing.
            emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
            super.dismiss();
        }
    }

    @OnClick(R.id.emotion_play_btn)
    void clickPlayVoice() {
        Context context = getContext();
        // onResult with finished = true restarts the button animation; false stops it and restores
        // the static icon.
        VoicePlayer.getInstance().playFromUrl(emojiInfo.getVoiceUrl(), context, new VoicePlayer.PlaybackResultListener() {

            @Override
            public void onResult(boolean finished) {
                emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                AnimationDrawable animationDrawable = (AnimationDrawable) emotionPlayBtn.getBackground();
                if (finished) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                    emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
                }
            }
        });
    }
}
