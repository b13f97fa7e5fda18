/*
 * One row of the game-start list. It inflates its layout, exposes its count text and buttons as
 * public fields, and turns taps on delete, increase and decrease into listener calls that carry
 * this row's position. The row never changes its count text itself; whatever handles the listener
 * call has to do that. Both position and listener are public fields that the owner must set before
 * the first tap.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class GroupGameStartItemView extends RelativeLayout {

    @BindView(R.id.game_start_player_edit_delete)
    public ScaleButton gameStartPlayerEditDelete;
    @BindView(R.id.game_start_player_decrease)
    public ScaleButton gameStartPlayerDecrease;
    @BindView(R.id.game_start_player_num)
    public TextView gameStartPlayerNum;
    @BindView(R.id.game_start_player_increase)
    public ScaleButton gameStartPlayerIncrease;
    @BindView(R.id.ll_edit_root)
    public LinearLayout llEditRoot;

    /**
     * Index passed back in every callback. If this view is reused for another item, this value
     * must be updated, or taps will act on the old index.
     */
    public int position;
    public OnItemActionListener listener;

    public GroupGameStartItemView(Context context) {
        this(context, null, 0);
    }

    public GroupGameStartItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_game_start, this, true);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.game_start_player_edit_delete)
    void clickDeletePlayer() {
        // listener must be set before any tap, because it is called without a null check.
        listener.onDeletePlayer(position);
    }

    @OnClick(R.id.game_start_player_increase)
    void clickIncreasePlayerNum() {
        listener.onIncreasePlayer(position);
    }

    @OnClick(R.id.game_start_player_decrease)
    void clickDecreasePlayerNum() {
        listener.onDecreasePlayer(position);
    }

    public interface OnItemActionListener {
        void onDeletePlayer(int position);

        void onIncreasePlayer(int position);

        void onDecreasePlayer(int position);
    }

}
