/*
 * Inflates the keyboard's bottom bar into itself and binds its page-indicator tabs, delete button
 * and more-emotion button. Other code receives the first two through the getters and wires them
 * itself. A click on the more-emotion button opens EmojiShopActivity.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.chat.emoji.EmojiShopActivity;

import unnamed.R;

/**
 * 键盘底部(Pager, 删除, 更多表情)视图;
 */

public class KeyboardBottomPanel extends RelativeLayout {
    @BindView(R.id.tl_indicator)
    TabLayout tlIndicator;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.rl_more_emotion)
    RelativeLayout rlMoreEmotion;

    public KeyboardBottomPanel(Context context) {
        // Both shorter constructors chain to the three-argument one, so every instance inflates
        // its layout.
        this(context, null);
    }

    public KeyboardBottomPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the layout's children its own. ButterKnife.bind has to
        // follow so that the ids it looks up already exist.
        inflater.inflate(R.layout.view_keyboard_bottom_panel, this, true);
        ButterKnife.bind(this);
    }

    public TabLayout getTlIndicator() {
        return tlIndicator;
    }

    public RelativeLayout getRlDelete() {
        return rlDelete;
    }

    @OnClick(R.id.rl_more_emotion)
    void clickMoreEmotion() {
        // The activity is started from the view's own context.
        Intent intent = new Intent(getContext(), EmojiShopActivity.class);
        getContext().startActivity(intent);
    }
}
