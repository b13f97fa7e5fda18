/*
 * Chat bubble base for message-board messages: on each refresh it converts a MessageBoardMessage
 * into a MessageBoardInfo and hands it to the bound BoardContentView. Subclasses only supply the
 * layout for their side. boardContentView is used right after super() returns, so it must already
 * be bound by then.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.ContentMap;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.MessageBoardMessage;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.BoardContentView;
import com.ralrelio.xiaodupi.model.photo.MessageBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public abstract class MessageBoardBaseView extends ChatMessageBaseView{
    @BindView(R.id.view_board_content)
    BoardContentView boardContentView;

    public MessageBoardBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Long presses on the board body go to this view's own long-click handling, which the
        // parent class supplies.
        boardContentView.setOnLongClickListener(this);
    }

    @Override
    protected void refreshSendStatus() {
        super.refreshSendStatus();
        // Other content types leave the board view as it was.
        if (message.getMsgContent() instanceof MessageBoardMessage) {
            MessageBoardMessage msg = (MessageBoardMessage) message.getMsgContent();
            boardContentView.setData(toMessageBoardInfo(msg));
        }
    }

    /**
     * Copies the text and turns each name, in order, into a UserInfo that carries only a nickname.
     */
    private static PhotoBoardInfo toPhotoBoardInfo(ContentMap boardInfo) {
        PhotoBoardInfo photoBoardInfo = new PhotoBoardInfo();
        photoBoardInfo.setContent(boardInfo.getContent());
        List<UserInfo> userInfos = new ArrayList<>();
        for (String name : boardInfo.getNames()) {
            UserInfo userInfo = new UserInfo();
            userInfo.setNickname(name);
            userInfos.add(userInfo);
        }
        photoBoardInfo.setUserList(userInfos);
        return  photoBoardInfo;
    }

    /**
     * The numeric id becomes a string board id. At most the first two content entries are
     * converted, so a third or later entry is not shown; an empty content list gives an info with
     * no entries added.
     */
    private static MessageBoardInfo toMessageBoardInfo(MessageBoardMessage message) {
        MessageBoardInfo messageBoardInfo = new MessageBoardInfo();
        messageBoardInfo.setBoardId(String.valueOf(message.getId()));
        messageBoardInfo.setBoardTitle(message.getTitle());
        if(message.getContentMap().size() > 0){
            messageBoardInfo.getPhotoBoardInfoList().add(toPhotoBoardInfo(message.getContentMap().get(0)));
        }
        if(message.getContentMap().size() > 1){
            messageBoardInfo.getPhotoBoardInfoList().add(toPhotoBoardInfo(message.getContentMap().get(1)));
        }
        return messageBoardInfo;
    }


}
