/*
 * Shows one store emoji in a dialog fragment and lets the user buy it, download it after purchase,
 * play its voice clip or report it. onViewCreated fills the views from emojiInfo and mode, which
 * the caller sets beforehand along with the optional listeners and list item view. Downloading
 * first uploads the emoji through CustomEmotionManager. It then loads the image while moving a
 * progress bar, records the emoji in per-user preferences and refreshes listItemView. The
 * downloading flag is shared between the image callbacks and dismiss, which is ignored while the
 * flag is set.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiListItemView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiStoreBuyButton;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import me.jessyan.progressmanager.body.ProgressInfo;

import org.json.JSONObject;

import unnamed.BaseHttpClient.RequestError;
import unnamed.BaseHttpClient.Callback2;
import unnamed.R;
import unnamed.VoicePlayer;
import unnamed.BaseDialogFragment;
import unnamed.CustomEmotionManager;
import unnamed.DrawableLoadCallback;
import unnamed.ErrorToaster;
import unnamed.FileUtil;
import unnamed.ImageProgressListener;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.PreferenceUtils;
import unnamed.ReportHelper;
import unnamed.SimpleCallback;
import unnamed.UserManager;

public class EmojiStoreBuyDialog extends BaseDialogFragment {

    @BindView(R.id.riv_emoji_buy_dialog)
    XdpRoundImageView xdpRoundImageView;
    @BindView(R.id.tv_name_emoji_buy_dialog)
    XDPTextView nameTv;
    @BindView(R.id.tv_sales_emoji_buy_dialog)
    XDPTextView salesTv;
    @BindView(R.id.btn_buy_dialog)
    public EmojiStoreBuyButton buyBtn;
    @BindView(R.id.btn_report)
    public Button btnReport;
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
     * Both listeners are called with a null view, so they must not read their argument.
     */
    public View.OnClickListener buyClickListener, reportClickListener;
    public EmojiListItemView listItemView;
    public EmojiInfo emojiInfo;
    /**
     * Only 1 (buy) and 2 (already bought) are handled; any other value leaves the buy button and
     * download row as the layout sets them.
     */
    public int mode;//1：购买，2：已购买

    /**
     * Scratch copy of the stored per-user emoji string, read just before appending to it.
     */
    String customEmotionData;

    /**
     * Set by the image request's onReady and cleared in onStart and 500 ms after onLoaded; while
     * it is true, dismiss does nothing.
     */
    boolean downloading = false;

    @Override
    protected final int getLayoutId() {
        return R.layout.emoji_store_buy_dialog;
    }

    /**
     * Last image address loaded into xdpRoundImageView; it lets a repeated onViewCreated skip
     * reloading the same image.
     */
    private String imageUrl;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so that a dialog shown again can be dismissed.
        downloading = false;
        EmojiInfo.Url urlInfo = emojiInfo.getInfo();

        // A reported emoji gets no image load; getPageName below puts a placeholder in its place.
        if (!ReportHelper.getInstance().isReported(getContext(), emojiInfo.getId())) {
            // When FileUtil.hasAsset finds the bare file name, that name is used as the address.
            // Otherwise host, path and file are joined, e.g. "h/" + "e/" + "a.gif" gives
            // "h/e/a.gif".
            if (urlInfo.getFile() != null && FileUtil.hasAsset(getContext(), urlInfo.getFile())) {
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.equals(urlInfo.getFile())) {
                    imageUrl = urlInfo.getFile();

                    ImageRequestBuilder builder = ImageUtils.with(getContext())
                            .url(imageUrl);
                    // Shown until the image arrives; the image size comes from the emoji's stored
                    // width and height.
                    builder.placeholderRes = R.drawable.default_image;

                    builder.setSize(urlInfo.getWidth(), urlInfo.getHeight())
                            .into(xdpRoundImageView);
                }
            } else {
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.equals(urlInfo.getHost() + urlInfo.getPath() + urlInfo.getFile())) {
                    imageUrl = urlInfo.getHost() + urlInfo.getPath() + urlInfo.getFile();

                    ImageRequestBuilder builder = ImageUtils.with(getContext())
                            .url(imageUrl);
                    builder.placeholderRes = R.drawable.default_image;

                    builder.setSize(urlInfo.getWidth(), urlInfo.getHeight())
                            .into(xdpRoundImageView);
                }
            }
        }

        //播放声音
        if (!TextUtils.isEmpty(emojiInfo.getVoiceUrl())) {
            // Starts the animated icon right away, then begins playback; the playback callback
            // later keeps or resets that icon.
            emotionPlayBtn.setVisibility(View.VISIBLE);
            emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
            AnimationDrawable chatEmotionVoiceAnimation = (AnimationDrawable) emotionPlayBtn.getBackground();
            chatEmotionVoiceAnimation.start();
            clickPlayVoice();
        } else {
            emotionPlayBtn.setVisibility(View.GONE);
        }

        nameTv.setText(emojiInfo.getName());
        nameTv.setVisibility(View.VISIBLE);
        // The sales line is shown in every mode; mode 1 hides it again when the count is zero.
        salesTv.setText("已售" + emojiInfo.getSoldNum());
        salesTv.setVisibility(View.VISIBLE);
        switch (mode) {
            case 1: {
                // getSoldNum must be a decimal integer string here, since Integer.valueOf throws
                // NumberFormatException otherwise; e.g. "0" hides the line and "12" keeps it.
                int soldNum = Integer.valueOf(emojiInfo.getSoldNum());
                if (soldNum == 0) {
                    salesTv.setVisibility(View.INVISIBLE);
                } else {
                    salesTv.setVisibility(View.VISIBLE);
                }
                buyBtn.setPrice(emojiInfo.getPrice());
                buyBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                // Bought and already present locally: show the button in its sold-out state.
                // Bought but missing: show the download row and hide the progress bar.
                if ((CustomExpression.isEmotionsExist(getContext(), emojiInfo.getInfo().getHost(), emojiInfo.getInfo().getPath(), emojiInfo.getInfo().getFile()))) {
                    buyNoDownloadRL.setVisibility(View.INVISIBLE);
                    buyBtn.showSoldOut();
                    buyBtn.setVisibility(View.VISIBLE);
                } else {
                    buyNoDownloadRL.setVisibility(View.VISIBLE);
                    emojiDownloadBtn.setVisibility(View.VISIBLE);
                    emojiDownloadProgressRL.setVisibility(View.INVISIBLE);
                    // A zero-length animation moves the bar left by its full width, so it starts
                    // fully out of view; the same offset formula is used during the download.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView, "translationX",
                            emojiDownloadProgressView.getTranslationX(), emojiDownloadProgressView.getWidth() * (-1));
                    animator.setDuration(0);
                    animator.start();
                    buyBtn.setVisibility(View.GONE);
                }
                break;
            }
        }

        // Runs after the mode switch so getPageName can override the buy button's visibility for
        // reported emojis.
        btnReport.setVisibility(View.VISIBLE);
        if (ReportHelper.getInstance().isReported(getContext(), emojiInfo.getId())) {
            getPageName();
        }
    }

    @Override
    protected final boolean isBlurEnabled() {
        // Returns false to opt out of the base class's blur.
        return false;
    }

    @Override
    protected final void onViewInflated() {
        super.onViewInflated();

        // Swallows clicks on the content so they don't dismiss the dialog.
        mainView.setOnClickListener(v -> {
        });
    }

    @OnClick(R.id.btn_buy_dialog)
    void clickBuy() {
        // Does nothing when the emoji is already marked bought or no buy listener is set;
        // otherwise it hands off to the listener and closes.
        if (buyClickListener != null && !emojiInfo.isBuy()) {
            buyClickListener.onClick(null);
            dismiss();
        }
    }

    @OnClick(R.id.btn_report)
    void clickReport() {
        if (reportClickListener != null) {
            reportClickListener.onClick(null);
        }
    }

    @OnClick(R.id.emoji_download_btn)
    void clickDownloadEmoji() {
        // The upload has to succeed first; its response supplies the id that becomes the local
        // emotion id once the image is saved.
        CustomEmotionManager.getInstance().uploadEmojiExpression(emojiInfo, new Callback2() {
            @Override
            public void onResponse(Object response, RequestError error) {
                if (error == null) {
                    JSONObject responseData = (JSONObject) response;
                    long id = IModel.optLargeLong(responseData, "id");
                    String weight = IModel.optString(responseData, "weight");
                    int illegalStatus = IModel.optInt(responseData, "illegal_status");
                    emojiInfo.setIllegalStatus(illegalStatus);
                    emojiInfo.setWeight(weight);
                    //上传后，开始下载资源文件
                    emojiDownloadBtn.setVisibility(View.INVISIBLE);
                    // The container shows, while the bar stays hidden until the first progress
                    // event or the end of the load.
                    emojiDownloadProgressRL.setVisibility(View.VISIBLE);
                    emojiDownloadProgressView.setVisibility(View.INVISIBLE);
                    // The fragment may have been detached while the upload was in flight; stop
                    // here rather than use a null context.
                    if (getContext() == null) {
                        return;
                    }
                    ImageRequestBuilder builder = ImageUtils.with(getContext())
                            .url(emojiInfo.getInfo().getHost() + emojiInfo.getInfo().getPath() + emojiInfo.getInfo().getFile())
                            .setLoadCallback(new DrawableLoadCallback() {
                                @Override
                                public void onStart() {
                                    downloading = false;
                                }

                                @Override
                                public void onLoaded(Object resource, String object) {
                                    // Appends the loaded value plus the "</>" separator to the
                                    // string stored under "CustomEmotion" followed by the user id,
                                    // e.g. "x</>" then "x</>y</>".
                                    customEmotionData = (String) PreferenceUtils.get(getContext(), "CustomEmotion" + UserManager.INSTANCE.getUserId(getContext()), "");
                                    PreferenceUtils.put(getContext(), "CustomEmotion" + UserManager.INSTANCE.getUserId(getContext()), customEmotionData + object + "</>");

                                    emojiDownloadProgressView.setVisibility(View.VISIBLE);
                                    // Moves the bar to 99%: the offset is 0.99 − 1 = −0.01 of its
                                    // width, which is −2 px for a 200 px bar.
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView, "translationX",
                                            emojiDownloadProgressView.getTranslationX(), emojiDownloadProgressView.getWidth() * (0.99f - 1));
                                    animator.setDuration(0);
                                    animator.start();

                                    // After 500 ms the progress row gives way to the sold-out
                                    // button and the dismiss lock is released.
                                    emojiDownloadProgressRL.postDelayed(() -> {
                                        emojiDownloadProgressRL.setVisibility(View.INVISIBLE);
                                        buyBtn.showSoldOut();
                                        buyBtn.setVisibility(View.VISIBLE);
                                        downloading = false;
                                    }, 500);

                                    // The server id from the upload is stored as the emotion id
                                    // before the emoji is registered with CustomEmotionManager.
                                    emojiInfo.setEmotionId(String.valueOf(id));
                                    CustomEmotionManager.getInstance().addEmojiEmotion(getContext().getApplicationContext(), emojiInfo);
                                    if (listItemView != null) {
                                        listItemView.bind(emojiInfo, 5);
                                    }
                                }
                            })
                            .setCallback(new SimpleCallback() {
                                @Override
                                public void onReady() {
                                    downloading = true;
                                }
                            })
                            .setSize(emojiInfo.getInfo().getWidth(), emojiInfo.getInfo().getHeight());
                    builder.progressListener = new ImageProgressListener() {
                        @Override
                        public void onProgress(ProgressInfo progressInfo) {
                            emojiDownloadProgressView.setVisibility(View.VISIBLE);
                            // translationX = width × (downloaded / total − 1); for a 200 px bar at
                            // 50 of 100 bytes that is −100, so the bar slides right toward 0 as
                            // bytes arrive.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView, "translationX",
                                    emojiDownloadProgressView.getTranslationX(), emojiDownloadProgressView.getWidth() * ((float) progressInfo.getCurrentbytes() / progressInfo.getContentLength() - 1));
                            animator.setDuration(0);
                            animator.start();
                        }

                        @Override
                        public void onError(long id, Exception e) {

                        }
                    };
                    // Nothing is requested until load is called, which comes after the progress
                    // listener is attached.
                    builder.load();

                } else {
                    // Only error codes above 3 are shown to the user; lower codes end silently.
                    if (error.code > 3) {
                        ErrorToaster.INSTANCE.show(error.getMessage());
                    }
                }

            }
        });
    }

    @OnClick(R.id.btn_close_emoji_buy_dialog)
    void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // While an image download is in progress, close requests are ignored and the voice keeps
        // playing.
        if (!downloading) {
            VoicePlayer.getInstance().stop();
            emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
            super.dismiss();
        }
    }

    @OnClick(R.id.emotion_play_btn)
    void clickPlayVoice() {
        final Context mContext = getContext();
        // A true result starts the animated icon; false stops it and restores the static icon.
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

    /**
     * Used for reported emojis: it hides the buy and play controls, stops any voice and swaps in a
     * placeholder image.
     */
    public final void getPageName() {
        buyBtn.setVisibility(View.INVISIBLE);
        VoicePlayer.getInstance().stop();
        emotionPlayBtn.setVisibility(View.INVISIBLE);

        xdpRoundImageView.setImageResource(R.drawable.jb_image_zhanwei);
    }
}
