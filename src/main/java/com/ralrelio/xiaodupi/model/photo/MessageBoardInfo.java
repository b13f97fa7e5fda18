/*
 * Holds one image board as Gson reads it from JSON, with its id, title, expiry flag and list of
 * board contents, and can travel between components as a Parcelable. The parcel constructor reads
 * the four fields in the exact order writeToParcel writes them. isNotEmpty tells callers whether
 * the board has enough contents for a given display type.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MessageBoardInfo implements Parcelable {

    //图片墙的id
    @SerializedName("board_id")
    private String boardId;
    @SerializedName("board_title")
    private String boardTitle;
    @SerializedName("is_expire_board")
    private int isExpireBoard;

    /**
     * Starts as an empty list, so a board read without "board_contents" still has a list to
     * iterate.
     */
    @SerializedName("board_contents")
    private List<PhotoBoardInfo> photoBoardInfoList = new ArrayList<>();

    public MessageBoardInfo() {
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getBoardTitle() {
        return boardTitle;
    }

    public void setBoardTitle(String boardTitle) {
        this.boardTitle = boardTitle;
    }

    public int getIsExpireBoard() {
        return isExpireBoard;
    }

    public void setIsExpireBoard(int isExpireBoard) {
        this.isExpireBoard = isExpireBoard;
    }

    public List<PhotoBoardInfo> getPhotoBoardInfoList() {
        return photoBoardInfoList;
    }

    public void setPhotoBoardInfoList(List<PhotoBoardInfo> photoBoardInfoList) {
        this.photoBoardInfoList = photoBoardInfoList;
    }


    protected MessageBoardInfo(Parcel in) {
        boardId = in.readString();
        boardTitle = in.readString();
        isExpireBoard = in.readInt();
        photoBoardInfoList = new ArrayList<>();
        // Passing PhotoBoardInfo's class loader lets readList rebuild each element as that type.
        in.readList(photoBoardInfoList, PhotoBoardInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boardId);
        dest.writeString(boardTitle);
        dest.writeInt(isExpireBoard);
        dest.writeList(photoBoardInfoList);
    }

    public static final Creator<MessageBoardInfo> CREATOR = new Creator<MessageBoardInfo>() {
        @Override
        public MessageBoardInfo createFromParcel(Parcel in) {
            return new MessageBoardInfo(in);
        }

        @Override
        public MessageBoardInfo[] newArray(int size) {
            return new MessageBoardInfo[size];
        }
    };

    @Override
    public String toString() {
        return "MessageBoardInfo{" +
                "boardId='" + boardId + '\'' +
                ", boardTitle='" + boardTitle + '\'' +
                ", isExpireBoard=" + isExpireBoard +
                ", photoBoardInfoList=" + photoBoardInfoList +
                '}';
    }

    /**
     * Type 1 needs at least one content item and any other type needs at least two. A board with
     * one item gives true for type 1 and false for type 2. The null check covers a list set to
     * null through the setter.
     */
    public boolean isNotEmpty(int type){
        return getPhotoBoardInfoList()!=null&&getPhotoBoardInfoList().size()>(type==1?0:1);
    }

}
