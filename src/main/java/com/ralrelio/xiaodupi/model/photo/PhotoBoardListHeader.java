/*
 * Pairs two BoardContent items as one header row, and implementing
 * PhotoBoardAdapter.BoardListModel lets it be passed wherever that adapter expects a row model.
 * The constructor sets both slots, and each can later be replaced on its own. Neither is checked
 * for null.
 */
package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardAdapter;

public class PhotoBoardListHeader implements PhotoBoardAdapter.BoardListModel {

    private BoardContent boardContent1;

    private BoardContent boardContent2;

    public PhotoBoardListHeader(BoardContent boardContent1, BoardContent boardContent2) {
        this.boardContent1 = boardContent1;
        this.boardContent2 = boardContent2;
    }

    public BoardContent getBoardContent1() {
        return boardContent1;
    }

    public void setBoardContent1(BoardContent boardContent1) {
        this.boardContent1 = boardContent1;
    }

    public BoardContent getBoardContent2() {
        return boardContent2;
    }

    public void setBoardContent2(BoardContent boardContent2) {
        this.boardContent2 = boardContent2;
    }
}
