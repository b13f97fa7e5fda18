/*
 * Models a voice chat message typed "voice" holding a duration, a remote URL, a local file path
 * and an optional bubble. obtain builds an outgoing message from a local path and duration and
 * picks the bubble from the current user's decoration items; the remote URL stays empty until
 * setRemoteUrl is called. isPreprocessed reports readiness from that URL, and the parcel methods
 * carry all four fields after the superclass state.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.user.HomeDecorationItem;
import com.ralrelio.component.base.model.user.User;

import java.util.List;

import unnamed.ImageSizeUtil;
import com.google.gson.annotations.SerializedName;
import unnamed.UserManager;

public class VoiceMessage extends MessageContent {

    @SerializedName("time") private int duration;
    @SerializedName("voice") private String remoteUrl;
    private String localPath;

    @SerializedName("bubble") private Bubble bubble;

    @Override public String getType() {
        return "voice";
    }

    public static VoiceMessage obtain(String localPath, int duration) {
        User homeUserInfo = UserManager.INSTANCE.getUser(
                ImageSizeUtil.getAppContext());
        VoiceMessage message = new VoiceMessage();
        message.setLocalPath(localPath);
        message.setDuration(duration);
        List<HomeDecorationItem> decorationItems = homeUserInfo.decorationItems;
        // Same bubble rule as for text: each "bubble" item with an id other than "0" and a
        // non-null extra overwrites the previous choice, so the last one wins.
        for (HomeDecorationItem item : decorationItems) {
            if (TextUtils.equals(item.getType(), "bubble")) {
                if (!TextUtils.equals(item.getId(), "0")) {
                    if (item.getExtra() != null) {
                        message.setBubble(Bubble.obtain(item.getExtra()));
                    }
                }
            }
        }
        return message;
    }

    @Override public String getConversationStr() {
        return "[语音]";
    }

    @Override public void prepareContent() {

    }

    /**
     * A message straight from obtain has only a local path and returns false here; it turns true
     * once setRemoteUrl, Gson or a parcel read supplies a non-empty URL.
     */
    @Override public boolean isPreprocessed() {
        return !TextUtils.isEmpty(remoteUrl);
    }

    @Override public boolean isDirectSetReadMessage() {
        return false;
    }

    /**
     * Write order is remoteUrl, duration, localPath, bubble, which differs from the field
     * declaration order; readFromParcel follows the write order, and both must change together.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.remoteUrl);
        dest.writeInt(this.duration);
        dest.writeString(this.localPath);
        dest.writeParcelable(this.bubble, flags);
    }

    @Override public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.remoteUrl = source.readString();
        this.duration = source.readInt();
        this.localPath = source.readString();
        this.bubble = source.readParcelable(Bubble.class.getClassLoader());
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setBubble(Bubble bubble) {
        this.bubble = bubble;
    }

    public Bubble getBubble() {
        return bubble;
    }

    public static final Parcelable.Creator<VoiceMessage> CREATOR = new Parcelable.Creator<VoiceMessage>() {
        @Override public VoiceMessage createFromParcel(Parcel source) {
            VoiceMessage voiceMessage = new VoiceMessage();
            voiceMessage.readFromParcel(source);
            return voiceMessage;
        }

        @Override public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
