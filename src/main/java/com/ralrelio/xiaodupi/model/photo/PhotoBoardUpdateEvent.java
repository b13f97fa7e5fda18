/*
 * Bundles a board id with two UserInfo lists set once in the constructor; there are no setters,
 * but the lists are stored and returned as the same references, so edits to them are seen by every
 * holder.
 */
package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.List;

public class PhotoBoardUpdateEvent
{
    private String boardId;
    private List<UserInfo> userList1;
    private List<UserInfo> userList2;

    public PhotoBoardUpdateEvent(String boardId, List<UserInfo> userList1, List<UserInfo> userList2)
    {
        this.boardId = boardId;
        this.userList1 = userList1;
        this.userList2 = userList2;
    }

    public String getBoardId()
    {
        return boardId;
    }

    public List<UserInfo> getUserList1()
    {
        return userList1;
    }

    public List<UserInfo> getUserList2()
    {
        return userList2;
    }
}
