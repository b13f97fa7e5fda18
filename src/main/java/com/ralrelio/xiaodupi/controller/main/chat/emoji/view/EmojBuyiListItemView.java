/*
 * Shows one emoji entry in a list and lets the user download it. setData resets the item, then
 * sets each sub-view's visibility from the EmojiInfo fields: the download block, the flagged
 * state, the thumbnail, the gif badge, the voice button, the edit button and the blocked state. A
 * click on the download button sends the entry through CustomEmotionManager's upload call. On
 * success it loads the full image, moves a progress bar by byte counts, appends the saved path to
 * a per-user preference string and registers the emotion. setData must run before any click, since
 * clickDownloadEmoji reads the emojiInfo it stores.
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
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import org.json.JSONObject;

import me.jessyan.progressmanager.body.ProgressInfo;

import unnamed.BaseHttpClient;
import unnamed.CustomEmotionManager;
import unnamed.DrawableLoadCallback;
import unnamed.ImageProgressListener;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.PreferenceUtils;
import unnamed.ReportHelper;
import unnamed.R;
import unnamed.SimpleCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VoicePlayer;

public class EmojBuyiListItemView extends RelativeLayout {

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
    @BindView(R.id.emoji_download_progress_rl)
    RelativeLayout emojiDownloadProgressRL;
    @BindView(R.id.emoji_download_progress_view)
    View emojiDownloadProgressView;
    @BindView(R.id.emoji_gif_view)
    View emojiGifView;
    @BindView(R.id.emotion_play_btn)
    ScaleButton emotionPlayBtn;
    @BindView(R.id.emoji_edit_btn)
    public ScaleButton emojiEditBtn;

    Context context;
    /**
     * Public flag that is cleared by setData, by the loader's onStart and 500 ms after a load
     * ends, and set by the loader's onReady.
     */
    public boolean downloading = false;
    EmojiInfo emojiInfo;
    /**
     * Holds the per-user preference string read in onLoaded, just before the new path is appended
     * to it.
     */
    String customEmotionData;
    /**
     * Last thumbnail URL requested; setData compares against it so an unchanged URL is not loaded
     * again.
     */
    private String imageUrl;

    /**
     * Passes through the private byte constructor to the three-argument one, with null attributes
     * and style 0.
     */
    public EmojBuyiListItemView(Context context) {
        this(context, (byte) 0);
    }

    private EmojBuyiListItemView(Context context, byte unused) {
        this(context, null, 0);
    }

    public EmojBuyiListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view is what lets ButterKnife.bind on the next line find the ids, so
        // bind must follow inflate.
        mInflater.inflate(R.layout.view_emoji_buy_list_item, this, true);
        ButterKnife.bind(this);
    }

    public void setData(EmojiInfo data) {
        // Each call first clears the download flag and hides three containers, so nothing from an
        // earlier entry stays visible.
        downloading = false;
        emojiInfo = data;
        myProductRL.setVisibility(GONE);
        otherProductRL.setVisibility(GONE);
        hasBuyRL.setVisibility(GONE);

        // Both the existence check here and the gif check below read getInfo(); both test it for
        // null first.
        if (emojiInfo.getInfo() != null && !CustomExpression.isEmotionsExist(context, emojiInfo.getInfo().getHost(), emojiInfo.getInfo().getPath(), emojiInfo.getInfo().getFile())) {
            // Reached only when info is present and the files are not yet stored locally; with
            // null info the download block is hidden.
            buyNoDownloadRL.setVisibility(VISIBLE);
            emojiDownloadBtn.setVisibility(VISIBLE);
            emojiDownloadProgressRL.setVisibility(INVISIBLE);
            // shift the progress bar fully out to the left (0% progress)
            ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView, "translationX", emojiDownloadProgressView.getTranslationX(), emojiDownloadProgressView.getWidth() * -1);
            // A zero duration makes the jump immediate; a 200-pixel bar ends at -200, but before
            // layout getWidth is 0 and the bar stays put.
            animator.setDuration(0);
            animator.start();
        } else {
            buyNoDownloadRL.setVisibility(INVISIBLE);
        }

        // Runs after the download branch, so a flagged user viewing an entry with illegalStatus
        // above 0 always ends with the block GONE.
        if (UserManager.INSTANCE.flagged && emojiInfo.getIllegalStatus() > 0) {
            buyNoDownloadRL.setVisibility(INVISIBLE);
            emojiDownloadBtn.setVisibility(INVISIBLE);
            buyNoDownloadRL.setVisibility(GONE);
        }

        // The first call always loads, because imageUrl starts null; the URL is recorded even when
        // the blocked check skips the load.
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.equals(emojiInfo.getImage())) {
            imageUrl = emojiInfo.getImage();
            if (!ReportHelper.getInstance().isBlocked(getContext(), emojiInfo.getId())) {
                ImageRequestBuilder request = ImageUtils.with(getContext())
                        .setUrl(imageUrl);
                request.placeholderRes = R.drawable.default_image;
                request.into(emojiContentIV);
            }
        }

        // getType() must be non-null whenever getInfo() is, or equals throws.
        if (emojiInfo.getInfo() != null && emojiInfo.getInfo().getType().equals("gif")) {
            emojiGifView.setVisibility(VISIBLE);
        } else {
            emojiGifView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(emojiInfo.getVoiceUrl())) {
            emotionPlayBtn.setVisibility(VISIBLE);
        } else {
            emotionPlayBtn.setVisibility(GONE);
        }

        // A status other than -1, 0 or 1 leaves the edit button as the previous call set it.
        switch (emojiInfo.getStatus()) {
            case -1:
                this.emojiEditBtn.setVisibility(VISIBLE);
                this.emojiEditBtn.setSelected(false);
                break;
            case 0:
                this.emojiEditBtn.setVisibility(GONE);
                break;
            case 1:
                this.emojiEditBtn.setVisibility(VISIBLE);
                this.emojiEditBtn.setSelected(true);
                break;
        }

        // Runs last so it overrides the gif badge and play button set above; it also stops the
        // shared VoicePlayer and swaps in a placeholder image.
        if (ReportHelper.getInstance().isBlocked(getContext(), emojiInfo.getId())) {
            this.otherProductRL.setVisibility(GONE);
            this.emotionPlayBtn.setVisibility(INVISIBLE);
            this.emojiGifView.setVisibility(INVISIBLE);
            VoicePlayer.getInstance().stop();
            this.emojiContentIV.setImageResource(R.drawable.jb_image_zhanwei);
        }
    }

    @OnClick(R.id.emoji_download_btn)
    void clickDownloadEmoji() {
        // Final copy so the callbacks update the entry that was clicked, even if setData later
        // replaces emojiInfo.
        final EmojiInfo clickedInfo = emojiInfo;
        CustomEmotionManager.getInstance().uploadEmojiExpression(clickedInfo, new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object response, BaseHttpClient.RequestError error) {
                if (error == null) {
                    // The success response is assumed to be a JSONObject; id, weight and
                    // illegal_status are copied onto the entry.
                    final JSONObject json = (JSONObject) response;
                    final long emojiId = IModel.optLargeLong(json, "id");
                    String weight = IModel.optString(json, "weight");
                    int illegalStatus = IModel.optInt(json, "illegal_status");
                    clickedInfo.setWeight(weight);
                    clickedInfo.setIllegalStatus(illegalStatus);
                    emojiDownloadBtn.setVisibility(INVISIBLE);
                    emojiDownloadProgressRL.setVisibility(VISIBLE);
                    // The progress container shows at once, but the bar stays hidden until the
                    // first progress or load event.
                    emojiDownloadProgressView.setVisibility(INVISIBLE);
                    // The image URL is host, path and file joined with no separator added; the
                    // size comes from the info's width and height.
                    ImageRequestBuilder request = ImageUtils.with(EmojBuyiListItemView.this.getContext())
                            .setUrl(clickedInfo.getInfo().getHost() + clickedInfo.getInfo().getPath() + clickedInfo.getInfo().getFile())
                            .setLoadCallback(new DrawableLoadCallback() {
                                @Override
                                public void onLoaded(Object data, String path) {
                                    // downloaded paths are kept in one preference string, separated by "</>"
                                    customEmotionData = (String) PreferenceUtils.get(context, "CustomEmotion" + UserManager.INSTANCE.getUserId(context), "");
                                    PreferenceUtils.put(context, "CustomEmotion" + UserManager.INSTANCE.getUserId(context), customEmotionData + path + "</>");
                                    emojiDownloadProgressView.setVisibility(VISIBLE);
                                    // Sets the bar to 99%: a 200-pixel bar moves to 200 × (0.99 −
                                    // 1) = -2.
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView, "translationX", emojiDownloadProgressView.getTranslationX(), emojiDownloadProgressView.getWidth() * (0.99f - 1f));
                                    animator.setDuration(0);
                                    animator.start();
                                    // After half a second the progress container hides and the
                                    // flag clears, whatever the flag held before.
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            emojiDownloadProgressRL.setVisibility(INVISIBLE);
                                            downloading = false;
                                        }
                                    }, 500);

                                    // The id returned by the upload becomes the emotion id before
                                    // the entry is registered with the manager.
                                    clickedInfo.setEmotionId(String.valueOf(emojiId));
                                    CustomEmotionManager.getInstance().addEmojiEmotion(getContext().getApplicationContext(), clickedInfo);
                                }

                                @Override
                                public void onStart() {
                                    downloading = false;
                                }
                            })
                            .setCallback(new SimpleCallback() {
                                @Override
                                public void onReady() {
                                    downloading = true;
                                }
                            })
                            .setSize(clickedInfo.getInfo().getWidth(), clickedInfo.getInfo().getHeight());
                    request.progressListener = new ImageProgressListener() {
                        @Override
                        public void onError(long id, Exception e) {
                        }

                        @Override
                        public void onProgress(ProgressInfo progressInfo) {
                            // Float division: 50 of 200 bytes on a 200-pixel bar gives 200 × (0.25
                            // − 1) = -150; a content length of 0 yields NaN or infinity, not an
                            // exception.
                            emojiDownloadProgressView.setVisibility(VISIBLE);

                            // slide the progress bar in proportion to the downloaded fraction
                            ObjectAnimator animator = ObjectAnimator.ofFloat(emojiDownloadProgressView, "translationX", emojiDownloadProgressView.getTranslationX(), emojiDownloadProgressView.getWidth() * (((float) progressInfo.getCurrentbytes() / (float) progressInfo.getContentLength()) - 1));
                            animator.setDuration(0);
                            animator.start();
                        }
                    };
                    request.load();
                } else {
                    // Errors with code 3 or below are dropped silently; higher codes show their
                    // message as a toast.
                    if (error.code > 3) {
                        ToastUtils.INSTANCE.show(error.getMessage());
                    }
                }
            }
        });
    }
}
