/*
 * Sent game-soul message bubble. It takes all behaviour from GameSoulBaseView except the
 * right-side layout, and unlike the left view it adds no tap action.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class GameSoulRightView extends GameSoulBaseView {

    /**
     * Both public constructors chain to the three-argument form, with null attributes and style 0.
     */
    public GameSoulRightView(Context context) {
        this(context, null);
    }

    private GameSoulRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSoulRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_game_soul_message_right;
    }
}
