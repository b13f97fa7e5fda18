/*
 * Wraps a BoardContentView as a photo-feed item. The constructor inflates the item layout, binds
 * the inner view and turns its star group on, and setData passes the model straight through.
 * getBoardContent hands the inner view to callers.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.photo.MessageBoardInfo;

import unnamed.R;

public class PhotoBoardView extends ConstraintLayout {
    @BindView(R.id.view_board_content)
    BoardContentView boardContentView;

    /**
     * Only stored; setData passes this same object on to boardContentView.
     */
    private MessageBoardInfo boardInfo;

    public PhotoBoardView(Context context) {
        this(context, null);
    }

    public PhotoBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_photo_board_item, this, true);
        ButterKnife.bind(this);

        // The star is shown once at construction, and nothing in this class hides it again.
        boardContentView.setStarShow(true);
    }

    public void setData(final MessageBoardInfo info) {
        this.boardInfo = info;
        boardContentView.setData(boardInfo);
    }

    public BoardContentView getBoardContent(){
        return boardContentView;
    }

}
