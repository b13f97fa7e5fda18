/*
 * Represents a gift sent in a chat, carrying the gift id, name, image, level, sender id, zip URL
 * and an optional mention. Gson fills the fields from the snake_case keys in the annotations, and
 * the obtain factories build outgoing messages. Parcel I/O first delegates to MessageContent and
 * then handles the fields in one fixed order. prepareContent runs checkMention, which sets the
 * inherited isMentionMe flag when the current user is among those mentioned.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.gift;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.common.MentionedInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImServiceHandler;
import com.google.gson.annotations.SerializedName;

public class GiftMessage extends MessageContent {
    @SerializedName(value = "gift_id")
    private int giftId;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "image")
    private String image;
    @SerializedName(value = "level")
    private int level;
    @SerializedName(value = "send_id")
    private long sendId;
    @SerializedName(value = "zip")
    private String zipUrl;

    /**
     * Stays null unless a mention uid was passed to obtain or the field arrived from JSON or a
     * parcel; checkMention treats null as no mention.
     */
    @SerializedName(value = "mentioned_info")
    private MentionedInfo mentionedInfo;

    @Override
    public String getConversationStr() {
        return "[送礼物]";
    }

    /**
     * Only calls checkMention, which can set isMentionMe to true but never clears it, so a flag
     * that is already true stays true.
     */
    @Override
    public void prepareContent() { checkMention(); }

    @Override
    public boolean isPreprocessed() { return true; }

    @Override
    public String getType() {
        return "gift";
    }

    /**
     * Passes -1 as the mention uid, and setContent treats -1 as no mention, so mentionedInfo stays
     * null.
     */
    public static GiftMessage obtain(int giftId, String name, String image, String zipUrl, int level, long sendId) {
        return  obtain(giftId, name, image, zipUrl, level, sendId, -1);
    }

    /**
     * Any mentionUid other than -1, including 0, produces a mention; for example obtain(5, "rose",
     * img, zip, 2, 100L, 42L) yields mentionedInfo of type 1 with uids [42].
     */
    public static GiftMessage obtain(int giftId, String name, String image, String zipUrl, int level, long sendId, long mentionUid) {
        GiftMessage giftMessage = new GiftMessage();
        giftMessage.setContent(giftId,name,image,zipUrl,level,sendId, mentionUid);
        return giftMessage;
    }

    private void setContent(int giftId, String name, String image, String zipUrl, int level, long sendId, long mentionUid) {
        this.giftId = giftId;
        this.name = name;
        this.image = image;
        this.level = level;
        this.sendId = sendId;
        this.zipUrl = zipUrl;

        // -1 is the sentinel for no mention; each other value becomes a one-element uid list.
        if (mentionUid != -1) {
            List<Long> uids = new ArrayList<>();
            uids.add(mentionUid);
            // type 1: only the listed uids are mentioned
            mentionedInfo = MentionedInfo.obtain(1, uids);
        }
    }

    @Override
    public void readFromParcel(Parcel in) {
        // The superclass goes first and the fields follow in the same order as writeToParcel (int,
        // string, string, int, long, string, parcelable); changing one side without the other
        // misaligns every later read.
        super.readFromParcel(in);
        giftId = in.readInt();
        name = in.readString();
        image = in.readString();
        level = in.readInt();
        sendId = in.readLong();
        zipUrl = in.readString();
        // Uses MentionedInfo's class loader so the nested object can be re-created; a null written
        // by writeParcelable reads back as null.
        mentionedInfo = in.readParcelable(MentionedInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(giftId);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeInt(level);
        dest.writeLong(sendId);
        dest.writeString(zipUrl);
        dest.writeParcelable(mentionedInfo, flags);
    }

    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            // Starts from an empty instance and lets readFromParcel fill it, so the field order is
            // defined in only one place.
            GiftMessage giftMessage = new GiftMessage();
            giftMessage.readFromParcel(source);
            return giftMessage;
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };

    public int getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getLevel() {
        return level;
    }

    public long getSendId() {
        return sendId;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    @Override
    public String toString() {
        // mentionedInfo is not included in this text, and sendId is printed inside quotes.
        return "GiftMessage{" +
                "giftId=" + giftId +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", level=" + level +
                ", sendId='" + sendId + '\'' +
                ", zip='" + zipUrl + '\'' +
                '}';
    }

    /**
     * Type 0 mentions everyone; for any other type the current user must appear in the uid list.
     */
    private void checkMention() {
        if (mentionedInfo != null) {
            // mentioned type 0 marks every member as mentioned
            if (mentionedInfo.getMentionedType() == 0) {
                isMentionMe = true;
            } else {
                // The user id is a String and the uids are Longs, so the match is textual: uid 42
                // becomes "42" and matches "42" but not "042". An empty or null id skips the loop.
                String userId = ImServiceHandler.getCurrentUserId();
                if (!TextUtils.isEmpty(userId)) {
                    for (Long uid : mentionedInfo.getUids()) {
                        if (String.valueOf(uid).equals(userId)) {
                            isMentionMe = true;
                            // Stops at the first match because the flag cannot change after that.
                            break;
                        }
                    }
                }
            }
        }
    }
}
