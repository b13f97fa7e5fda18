/*
 * Buy button for an emoji store entry. The constructor inflates its layout into itself and binds
 * the price text, gold icon and root. setPrice then fills in the price, and showSoldOut swaps the
 * background and hides both the icon and the price.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class EmojiStoreBuyButton extends RelativeLayout {
    @BindView(R.id.tv_price_buy_btn)
    XDPTextView priceTv;
    @BindView(R.id.iv_gold_buy_btn)
    ImageView ivGoldBuy;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    public EmojiStoreBuyButton(Context context) {
        this(context, null);
    }

    public EmojiStoreBuyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiStoreBuyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.button_buy_emoji_store, this, true);
        ButterKnife.bind(this);
    }

    public void setPrice(String price) {
        priceTv.setText(price);
    }

    /**
     * Nothing here makes the hidden views visible again, so a button shown as sold out keeps them
     * hidden even if setPrice is called later.
     */
    public final void showSoldOut() {
        rootView.setBackgroundResource(R.drawable.bq_btn_yihoumai);
        ivGoldBuy.setVisibility(GONE);
        priceTv.setVisibility(GONE);
    }
}
