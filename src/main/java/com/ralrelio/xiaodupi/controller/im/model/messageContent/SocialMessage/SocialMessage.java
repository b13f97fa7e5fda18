/*
 * Models a relationship message with an apply id, name, image, target object and social type. It
 * is built locally through obtain, mapped from JSON by Gson, or rebuilt from a Parcel by the
 * CREATOR. obtain fills the fields through the private setContent, while the CREATOR starts from
 * the empty constructor and calls readFromParcel. getConversationStr turns the social type into a
 * summary line.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

public class SocialMessage extends MessageContent {

    @SerializedName(value = "apply_id")
    private String apply_id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "image")
    private String image;

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "object")
    private String object;

    /**
     * Both obtain and the CREATOR use this constructor, and every field stays null until
     * setContent or readFromParcel runs.
     */
    public SocialMessage() {

    }

    /**
     * For "new" the line embeds object, the requested relation. For "accept" and "remove" it
     * embeds name, so "accept" with name X gives the prefix, then X, then the success text. Any
     * other type returns only the prefix.
     */
    public String getConversationStr() {
        if (getSocialType().equals("new")) {
            return "[处关系]你要不要做我的" + getObject() + "啊？";
        } else if (getSocialType().equals("accept")) {
            return "[处关系]" + getName() + "关系认证成功!";
        } else if (getSocialType().equals("remove")) {
            return "[处关系]我们结束" + getName() + "关系吧";
        } else return "[处关系]";
    }

    public void prepareContent() {

    }

    public boolean isPreprocessed() {
        return false;
    }

    public String getType() {
        return "social";
    }

    /**
     * All five arguments are plain strings passed by position, so swapping two of them still
     * compiles but stores values in the wrong fields.
     */
    public static SocialMessage obtain(String applyId, String name, String image, String object, String type) {
        SocialMessage model = new SocialMessage();
        model.setContent(applyId, name, image, object, type);
        return model;
    }

    private void setContent(String apply_id, String name, String image, String object, String type) {
        this.apply_id = apply_id;
        this.name = name;
        this.image = image;
        this.object = object;
        this.type = type;
    }

    /**
     * After the base fields, the reads go apply_id, name, image, object, type. Object comes before
     * type here, unlike the field declarations, and writeToParcel must keep this same order.
     */
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.apply_id = source.readString();
        this.name = source.readString();
        this.image = source.readString();
        this.object = source.readString();
        this.type = source.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.apply_id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.object);
        dest.writeString(this.type);
    }

    public String getApply_id() {
        return apply_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSocialType() {
        return type;
    }

    public String getObject() {
        return object;
    }

    public static final Parcelable.Creator<SocialMessage> CREATOR = new Parcelable.Creator<SocialMessage>() {
        public SocialMessage createFromParcel(Parcel source)  {
            SocialMessage instance = new SocialMessage();
            instance.readFromParcel(source);
            return instance;
        }

        public SocialMessage[] newArray(int size) {
            return new SocialMessage[size];
        }
    };
}
