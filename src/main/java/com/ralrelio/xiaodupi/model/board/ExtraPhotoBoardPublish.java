/*
 * Carries a board's id, title, description, image and a multi-list flag, and exposes the first
 * four through the PhotoPublishLinkModel accessors so a board can be handed to photo-publish code.
 * It has no publish-link extra. It is Parcelable: writeToParcel and the Parcel constructor must
 * keep the same field order, and CREATOR rebuilds instances from that stream.
 */
package com.ralrelio.xiaodupi.model.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.model.photo.PhotoPublishLinkModel;
import com.ralrelio.xiaodupi.model.photo.PublishLinkExtra;

public class ExtraPhotoBoardPublish implements Parcelable, PhotoPublishLinkModel {

    /**
     * Android looks up this static field by name when unparceling; both methods delegate to the
     * protected Parcel constructor or plain array allocation.
     */
    public static final Parcelable.Creator<ExtraPhotoBoardPublish> CREATOR = new Parcelable.Creator<ExtraPhotoBoardPublish>() {
        @Override
        public ExtraPhotoBoardPublish createFromParcel(Parcel source) {
            return new ExtraPhotoBoardPublish(source);
        }

        @Override
        public ExtraPhotoBoardPublish[] newArray(int size) {
            return new ExtraPhotoBoardPublish[size];
        }
    };

    private String boardId;
    private String boardTitle;
    private String boardDesc;
    private String boardImage;
    private boolean isMultiList;

    public ExtraPhotoBoardPublish(String boardId, String boardTitle, String boardDesc, String boardImage, boolean isMultiList) {
        this.boardId = boardId;
        this.boardTitle = boardTitle;
        this.boardDesc = boardDesc;
        this.boardImage = boardImage;
        this.isMultiList = isMultiList;
    }

    public String getBoardId() {
        return boardId;
    }

    @Override
    public String getTitle() {
        return boardTitle;
    }

    @Override
    public String getDesc() {
        return boardDesc;
    }

    @Override
    public String getImage() {
        return boardImage;
    }

    /**
     * Always returns null, so callers going through the interface must handle a missing extra for
     * boards.
     */
    @Override
    public PublishLinkExtra getPublishLinkExtra() {
        return null;
    }

    public boolean isMultiList() {
        return isMultiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boardId);
        dest.writeString(boardTitle);
        dest.writeString(boardDesc);
        dest.writeString(boardImage);
        // The flag is written as 1 or 0, and the reading side treats only 1 as true.
        dest.writeInt(isMultiList ? 1 : 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding or reordering a field on
     * one side only shifts every later read.
     */
    protected ExtraPhotoBoardPublish(Parcel in) {
        boardId = in.readString();
        boardTitle = in.readString();
        boardDesc = in.readString();
        boardImage = in.readString();
        isMultiList = in.readInt() == 1;
    }

}
