/*
 * Pairs two UserInfo values, one for each board slot, in a mutable holder that PhotoBoardAdapter
 * can take as a BoardListModel; either slot stays null until its setter is called.
 */
package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardAdapter;

public class PhotoBoardListItem implements PhotoBoardAdapter.BoardListModel
{
    private UserInfo m_board1User;
    private UserInfo m_board2User;

    public UserInfo getBoard1User()
    {
        return m_board1User;
    }

    public void setBoard1User(UserInfo user)
    {
        m_board1User = user;
    }

    public UserInfo getBoard2User()
    {
        return m_board2User;
    }

    public void setBoard2User(UserInfo user)
    {
        m_board2User = user;
    }
}
