/*
 * Chat message row for a game message. refreshSendStatus fills in the title, player count and
 * start or end state from the message's GameMessage content, and a tap on the content opens
 * GroupGameActivity for that game. Subclasses supply the layout through getResId. The constructor
 * relies on contentLayout having been bound by the superclass constructor.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.GameMessage;
import com.ralrelio.xiaodupi.controller.main.chat.group.GroupGameActivity;

import unnamed.R;

public class ChatGameBaseView extends ChatMessageBaseView {
    @BindView(R.id.game_title)
    XDPTextView gameTitle;
    @BindView(R.id.game_state_text)
    XDPTextView gameState;
    @BindView(R.id.game_player_num)
    XDPTextView gamePlayerNum;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;

    public ChatGameBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This view acts as the long-click listener for the content area.
        contentLayout.setOnLongClickListener(this);
    }


    @Override
    protected void refreshSendStatus() {
        super.refreshSendStatus();
        // Non-game content leaves every game label unchanged.
        if (message.getMsgContent() instanceof GameMessage) {
            GameMessage gameMessage = (GameMessage) message.getMsgContent();
            gameTitle.setText(gameMessage.getGameTitle());
            gamePlayerNum.setText("游戏人数" + gameMessage.getPlayerNum() + "人");
            // Only "new" and "end" are handled; any other state string leaves both the state text
            // and the finish icon as they were.
            if (gameMessage.getGameState().equals("new")) {
                gameState.setText("游戏开始");
                ivFinish.setVisibility(View.INVISIBLE);
            } else if (gameMessage.getGameState().equals("end")) {
                gameState.setText("游戏结束");
                ivFinish.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.content_layout)
    void ClickGame() {
        // Expects the content to be a GameMessage and the conversation a DPDiscussion. Both go to
        // the game screen, with the game id sent as a string.
        GameMessage gameMessage = (GameMessage) message.getMsgContent();
        Intent intent = new Intent(getContext(), GroupGameActivity.class);
        intent.putExtra("gameDiscussion", (DPDiscussion) conversation);
        intent.putExtra("gameId", String.valueOf(gameMessage.getGameId()));
        getContext().startActivity(intent);
    }
}
