/*
 * Holds a gift sent in a chat message: the gift id, name, image, zip link, level and sender id.
 * These are filled either by obtain or from a Parcel. The JsonKey annotations map each field to
 * its JSON key. writeToParcel and readFromParcel move the same six values after the superclass
 * state, so both must keep one field order. getType and getConversationStr return the fixed tag
 * "gift" and the text previewed in the conversation list.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonKey;

/**
 * 礼物消息
 */
public class GiftMessage extends MessageContent {

    @JsonKey(value = "gift_id") private int giftId;
    @JsonKey(value = "name") private String name;
    @JsonKey(value = "image") private String image;
    @JsonKey(value = "zip") private String zipUrl;
    @JsonKey(value = "level") private int level;
    @JsonKey(value = "send_id") private long sendId;

    /**
     * Always reports true, and prepareContent does nothing, so no extra preparation step runs for
     * a gift.
     */
    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {
    }

    @Override
    public String getType() {
        // Fixed tag returned for every gift message.
        String type = "gift";
        return type;
    }

    @Override
    public String getConversationStr() {
        // Preview shown in the conversation list instead of the gift details.
        String name = "[送礼物]";
        return name;
    }

    /**
     * Builds a message from the given values, and the zip argument ends up in zipUrl. Example:
     * obtain(3, "rose", img, zip, 2, 1001L) gives getGiftId() == 3 and getSendId() == 1001.
     */
    public static GiftMessage obtain(int giftId, String name, String image, String zip, int level, long sendId) {
        GiftMessage message = new GiftMessage();
        message.setContent(giftId, name, image, zip, level, sendId);
        return message;
    }

    private void setContent(int giftId, String name, String image, String zip, int level, long sendId) {
        this.giftId = giftId;
        this.name = name;
        this.image = image;
        this.level = level;
        this.sendId = sendId;
        this.zipUrl = zip;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Superclass state comes first. The order then is giftId, name, image, level, sendId,
        // zipUrl, which must match writeToParcel exactly or values land in the wrong fields.
        super.readFromParcel(in);
        giftId = in.readInt();
        name = in.readString();
        image = in.readString();
        level = in.readInt();
        sendId = in.readLong();
        zipUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order readFromParcel reads, with zipUrl last even though it is
        // declared before level.
        super.writeToParcel(dest, flags);
        dest.writeInt(giftId);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeInt(level);
        dest.writeLong(sendId);
        dest.writeString(zipUrl);
    }

    /**
     * Rebuilds a message through the no-argument constructor and readFromParcel when Android
     * unparcels it.
     */
    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {
        public GiftMessage createFromParcel(Parcel source) {
            GiftMessage gm = new GiftMessage();
            gm.readFromParcel(source);
            return gm;
        }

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

    public String getImage() { return image; }

    public int getLevel() {
        return level;
    }

    public long getSendId() { return sendId; }

    public String getZipUrl() { return zipUrl; }

    @Override
    public String toString() {
        // Debug text, in which sendId is printed in quotes although it is a long.
        return "GiftMessage{" +
                "giftId=" + giftId +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", level=" + level +
                ", sendId='" + sendId + '\'' +
                ", zip='" + zipUrl + '\'' +
                '}';
    }
}
