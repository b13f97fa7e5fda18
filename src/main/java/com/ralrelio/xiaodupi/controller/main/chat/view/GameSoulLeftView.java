/*
 * Received game-soul message bubble that uses the left-side layout. When its bubble is tapped for
 * an apply message, it opens an invitation dialog whose accepted state is read from preferences.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.GameSoulApplyMessage;

import unnamed.PreferenceUtils;
import unnamed.R;

public class GameSoulLeftView extends GameSoulBaseView {

    /**
     * Both public constructors end in the three-argument one, which passes everything on to
     * GameSoulBaseView.
     */
    public GameSoulLeftView(Context context) {
        this(context, null);
    }

    private GameSoulLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSoulLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_game_soul_message_left;
    }

    @OnClick(R.id.content_layout)
    void ClickGameSoul(){
        // Taps on accept messages or any other content do nothing.
        if(message.getMsgContent() instanceof GameSoulApplyMessage){
            GameSoulApplyMessage gameSoulApplyMessage = (GameSoulApplyMessage) message.getMsgContent();
            // Reads the flag GameSoulInvitationDialog stores after a successful accept, defaulting
            // to false, so an invitation that was already accepted opens with a disabled confirm
            // button.
            boolean accepted = PreferenceUtils.get(context,"gameSoulIsAccept"+gameSoulApplyMessage.getApplyId(),false);
            GameSoulInvitationDialog dialog = new GameSoulInvitationDialog(context,gameSoulApplyMessage.getApplyId(),
                    gameSoulApplyMessage.getCardName(),accepted);
            dialog.show();
        }
    }

}
