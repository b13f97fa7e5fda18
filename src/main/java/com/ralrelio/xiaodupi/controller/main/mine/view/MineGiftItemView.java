/*
 * Single gift tile: setData keeps the Gift, has the gift view show its image with its zip URL and
 * a default placeholder, and writes the user's count of that gift as text.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import unnamed.R;

public class MineGiftItemView extends RelativeLayout {
    public MineGiftItemView(Context context) {
        this(context, null);
    }

    public MineGiftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mine_gift_item_view, this, true);
        // Binding comes after inflation so that the layout's views exist when ButterKnife looks
        // them up.
        ButterKnife.bind(this);
    }

    /**
     * Holds the gift passed to the last setData call; null until then.
     */
    public Gift gift;
    @BindView(2131493603)
    TextView GiftCountText;
    @BindView(2131493423)
    DPGiftView dpGiftView;

    public void setData(Gift gift) {
        this.gift = gift;
        // gift must not be null, since its fields are read directly.
        dpGiftView.showGift(gift.image,gift.zipUrl,R.drawable.default_image);

        GiftCountText.setText(String.valueOf(gift.userNumber));
    }
}
