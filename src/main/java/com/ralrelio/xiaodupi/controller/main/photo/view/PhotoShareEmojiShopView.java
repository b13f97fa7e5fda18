/*
 * Shows an emoji item's image, its owner's shop title and a one-line introduction built from the
 * emoji's name, and opens either the current user's own emoji screen or the purchase screen for
 * another owner's emoji. setEmotionData fills the views. openEmojiStore works only from the
 * EmojiInfo passed to it, so it does not depend on what was shown.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.chat.emoji.BuyEmojiActivity;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.EmojiMineActivity;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.UserManager;
import unnamed.R;

public class PhotoShareEmojiShopView extends RelativeLayout {
    /**
     * Copied from the last EmojiInfo given to setEmotionData and read only inside that method.
     */
    private String imageUrl;
    private String nickName;
    private String emojiName;

    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    public PhotoShareEmojiShopView(Context context) {
        this(context, null);
    }

    public PhotoShareEmojiShopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoShareEmojiShopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_photo_emoji_shop, this, true);
        ButterKnife.bind(this);
    }

    public void setEmotionData(EmojiInfo emotion){
        this.imageUrl = emotion.getImage();
        this.nickName = emotion.getNickName();
        this.emojiName = emotion.getName();

        ImageRequestBuilder request = ImageLoader.with(getContext())
                .setUrl(imageUrl );
        request.placeholderRes = R.drawable.default_image;
        request.into(ivShop);
        // The title is the nickname followed by a fixed suffix; by Java string concatenation a
        // null nickname becomes "null".
        tvName.setText(nickName + "的表情商店");
        StringBuilder sb = new StringBuilder();
        // The emoji name is repeated 20 times, so "cat" yields 60 characters; with setMaxLines(1)
        // the TextView shows only what fits on one line. A null name appends "null" each time.
        for (int i = 0; i < 20; i++) {
            sb.append(emojiName);
        }
        tvIntroduce.setMaxLines(1);
        tvIntroduce.setText(sb.toString());
    }

    public final void openEmojiStore(EmojiInfo emotion){
        Intent intent;
        // TextUtils.equals treats two nulls as equal, so a missing store uid and a missing current
        // user id also lead to the own-emoji screen.
        if (TextUtils.equals(emotion.getStoreUid(), UserManager.INSTANCE.getUserId(getContext()))) {
            intent = new Intent(getContext(), EmojiMineActivity.class);
        } else {
            intent = new Intent(getContext(), BuyEmojiActivity.class);
            // Only the purchase screen receives the emoji id; the own-emoji screen is started with
            // no extras.
            intent.putExtra("emojiId", emotion.getId());
        }
        getContext().startActivity(intent);
    }
}
