/*
 * Models a message-board message: an id, a title and a list of ContentMap entries, each pairing a
 * content string with a list of names. generateContentMap builds that list from photo-board infos,
 * and obtain wraps id, title and list into a message. The Parcelable methods write the entries as
 * a typed list and rebuild them through ContentMap.CREATOR. Unlike the social and whisper
 * messages, isPreprocessed reports true.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.base.UserInfo;
import com.google.gson.annotations.SerializedName;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageBoardMessage extends MessageContent{

    @SerializedName(value = "id")
    private long id;

    @SerializedName(value = "title")
    private String title;

    /**
     * The field starts empty, but setContent stores whatever list obtain receives, including the
     * null that generateContentMap returns for empty input.
     */
    @SerializedName(value = "content_map")
    private List<ContentMap> contentMap = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ContentMap> getContentMap() {
        return contentMap;
    }

    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.id = source.readLong();
        this.title = source.readString();
        // Each entry is rebuilt with ContentMap.CREATOR. This call must stay after id and title,
        // mirroring writeTypedList in writeToParcel.
        this.contentMap = source.createTypedArrayList(ContentMap.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeTypedList(this.contentMap);
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public String getType() {
        return "message_board";
    }

    public static MessageBoardMessage obtain(long id, String title, List<ContentMap> contentMap) {
        MessageBoardMessage model = new MessageBoardMessage();
        model.setContent(id, title, contentMap);
        return model;
    }

    private void setContent(long id, String title, List<ContentMap> contentMap) {
        this.id = id;
        this.title = title;
        // Keeps the caller's list reference, so later changes to that list show through this
        // message.
        this.contentMap = contentMap;
    }
    
    public String getConversationStr() {
        return "[留名]";
    }

    public static final Parcelable.Creator<MessageBoardMessage> CREATOR = new Parcelable.Creator<MessageBoardMessage>() {
        public MessageBoardMessage createFromParcel(Parcel source) {
            MessageBoardMessage instance = new MessageBoardMessage();
            instance.readFromParcel(source);
            return instance;
        }

        public MessageBoardMessage[] newArray(int size) {
            return new MessageBoardMessage[size];
        }
    };

    @Override
    public String toString() {
        return "MessageBoardMessage{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", contentMap=" + contentMap +
                '}';
    }

    /**
     * Uses at most the first two photo-board infos. For example, three infos give two entries from
     * indexes 0 and 1, and one info gives a single entry. Null or empty input returns null rather
     * than an empty list.
     */
    public static List<ContentMap> generateContentMap(List<PhotoBoardInfo> photoBoardInfos) {

        List<ContentMap> contentMap = null;

        if (photoBoardInfos == null || photoBoardInfos.size() == 0) {
            return contentMap;
        }
        contentMap = new ArrayList<>();

        ContentMap one = new ContentMap();
        ContentMap two = null;

        // two is created only when a second info exists, and whether it is non-null later decides
        // if a second entry is added.
        if (photoBoardInfos.size() > 1) {
            two = new ContentMap();
        }

        PhotoBoardInfo pbOne = photoBoardInfos.get(0);

        one.setContent(pbOne.getContent());

        List<String> listOfNames = new ArrayList<>();

        // A null user list leaves the entry with an empty name list rather than null. Nicknames
        // are added in user-list order, duplicates included.
        if (pbOne.getUserList() != null) {
            for (UserInfo userInfo : pbOne.getUserList()) {
                listOfNames.add(userInfo.nickName);
            }
        }

        one.setNames(listOfNames);

        contentMap.add(one);

        if (two != null) {
            PhotoBoardInfo pbTwo = photoBoardInfos.get(1);

            two.setContent(pbTwo.getContent());

            List<String> otherNames = new ArrayList<>();

            if (pbTwo.getUserList() != null) {
                for (UserInfo userInfo : pbTwo.getUserList()) {

                    otherNames.add(userInfo.nickName);
                }
            }

            two.setNames(otherNames);
            contentMap.add(two);
        }

        return contentMap;

    }
}
