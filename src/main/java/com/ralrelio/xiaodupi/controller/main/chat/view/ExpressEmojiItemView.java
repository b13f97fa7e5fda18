/*
 * Item view showing one express emoji as a rounded image with its name underneath. The constructor
 * inflates the item layout into the view and binds both children, and setData then fills them from
 * an ExpressEmoji model.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.model.photo.ExpressEmoji;

import unnamed.R;

public class ExpressEmojiItemView extends RelativeLayout {
    @BindView(2131493508)
    RoundedImageView emojiRoundImg;
    @BindView(2131495364)
    MagicTextView emojiName;

    public ExpressEmojiItemView(Context context) {
        this(context, null);
    }

    /**
     * Being private, this constructor is reached only through the one-argument constructor, which
     * passes null attributes.
     */
    private ExpressEmojiItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressEmojiItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // inflate(res, this) attaches the layout to this view and returns this, so binding against
        // the returned root finds the children.
        View rootView = mInflater.inflate(R.layout.view_express_emoji_item, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * The model must be non-null. Its image is a drawable resource id passed to setImageResource,
     * not a URL.
     */
    public void setData(final ExpressEmoji mModel) {
        emojiRoundImg.setImageResource(mModel.getEmojiImage());
        emojiName.setText(mModel.getEmojiName());
    }
}
