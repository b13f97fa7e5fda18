/*
 * Shows one emoji item in a store-style list and runs its download. bind picks which of the
 * own-product, other-product, bought and buy-no-download panels are visible from a type code,
 * reloads the cover only when its URL changes, and sets the gif mark, voice button and edit
 * button. A click on the download button first calls uploadEmojiExpression; only on success is the
 * image at host+path+file fetched while a progress bar slides in. The result is then appended to a
 * per-user preference string and the item stored through CustomEmotionManager, with the
 * downloading flag tracking the fetch.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import me.jessyan.progressmanager.body.ProgressInfo;

import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.CustomEmotionManager;
import unnamed.DrawableLoadCallback;
import unnamed.ImageProgressListener;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.ReportHelper;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.SimpleCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VoicePlayer;

/**
 * 表情商店列表项
 */
public class EmojiListItemView extends RelativeLayout {
    /**
     * Cover image; bind loads it only when the URL changes, and resetView puts a placeholder in
     * it.
     */
    @BindView(R.id.emoji_content_iv)
    ImageView emojiContentIV;
    @BindView(R.id.my_product_rl)
    RelativeLayout myProductRL;
    @BindView(R.id.other_product_ll)
    public LinearLayout otherProductRL;
    @BindView(R.id.has_buy_rl)
    RelativeLayout hasBuyRL;
    @BindView(R.id.buy_no_download_rl)
    RelativeLayout buyNoDownloadRL;
    @BindView(R.id.emoji_download_btn)
    ScaleButton emojiDownloadBtn;
    /**
     * Container for the progress bar; it is shown only while a download is in flight and hidden
     * again 500 ms after the image has loaded.
     */
    @BindView(R.id.emoji_download_progress_rl)
    RelativeLayout emojiDownloadProgressRL;
    /**
     * Moved horizontally to show progress: a translationX of width*(fraction-1) leaves that
     * fraction visible, e.g. width 200 at 30% gives 200*(0.3-1) = -140.
     */
    @BindView(R.id.emoji_download_progress_view)
    View emojiDownloadProgressView;
    @BindView(R.id.emoji_gif_view)
    View emojiGifView;
    @BindView(R.id.emotion_play_btn)
    ScaleButton emotionPlayBtn;
    @BindView(R.id.emoji_edit_btn)
    public ScaleButton emojiEditBtn;

    @BindView(R.id.sold_num_tv)
    XDPTextView soldNumTV;

    /**
     * Set by bind; the download callbacks use the item that was current at click time, not this
     * field when they run.
     */
    EmojiInfo itemInfo;
    /**
     * Starts empty and is only refreshed from the preference inside onLoaded, so the contains
     * check there sees the value read at this view's previous download.
     */
    String customEmotions = "";
    /**
     * URL of the last cover request; it is updated even when a reported item skips loading, so a
     * later bind with the same URL does not load it.
     */
    private String imageUrl;
    /**
     * Public flag: true from the image request's onReady until onStart, a new bind, or the step
     * 500 ms after load.
     */
    public boolean downloading = false;

    /**
     * Kept for the isEmotionsExist check in bind.
     */
    private Context context;

    public EmojiListItemView(Context context) {
        this(context, null);
    }

    private EmojiListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout with this view as parent and attaches it; ButterKnife.bind must come
     * after the inflate because it looks the bound views up by id under this view.
     */
    public EmojiListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_emoji_list_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Type 1 to 5 choose a panel layout; any other type leaves panel visibility as the previous
     * bind set it. A null info only resets the downloading flag.
     */
    public final void bind(EmojiInfo info, int type) {
        this.itemInfo = info;
        // Cleared because the view can be rebound to another item.
        downloading = false;
        if (itemInfo != null) {
            // 根据类型显示不同状态的列表项样式
            switch (type) {
                // Type 1: only the other-product panel shows.
                case 1:
                    myProductRL.setVisibility(View.GONE);
                    buyNoDownloadRL.setVisibility(View.INVISIBLE);
                    hasBuyRL.setVisibility(View.GONE);
                    otherProductRL.setVisibility(View.VISIBLE);
                    break;
                // Type 2: a bought item; the download button shows when the image file is not
                // found locally, otherwise the bought badge shows.
                case 2:
                    myProductRL.setVisibility(View.GONE);
                    buyNoDownloadRL.setVisibility(View.GONE);
                    otherProductRL.setVisibility(View.GONE);
                    // Tests getInfo() for null first, as the gif check below does.
                    if (itemInfo.getInfo() != null && !CustomExpression.isEmotionsExist(context, itemInfo.getInfo().getHost(), itemInfo.getInfo().getPath(), itemInfo.getInfo().getFile())) {
                        buyNoDownloadRL.setVisibility(View.VISIBLE);
                        emojiDownloadBtn.setVisibility(View.VISIBLE);
                        emojiDownloadProgressRL.setVisibility(View.INVISIBLE);
                        hasBuyRL.setVisibility(View.INVISIBLE);
                        // Zero-duration animation that moves the progress bar fully off to the
                        // left, e.g. width 200 gives translationX -200, so a new download starts
                        // from empty; before layout getWidth() is 0 and the target is 0.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView,
                                "translationX",
                                emojiDownloadProgressView.getTranslationX(),
                                emojiDownloadProgressView.getWidth() * -1);
                        animator.setDuration(0);
                        animator.start();
                    } else {
                        hasBuyRL.setVisibility(View.VISIBLE);
                        hasBuyRL.setBackgroundResource(R.drawable.bq_btn_yihoumai);
                    }
                    // For a flagged user, an item with an illegal status above 0 gets no download
                    // panel.
                    if (UserManager.INSTANCE.flagged && itemInfo.getIllegalStatus() > 0) {
                        buyNoDownloadRL.setVisibility(View.INVISIBLE);
                        emojiDownloadBtn.setVisibility(View.INVISIBLE);
                        buyNoDownloadRL.setVisibility(View.GONE);
                    }
                    break;
                // Type 3: own product, with the sold count shown as text.
                case 3:
                    myProductRL.setVisibility(View.VISIBLE);
                    buyNoDownloadRL.setVisibility(View.INVISIBLE);
                    otherProductRL.setVisibility(View.GONE);
                    hasBuyRL.setVisibility(View.GONE);
                    soldNumTV.setText("已售" + itemInfo.getSoldNum());
                    break;
                // Type 4: only the own-product badge.
                case 4:
                    myProductRL.setVisibility(View.GONE);
                    buyNoDownloadRL.setVisibility(View.GONE);
                    otherProductRL.setVisibility(View.GONE);
                    hasBuyRL.setVisibility(View.VISIBLE);
                    hasBuyRL.setBackgroundResource(R.drawable.bq_btn_zijideshangpin);
                    break;
                // Type 5: bought badge without checking whether the file exists locally.
                case 5:
                    myProductRL.setVisibility(View.GONE);
                    buyNoDownloadRL.setVisibility(View.GONE);
                    otherProductRL.setVisibility(View.GONE);
                    hasBuyRL.setVisibility(View.VISIBLE);
                    hasBuyRL.setBackgroundResource(R.drawable.bq_btn_yihoumai);
                    if (UserManager.INSTANCE.flagged && itemInfo.getIllegalStatus() > 0) {
                        buyNoDownloadRL.setVisibility(View.INVISIBLE);
                        emojiDownloadBtn.setVisibility(View.INVISIBLE);
                        buyNoDownloadRL.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            // 图片地址与当前不同时才重新加载图片
            if (TextUtils.isEmpty(imageUrl) || !imageUrl.equals(itemInfo.getImage())) {
                imageUrl = itemInfo.getImage();
                // Reported items are not fetched; the resetView call at the end of bind gives them
                // a placeholder instead.
                if (!ReportHelper.getInstance().isReported(getContext(), itemInfo.getId())) {
                    ImageRequestBuilder imageBuilder = ImageUtils.with(getContext()).fromUrl(imageUrl);
                    imageBuilder.placeholderRes = R.drawable.default_image;
                    imageBuilder.into(emojiContentIV);
                }
            }
            // 显示Gif标识
            if (null != itemInfo.getInfo() && itemInfo.getInfo().getType().equals("gif")) {
                emojiGifView.setVisibility(View.VISIBLE);
            } else {
                emojiGifView.setVisibility(View.GONE);
            }
            // 显示试听按钮
            if (!TextUtils.isEmpty(itemInfo.getVoiceUrl())) {
                emotionPlayBtn.setVisibility(View.VISIBLE);
            } else {
                emotionPlayBtn.setVisibility(View.GONE);
            }
            // 根据状态显示编辑按钮
            switch (itemInfo.getStatus()) {
                // Status -1 and 1 both show the edit button and differ only in its selected state;
                // other values leave the button as it was.
                case -1:
                    emojiEditBtn.setVisibility(View.VISIBLE);
                    emojiEditBtn.setSelected(false);
                    break;
                case 0:
                    emojiEditBtn.setVisibility(View.GONE);
                    break;
                case 1:
                    emojiEditBtn.setVisibility(View.VISIBLE);
                    emojiEditBtn.setSelected(true);
                    break;
            }
            // Runs after all the steps above, so it overrides their visibility for the
            // other-product panel, play button and gif mark.
            if (ReportHelper.getInstance().isReported(getContext(), info.getId())) {
                resetView();
            }
        }
    }

    /**
     * 下载表情
     */
    @OnClick(R.id.emoji_download_btn)
    void clickDownloadEmoji() {
        final EmojiInfo itemInfo = this.itemInfo;
        // The server call comes first; its JSON result supplies the id, weight and illegal status
        // that the later steps store on the item.
        CustomEmotionManager.getInstance().uploadEmojiExpression(itemInfo, new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object result, BaseHttpClient.RequestError error) {
                if (error == null) {
                    // On success the result is treated as a JSONObject.
                    JSONObject object = (JSONObject) result;
                    final long id = IModel.optLargeLong(object, "id");
                    final String weight = IModel.optString(object, "weight");
                    final int illegal_status = IModel.optInt(object, "illegal_status");
                    itemInfo.setIllegalStatus(illegal_status);
                    itemInfo.setWeight(weight);

                    // Swaps the button for the progress container while keeping the bar hidden
                    // until the first progress event or the load finishes.
                    emojiDownloadBtn.setVisibility(View.INVISIBLE);
                    emojiDownloadProgressRL.setVisibility(View.VISIBLE);
                    emojiDownloadProgressView.setVisibility(View.INVISIBLE);

                    // The source URL is the same host+path+file triple that bind passes to
                    // isEmotionsExist, and setSize uses the item's width and height.
                    ImageRequestBuilder builder = ImageUtils.with(getContext())
                            .fromUrl(itemInfo.getInfo().getHost() + itemInfo.getInfo().getPath() + itemInfo.getInfo().getFile())
                            .setLoadCallback(new DrawableLoadCallback() {
                                @Override
                                public void onLoaded(Object response, String msg) {
                                    // The test is on the URL while the value appended is msg from
                                    // the loader, with "</>" after each entry; the stored string
                                    // is reread just before appending so entries written elsewhere
                                    // are kept.
                                    if (!customEmotions.contains(itemInfo.getInfo().getHost() + itemInfo.getInfo().getPath() + itemInfo.getInfo().getFile())) {
                                        //存储为自定义表情
                                        customEmotions = PreferenceUtils.get(getContext(), "CustomEmotion" + UserManager.INSTANCE.getUserId(getContext()), "");
                                        PreferenceUtils.put(getContext(), "CustomEmotion" + UserManager.INSTANCE.getUserId(getContext()), customEmotions + msg + "</>");
                                    }
                                    emojiDownloadProgressView.setVisibility(View.VISIBLE);

                                    // Shows the bar at 99%: 0.99-1 = -0.01, e.g. width 200 gives
                                    // translationX -2.
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView
                                            , "translationX", emojiDownloadProgressView.getTranslationX(),
                                            emojiDownloadProgressView.getWidth() * (0.99f - 1));
                                    animator.setDuration(0);
                                    animator.start();

                                    // After 500 ms the progress container gives way to the bought
                                    // badge and the downloading flag is cleared.
                                    emojiDownloadProgressRL.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            emojiDownloadProgressRL.setVisibility(View.INVISIBLE);
                                            hasBuyRL.setVisibility(View.VISIBLE);
                                            hasBuyRL.setBackgroundResource(R.drawable.bq_btn_yihoumai);
                                            downloading = false;
                                        }
                                    }, 500);
                                    // 在存储前替换id
                                    itemInfo.setEmotionId(String.valueOf(id));
                                    CustomEmotionManager.getInstance().addEmojiEmotion(getContext().getApplicationContext(), itemInfo);
                                }

                                @Override
                                public void onStart() {
                                    // onStart clears the flag and onReady sets it, so the flag is
                                    // true only after the request reports ready.
                                    downloading = false;
                                }
                            })
                            .setCallback(new SimpleCallback() {
                                @Override
                                public void onReady() {
                                    downloading = true;
                                }
                            })
                            .setSize(itemInfo.getInfo().getWidth(), itemInfo.getInfo().getHeight());

                    // Attached after the builder chain but before load(), which starts the
                    // request.
                    builder.progressListener = new ImageProgressListener() {
                        @Override
                        public void onProgress(ProgressInfo info) {
                            emojiDownloadProgressView.setVisibility(View.VISIBLE);

                            // Fraction is current bytes over content length in float, e.g. 50 of
                            // 200 bytes on width 200 gives 200*(0.25-1) = -150; a content length
                            // of 0 yields Infinity or NaN instead of throwing.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView
                                    , "translationX", emojiDownloadProgressView.getTranslationX(),
                                    emojiDownloadProgressView.getWidth() * ((float) info.getCurrentbytes() / info.getContentLength() - 1));
                            animator.setDuration(0);
                            animator.start();
                        }

                        @Override
                        public void onError(long id, Exception e) {

                        }
                    };
                    builder.load();
                } else if (error.code > 3) {
                    ToastUtils.INSTANCE.show(error.getMessage());
                }
            }
        });
    }

    /**
     * 恢复默认显示
     */
    public final void resetView() {
        // Hides the other-product panel, play button and gif mark, stops the VoicePlayer instance
        // and shows a placeholder; the bought and download panels are left as they are.
        otherProductRL.setVisibility(View.INVISIBLE);
        emotionPlayBtn.setVisibility(View.INVISIBLE);
        emojiGifView.setVisibility(View.INVISIBLE);
        VoicePlayer.getInstance().stop();
        emojiContentIV.setImageResource(R.drawable.jb_image_zhanwei);
    }
}
