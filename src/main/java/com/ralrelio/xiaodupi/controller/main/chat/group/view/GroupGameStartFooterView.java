/*
 * Footer for the game-start list. It inflates its layout and lets a caller register one listener,
 * which is told when the add-player control is tapped. A tap on the show-players area flips a
 * public flag and swaps an icon. Click routing comes from ButterKnife.bind, so both handlers work
 * only after the constructor has finished.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.R;

public class GroupGameStartFooterView extends RelativeLayout {

    @BindView(R.id.game_start_player_show_btn)
    ImageView gameStartPlayerShowBtn;
    @BindView(R.id.game_start_total_num)
    public TextView gameStartPlayerNum;

    /**
     * Starts true, and each tap on the show area flips it. Only the icon reacts to it here; any
     * other effect depends on outside code reading this public field.
     */
    public boolean playerListVisible = true;

    private OnAddPlayerListener listener;

    public GroupGameStartFooterView(Context context) {
        this(context, null, 0);
    }

    public GroupGameStartFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this with attachToRoot true makes the layout's views children of this
        // view, which ButterKnife.bind then searches by id.
        inflater.inflate(R.layout.view_group_game_start_footer, this, true);
        ButterKnife.bind(this);
    }

    public void setOnAddPlayerListener(OnAddPlayerListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.game_start_player_add)
    void clickAddPlayer() {
        // With no listener set, the tap is ignored.
        if (listener != null) {
            listener.onAddPlayer();
        }
    }

    @OnClick(R.id.game_start_player_show_layout)
    void clickShowPlayer() {
        // Example: the first tap turns true into false and shows the selected icon; a second tap
        // restores true and the normal icon.
        playerListVisible = !playerListVisible;
        gameStartPlayerShowBtn.setBackgroundResource(playerListVisible ? R.drawable.qyx_middle_image_juese_normal : R.drawable.qyx_middle_image_juese_selected);
    }


    public interface OnAddPlayerListener {
        void onAddPlayer();
    }

}
