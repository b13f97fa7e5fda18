/*
 * A compound toggle that inflates its own layout, binds its button and label, and flips the
 * button's selected state whenever the button or the root area is tapped. It starts selected, and
 * setStyle swaps the button's selector drawable and the label color between two looks.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ShareToPostView extends RelativeLayout {
    @BindView(2131493143)
    public ImageView shareBtn;
    @BindView(2131495537)
    XDPTextView shareTv;

    public ShareToPostView(Context context) {
        this(context, null);
    }

    public ShareToPostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareToPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_to_post, this, true);
        ButterKnife.bind(this);
        // The button's selected state is the only record of the toggle, and it starts on.
        shareBtn.setSelected(true);
    }

    @OnClick({2131494835, 2131493143})
    void clickShareBtn() {
        // Reached from both the button and the root area, and each call inverts the current state.
        shareBtn.setSelected(!shareBtn.isSelected());
    }

    public void setStyle(String styleType) {
        // styleType must not be null, since switching on a null String throws
        // NullPointerException; any value other than "translucence" gets the normal look.
        switch (styleType) {
            case "normal":
            default:
                shareBtn.setBackgroundResource(R.drawable.selector_share_to_post_normal);
                shareTv.setTextColor(Color.parseColor("#739BD0"));
                break;
            case "translucence":
                shareBtn.setBackgroundResource(R.drawable.selector_share_to_post_translucence);
                shareTv.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }
}
