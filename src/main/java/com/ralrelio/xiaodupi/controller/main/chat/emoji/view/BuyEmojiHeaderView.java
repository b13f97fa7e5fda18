/*
 * Shows the header of an emoji detail screen: the emoji image, name, sales count, price or
 * download state, an optional voice button, and the author's avatar and name. The constructor
 * inflates and binds the layout. setDetail must run before any click handler, because
 * clickDownloadEmoji and clickPlayVoice read the emojiInfo it stores and clickUser reads userId. A
 * download first sends an upload request through CustomEmotionManager, then fetches the image,
 * drives a progress bar from the byte counts, records the file path in per-user preferences, and
 * finally shows the sold-out button. Reported emojis are reset to a placeholder with the buy and
 * voice buttons hidden.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiItemDetail;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;
import unnamed.R;

import me.jessyan.progressmanager.body.ProgressInfo;

import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.CustomEmotionManager;
import unnamed.DrawableLoadCallback;
import unnamed.FileUtil;
import unnamed.ImageProgressListener;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.PreferenceUtils;
import unnamed.ReportHelper;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.UserNavigator;
import unnamed.VoicePlayer;

public class BuyEmojiHeaderView extends RelativeLayout {


    @BindView(2131494692)
    XdpRoundImageView emojiIv;
    @BindView(2131495455)
    XDPTextView nameTv;
    @BindView(2131495527)
    public XDPTextView salesTv;
    @BindView(2131493048)
    public EmojiStoreBuyButton buyBtn;
    @BindView(2131494905)
    RoundedAvatarView userAvatar;
    @BindView(2131494348)
    VipNameView nameView;
    @BindView(2131493181)
    RelativeLayout buyNoDownloadRL;
    @BindView(R.id.emoji_download_btn)
    ScaleButton emojiDownloadBtn;
    @BindView(2131493441)
    RelativeLayout emojiDownloadProgressRL;
    @BindView(R.id.emoji_download_progress_view)
    View emojiDownloadProgressView;
    @BindView(2131494372)
    RelativeLayout noDataView;
    @BindView(2131493397)
    XDPTextView deleteTipsTV;
    @BindView(2131493454)
    ScaleButton emotionPlayBtn;

    /**
     * URL or asset path of the image last sent to emojiIv; setDetail compares against it so it can
     * skip reloading the same image.
     */
    private String loadedUrl;
    /**
     * Author's uid, set by setDetail only when the detail carries user info; clickUser does
     * nothing while it is empty.
     */
    public String userId;
    /**
     * Emoji shown by the last setDetail call; the download and voice handlers act on this object
     * and update it in place.
     */
    EmojiInfo emojiInfo;
    /**
     * Holds the preference string read just before the new path is appended in clickDownloadEmoji.
     */
    String emotionCache;

    /**
     * 当没有指定layout时用的构造
     *
     * @param context 上下文
     */
    public BuyEmojiHeaderView(Context context) {
        this(context, null);
    }
    /**
     * Chains to the three-argument constructor with no default style.
     */
    private BuyEmojiHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyEmojiHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, because binding looks up each required view
        // by id inside the inflated layout and fails when one is missing.
        LayoutInflater.from(getContext()).inflate(R.layout.view_buy_emoji_header, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Fills every part of the header from one detail. Calling it again with the same image keeps
     * the loaded picture because of loadedUrl. When autoPlayEmotionVoice is true and the emoji has
     * a voice URL, playback starts at once.
     */
    public final void setDetail(EmojiItemDetail detail, boolean autoPlayEmotionVoice) {
        if (detail != null && detail.getUserInfo() != null) {
            userId = detail.getUserInfo().getUid();
        }

        emojiInfo = detail.getEmojiInfo();
        // Disabled emoji: the take-down placeholder and the tips text replace the name and sales;
        // the price, download and voice controls are left as they are.
        if(detail.getEmojiInfo().isDisabled()){
            // 表情已下架 显示占位图
            emojiIv.setImageResource(R.drawable.bq_image_xiajiashangpin);
            nameTv.setVisibility(INVISIBLE);
            salesTv.setVisibility(INVISIBLE);
            deleteTipsTV.setVisibility(VISIBLE);
        }else{
            EmojiInfo.Url info = detail.getEmojiInfo().getInfo();
            // Reported emojis skip the image load here; the resetView call at the end puts the
            // placeholder in.
            if (!ReportHelper.getInstance().isReported(getContext(), detail.getEmojiInfo().getId())) {
                // A bundled asset is used when the file name is found in the app's assets.
                // Otherwise the remote URL is host + path + file, e.g. host "h/", path "p/", file
                // "a.gif" gives "h/p/a.gif".
                if (info.getFile() != null && FileUtil.hasAsset(getContext(), info.getFile())) {
                    if (TextUtils.isEmpty(loadedUrl) || !loadedUrl.equals(info.getFile())) {
                        loadedUrl = info.getFile();
                        ImageRequestBuilder builder = ImageUtils.with(getContext()).loadAsset(loadedUrl);
                        builder.placeholderRes = R.drawable.default_image;
                        builder.into(emojiIv);
                    }
                } else {
                    if (TextUtils.isEmpty(loadedUrl) || !loadedUrl.equals(info.getHost() + info.getPath() + info.getFile())) {
                        loadedUrl = info.getHost() + info.getPath() + info.getFile();
                        ImageRequestBuilder builder = ImageUtils.with(getContext()).loadUrl(loadedUrl);
                        builder.placeholderRes = R.drawable.default_image;
                        // setSize passes the emoji's own width and height to the image request.
                        builder.setSize(info.getWidth(), info.getHeight()).into(emojiIv);
                    }
                }
            }

            if(!TextUtils.isEmpty(emojiInfo.getVoiceUrl())){
                emotionPlayBtn.setVisibility(VISIBLE);
                // The animated background is started here because clickPlayVoice only changes it
                // once playback reports a result.
                if(autoPlayEmotionVoice){
                    // 自动播放
                    emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                    AnimationDrawable drawable = (AnimationDrawable) emotionPlayBtn.getBackground();
                    drawable.start();
                    clickPlayVoice();
                }
            }else{
                emotionPlayBtn.setVisibility(GONE);
            }

            nameTv.setVisibility(VISIBLE);
            nameTv.setText(detail.getEmojiInfo().getName());
            salesTv.setVisibility(VISIBLE);
            salesTv.setText("已售" + detail.getEmojiInfo().getSoldNum());
            if (detail.getEmojiInfo().isBuy()) {
                // Bought: if the emoji file is already present locally, the buy button shows its
                // sold-out state; otherwise the download button and its progress container are
                // shown instead.
                if (CustomExpression.isEmotionsExist(getContext(),
                        emojiInfo.getInfo().getHost(),
                        emojiInfo.getInfo().getPath(),
                        emojiInfo.getInfo().getFile())) {
                    buyBtn.setVisibility(VISIBLE);
                    buyBtn.showSoldOut();
                } else {
                    buyNoDownloadRL.setVisibility(VISIBLE);
                    emojiDownloadBtn.setVisibility(VISIBLE);
                    emojiDownloadProgressRL.setVisibility(INVISIBLE);
                    buyBtn.setVisibility(INVISIBLE);
                    // Moves the progress bar left by its full width at once (duration 0), so it
                    // starts empty; clickDownloadEmoji later slides it back as bytes arrive.
                    ObjectAnimator objectAnimator =
                            ObjectAnimator.ofFloat(emojiDownloadProgressView, "translationX", emojiDownloadProgressView.getTranslationX(), emojiDownloadProgressView.getWidth() * -1);
                    objectAnimator.setDuration(0);
                    objectAnimator.start();
                }
            } else {
                buyBtn.setVisibility(VISIBLE);
                buyBtn.setPrice(detail.getEmojiInfo().getPrice());
                // Not bought and never sold: the sales text is hidden rather than showing a count
                // of zero.
                if (Integer.valueOf(detail.getEmojiInfo().getSoldNum()) == 0) {
                    salesTv.setVisibility(INVISIBLE);
                }
            }
        }

        // The avatar background width is 14% of the screen width, e.g. 1080 px gives 151.2,
        // truncated to 151 px.
        userAvatar.setHeadBgWidth((int) (ScreenUtils.getScreenWidth() * 0.14f));
        userAvatar.setAvatar(
                detail.getUserInfo().getAvatarBorder(),
                detail.getUserInfo().getAvatarUrl(),
                detail.getUserInfo().getMediaName()
        );

        nameView.setNameWithGender(
                detail.getUserInfo().getVipLevel(),
                detail.getUserInfo().getNickname(),
                detail.getUserInfo().getGender()
        );

        // Checked after all other fields are set, so the reset overrides anything set above.
        if (ReportHelper.getInstance().isReported(getContext(), detail.getEmojiInfo().getId())) {
            resetView();
        }
    }

    @OnClick(value = {2131494348, 2131494905})
    void clickUser() {
        // Both the avatar and the name view route here; nothing happens until setDetail has found
        // a uid.
        if (!TextUtils.isEmpty(userId)) {
            UserNavigator.openUserProfile(getContext(), userId, false);
        }
    }

    public final void setNoDataVisible(boolean noDataVisible) {
        // GONE rather than INVISIBLE, so the hidden no-data view takes up no space.
        noDataView.setVisibility(noDataVisible ? View.VISIBLE : View.GONE);
    }

    @OnClick(2131493440)
    void clickDownloadEmoji() {
        // Registers the emoji with the server first; the image download and progress display begin
        // only on success.
        CustomEmotionManager.getInstance().uploadEmojiExpression(emojiInfo, new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object response, BaseHttpClient.RequestError error) {
                if (error == null) {
                    JSONObject jsonObject = (JSONObject) response;
                    // The response holds the new id, weight and illegal_status. Weight and status
                    // are copied onto emojiInfo now; the id is copied only after the image has
                    // loaded.
                    long id = IModel.optLargeLong(jsonObject, "id");
                    String weight = IModel.optString(jsonObject, "weight");
                    int illegalStatus = IModel.optInt(jsonObject, "illegal_status");
                    emojiInfo.setWeight(weight);
                    emojiInfo.setIllegalStatus(illegalStatus);

                    // Swaps the download button for the progress container; the bar itself stays
                    // hidden until the first progress event.
                    emojiDownloadBtn.setVisibility(INVISIBLE);
                    emojiDownloadProgressRL.setVisibility(VISIBLE);
                    emojiDownloadProgressView.setVisibility(INVISIBLE);
                    EmojiInfo.Url info = emojiInfo.getInfo();
                    {
                        ImageRequestBuilder builder = ImageUtils.with(getContext()).loadUrl(emojiInfo.getInfo().getHost() + emojiInfo.getInfo().getPath() + emojiInfo.getInfo().getFile());
                        builder.setCallback(new DrawableLoadCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onLoaded(Object loadedObject, String path) {
                                // Appends the loaded file path to a per-user preference string,
                                // with each entry followed by "</>"; e.g. "a.gif</>" plus "b.gif"
                                // becomes "a.gif</>b.gif</>".
                                emotionCache = (String) PreferenceUtils.get((Context)getContext(), "CustomEmotion" + UserManager.INSTANCE.getUserId(getContext()), "");
                                PreferenceUtils.put((Context)getContext(), "CustomEmotion" + UserManager.INSTANCE.getUserId(getContext()), emotionCache + path + "</>");
                                // After 500 ms the progress container is hidden and the buy button
                                // returns in its sold-out state.
                                emojiDownloadProgressRL.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        emojiDownloadProgressRL.setVisibility(INVISIBLE);
                                        buyBtn.setVisibility(VISIBLE);
                                        buyBtn.showSoldOut();
                                    }
                                }, 500);
                                // The server id from the upload response is set before the emoji
                                // is handed to the manager, so the added entry carries it.
                                emojiInfo.setEmotionId(String.valueOf(id));
                                CustomEmotionManager.getInstance().addEmojiEmotion(getContext().getApplicationContext(), emojiInfo);
                            }
                        });
                        builder.setSize(info.getWidth(), info.getHeight());
                        builder.progressListener = new ImageProgressListener() {
                            @Override
                            public void onProgress(ProgressInfo progressInfo) {
                                emojiDownloadProgressView.setVisibility(VISIBLE);
                                // Fraction of bytes received. translationX = width * (fraction -
                                // 1), so for a 200 px bar 25% gives -150 and 100% gives 0, fully
                                // shown.
                                float helfOfCurrent = (float)progressInfo.getCurrentbytes() / (float)progressInfo.getContentLength();
                                ObjectAnimator objectAnimator =
                                        ObjectAnimator.ofFloat(emojiDownloadProgressView, "translationX", emojiDownloadProgressView.getTranslationX(), emojiDownloadProgressView.getWidth() * (helfOfCurrent - 1));
                                objectAnimator.setDuration(0);
                                objectAnimator.start();
                            }

                            @Override
                            public void onError(long id, Exception e) {

                            }
                        };
                        builder.load();
                    }
                } else {
                    // Errors with code 3 or lower show no toast; higher codes show the error
                    // message.
                    if (error.code > 3) {
                        ToastUtils.INSTANCE.show(error.getMessage());
                    }
                }
            }
        });
    }

    @OnClick(2131493454)
    void clickPlayVoice() {
        Context context = getContext();
        // Plays the voice URL of the current emojiInfo. The listener restarts the animation on
        // success, or stops it and restores the static play icon on failure.
        VoicePlayer.getInstance().playFromUrl(emojiInfo.getVoiceUrl(), context, new VoicePlayer.PlaybackResultListener() {
            @Override
            public void onResult(boolean success) {
                emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                AnimationDrawable drawable = (AnimationDrawable) emotionPlayBtn.getBackground();
                if (success) {
                    drawable.start();
                } else {
                    drawable.stop();
                    emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
                }
            }
        });
    }

    /**
     * Also called for reported emojis: hides the buy and voice buttons, stops any voice that is
     * playing and shows a placeholder image.
     */
    public final void resetView(){
        buyBtn.setVisibility(View.INVISIBLE);
        emotionPlayBtn.setVisibility(View.INVISIBLE);
        VoicePlayer.getInstance().stop();
        emojiIv.setImageResource(R.drawable.jb_image_zhanwei);
    }

}
