/*
 * Share card for a post. obtain reads a PhotoItem and picks one preview image. It derives the
 * vote, voice and link flags, optional promotional link art and text, and message-board panel
 * data, then stores them all through setContent. prepareContent does nothing, so instances parsed
 * from JSON are used as read. Parcel fields follow the base fields, and readFromParcel reads them
 * back in the same order.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.ContentMap;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.MessageBoardMessage;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PhotoShareMessage extends MessageContent {

    @SerializedName("photo_id") private String photoId;				// 帖子id
    @SerializedName("nickname") private String nickname; 				// 昵称
    @SerializedName("image") private String image;						// 小图
    @SerializedName("text") private String text; 						// 内容
    /**
     * The vote flag is copied from the post; the voice and url flags record whether voice or link
     * info exists.
     */
    @SerializedName("vote") private boolean vote;						// 是否有投票
    @SerializedName("voice") private boolean voice;					// 是否有声音
    @SerializedName("url") private boolean url;						// 是否有链接
    @SerializedName("link_image") private String linkImage; 			// 链接图片
    @SerializedName("link_content") private String linkContent; 		// 链接内容
    /**
     * The list starts empty, but obtain replaces it with null when the post has no message board
     * info, so readers must handle null.
     */
    @SerializedName("content_map") private List<ContentMap> contentMap = new ArrayList<>(); //消息面板数据
    @SerializedName("association") private boolean association;		// 是否有社团

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {

    }

    public String getType() {
        return "photo_share";
    }

    /**
     * photoItem and its user must be non-null, because their fields are read directly.
     */
    public static PhotoShareMessage obtain(PhotoItem photoItem) {
        PhotoShareMessage photoShareMessage = new PhotoShareMessage();

        String photoId = photoItem.itemId;
        String nickname = photoItem.user.username;
        String image = "";
        // Image priority: the board screenshot when board info exists and the screenshot URL is
        // non-empty, else the emoticon's host, path and file name joined, else the first photo's
        // large URL, else an empty string. For example, a post with no board and no emoticon but
        // two photos uses photos.get(0).
        if (photoItem.messageBoardInfo != null && !TextUtils.isEmpty(photoItem.boardScreenShotUrl)) {
            image = photoItem.boardScreenShotUrl;
        } else if (photoItem.getEmoticonEntity() != null) {
            image = photoItem.getEmoticonEntity().getHost() + photoItem.getEmoticonEntity().getPath() + photoItem.getEmoticonEntity().getFileName();
        } else if (photoItem.photos != null && photoItem.photos.size() > 0) {
            image = photoItem.photos.get(0).largeImageUrl;
        }

        String text = photoItem.content;
        boolean vote = photoItem.isHaveVote;							// 是否有投票
        boolean voice = photoItem.voiceInfo != null ? true : false;		// 是否有声音
        boolean url = photoItem.linkInfo != null ? true : false;		// 是否有链接
        String linkImage = "";
        String linkContent = "";
        boolean association = false;
        // A linked association wins and leaves the link art empty; share-type art is chosen only
        // for posts with no vote, voice or link.
        if (photoItem.chatListHeaderAssModel != null) {
            association = true;
        } else if (!vote && !voice && !url && photoItem.getShareInfo() != null) {
            // Only three share types set linkImage and linkContent; any other type leaves both
            // empty. getType() must be non-null here, because a String switch on null throws.
            switch (photoItem.getShareInfo().getType()) {
                case "friend":
                    association = false;
                    linkImage = "http://imagecdn.app.example/photo/talk_image_fenxianghaoyou.png";
                    linkContent = "宣传了一个好友";
                    break;

                case "store":
                    association = false;
                    linkImage = "http://imagecdn.app.example/photo/talk_imag_fenxiangxiaodain.png";
                    linkContent = "宣传了一家小店";
                    break;

                case "emotion":
                    association = false;
                    linkImage = "http://imagecdn.app.example/photo/talk_image_biaoqingshangdian.png";
                    linkContent = "宣传了表情商店";
                    break;
            }
        }

        // A profile-update post replaces the post text with a fixed phrase for nickname, avatar or
        // signature changes; other update types keep the original content.
        if (photoItem.getUpdateUserInfo() != null) {
            switch (photoItem.getUpdateUserInfo().getType()) {
                case "nickname":
                    text = "修改了昵称";
                    break;

                case "image":
                    text = "更换了头像";
                    break;

                case "sign":
                    text = "修改了签名";
                    break;
            }
        }

        // contentMaps stays null unless the post carries message board info.
        List<ContentMap> contentMaps = null;
        if (photoItem.messageBoardInfo != null) {
            contentMaps = MessageBoardMessage.generateContentMap(photoItem.messageBoardInfo.getPhotoBoardInfoList());
        }

        // obtain does not fill rawType or rawContent; generateRawTypeAndContent in the base class
        // does that.
        photoShareMessage.setContent(photoId, nickname, image, text, vote, voice, url, linkImage, linkContent, contentMaps, photoItem.getIllegalStatus(), association);

        return photoShareMessage;
    }

    private void setContent(String photoId, String nickname, String image, String text, boolean vote,
                            boolean voice, boolean url, String linkImage, String linkContent, List<ContentMap> contentMaps, int illegalStatus, boolean association) {
        this.photoId = photoId;
        this.nickname = nickname;
        this.image = image;
        this.text = text;
        this.vote = vote;
        this.voice = voice;
        this.url = url;
        this.linkImage = linkImage;
        this.linkContent = linkContent;
        this.contentMap = contentMaps;
        // This goes through the base setter, which does not refresh rawContent.
        this.setIllegalStatus(illegalStatus);
        this.association = association;
    }

    @Override
    public String getConversationStr() {
        return "[分享帖子]快来围观一下吧";
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public boolean isVote() {
        return vote;
    }

    public boolean isVoice() {
        return voice;
    }

    public boolean isUrl() {
        return url;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public List<ContentMap> getContentMap() {
        return contentMap;
    }

    public boolean isAssociation() {
        return association;
    }

    @Override
    public String toString() {
        return "PhotoShareMessage{" +
                "photoId='" + photoId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", image='" + image + '\'' +
                ", text='" + text + '\'' +
                ", vote=" + vote +
                ", voice=" + voice +
                ", url=" + url +
                ", linkImage='" + linkImage + '\'' +
                ", linkContent='" + linkContent + '\'' +
                ", contentMap=" + contentMap +
                ", association=" + association +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super call comes first so the base fields lead the parcel. Booleans are written as
        // single bytes, and readFromParcel turns any nonzero byte back into true.
        super.writeToParcel(dest, flags);

        dest.writeString(this.photoId);
        dest.writeString(this.nickname);
        dest.writeString(this.image);
        dest.writeString(this.text);
        dest.writeByte((byte) (this.vote ? 1 : 0));
        dest.writeByte((byte) (this.voice ? 1 : 0));
        dest.writeByte((byte) (this.url ? 1 : 0));
        dest.writeString(this.linkImage);
        dest.writeString(this.linkContent);
        // writeTypedList accepts null and createTypedArrayList reads it back as null, so a missing
        // board list keeps its null across the round trip.
        dest.writeTypedList(this.contentMap);
        dest.writeByte((byte) (association ? 1 : 0));
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);

        this.photoId = source.readString();
        this.nickname = source.readString();
        this.image = source.readString();
        this.text = source.readString();
        this.vote = source.readByte() != 0;
        this.voice = source.readByte() != 0;
        this.url = source.readByte() != 0;
        this.linkImage = source.readString();
        this.linkContent = source.readString();
        this.contentMap = source.createTypedArrayList(ContentMap.CREATOR);
        this.association = source.readByte() != 0;
    }

    public static final Parcelable.Creator<PhotoShareMessage> CREATOR = new Parcelable.Creator<PhotoShareMessage>() {
        // Builds an empty instance and fills it through readFromParcel, which depends on the same
        // field order the write used.
        public final PhotoShareMessage createFromParcel(Parcel source) {
            PhotoShareMessage message = new PhotoShareMessage();
            message.readFromParcel(source);
            return message;
        }

        public final PhotoShareMessage[] newArray(int size) {
            return new PhotoShareMessage[size];
        }
    };
}
