/*
 * Shows one emoji item of the user's own list and lets it be added to the user's custom emoticons.
 * setData stores the item and calls refreshViews, which reloads the cover on a URL change, sets
 * the gif, voice, edit and sales display, and marks the add button as added when the image file
 * already exists locally. A click while not added uploads the item, copies the returned id, weight
 * and illegal status into it and stores it through addEmojiEmotion. The added flag is shared by
 * refreshViews, clickAdd and setAddEmotionBtn.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.CustomEmotionManager;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ToastUtils;

/**
 * 我的表情View
 */
public class EmojiMineItemView extends RelativeLayout {
    @BindView(R.id.emoji_content_iv)
    ImageView emojiContentIV;
    @BindView(R.id.add_emotion_btn)
    ScaleButton addEmotionBtn;
    @BindView(R.id.emoji_gif_view)
    View emojiGifView;
    @BindView(R.id.emotion_play_btn)
    ScaleButton emotionPlayBtn;
    @BindView(R.id.emoji_edit_btn)
    public ScaleButton emojiEditBtn;
    @BindView(R.id.tv_sales)
    XDPTextView salesTV;

    /**
     * refreshViews dereferences this, so setData must run before it.
     */
    public EmojiInfo info;
    private String imageUrl;
    /**
     * Gates clickAdd: while true a click does nothing.
     */
    private boolean added = false;
    /**
     * setData resets this to true; to hide sales, set it false afterwards and call refreshViews
     * again.
     */
    public boolean salesVisible = true;

    private Context context;

    public EmojiMineItemView(Context context) {
        this(context, null);
    }

    private EmojiMineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiMineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_emoji_mine_list_item, this, true);
        ButterKnife.bind(this);
    }

    public void setData(EmojiInfo newInfo) {
        info = newInfo;
        salesVisible = true;
        refreshViews();
    }

    public final void refreshViews() {
        // Unlike the store list item, there is no reported-item check before loading.
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.equals(info.getImage())) {
            imageUrl = info.getImage();
            ImageRequestBuilder imageBuilder = ImageUtils.with(getContext()).fromUrl(imageUrl);
            imageBuilder.placeholderRes = R.drawable.default_image;
            imageBuilder.into(emojiContentIV);
        }
        // 显示Gif标识
        if (null != info.getInfo() && info.getInfo().getType().equals("gif")) {
            emojiGifView.setVisibility(View.VISIBLE);
        } else {
            emojiGifView.setVisibility(View.GONE);
        }
        // 显示试听按钮
        if (!TextUtils.isEmpty(info.getVoiceUrl())) {
            emotionPlayBtn.setVisibility(View.VISIBLE);
        } else {
            emotionPlayBtn.setVisibility(View.GONE);
        }
        // 根据状态显示编辑按钮
        switch (info.getStatus()) {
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
        if (salesVisible) {
            salesTV.setVisibility(View.VISIBLE);
        } else {
            salesTV.setVisibility(View.GONE);
        }
        // An empty sold count leaves whatever text the view showed before.
        if (!TextUtils.isEmpty(info.getSoldNum())) {
            salesTV.setText("已售" + info.getSoldNum());
        }
        // 根据本地是否已存在设置添加按钮图
        if (CustomExpression.isEmotionsExist(getContext(), this.info.getInfo().getHost(), this.info.getInfo().getPath(), this.info.getInfo().getFile())) {
            // 显示已添加图
            added = true;
            addEmotionBtn.setBackgroundResource(R.drawable.bq_btn_yitianjia);
        } else {
            // 显示添加图
            added = false;
            addEmotionBtn.setBackgroundResource(R.drawable.yf_btn_tianjiadaobiaoqing);
        }
    }

    /**
     * 添加表情
     */
    @OnClick(R.id.add_emotion_btn)
    void clickAdd() {
        if (!added) {
            // Captured so the response updates the item that was clicked, even if setData has
            // replaced info meanwhile.
            final EmojiInfo uploadInfo = info;
            CustomEmotionManager.getInstance().uploadEmojiExpression(uploadInfo, new BaseHttpClient.Callback2() {
                @Override
                public void onResponse(Object result, BaseHttpClient.RequestError error) {
                    if (null == error) {
                        JSONObject object = (JSONObject) result;
                        final long id = IModel.optLargeLong(object, "id");
                        final String weight = IModel.optString(object, "weight");
                        final int illegal_status = IModel.optInt(object, "illegal_status");

                        // The server id is set before addEmojiEmotion so the stored copy carries
                        // it.
                        uploadInfo.setEmotionId(String.valueOf(id));
                        uploadInfo.setWeight(weight);
                        uploadInfo.setIllegalStatus(illegal_status);

                        CustomEmotionManager.getInstance().addEmojiEmotion(getContext(), uploadInfo);
                        // Identity check: the button changes only if the view still shows the
                        // uploaded item.
                        if (info == uploadInfo) {
                            added = true;
                            addEmotionBtn.setBackgroundResource(R.drawable.bq_btn_yitianjia);
                        }
                    } else if (error.code > 3) {
                        ToastUtils.INSTANCE.show(error.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 设置是否显示已添加按钮
     *
     * @param isAdd true为显示已添加按钮
     */
    public void setAddEmotionBtn(boolean isAdd) {
        // Keeps the flag and the button image in step, so a later click honours what the caller
        // set.
        added = isAdd;
        addEmotionBtn.setBackgroundResource(isAdd ? R.drawable.bq_btn_yitianjia : R.drawable.yf_btn_tianjiadaobiaoqing);
    }
}
