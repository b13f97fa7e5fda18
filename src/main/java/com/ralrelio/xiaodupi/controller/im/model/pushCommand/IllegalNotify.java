/*
 * Gson model for a notice that names the kind of content and its id. The three constants are the
 * type values this class defines. Unlike the command classes, it is not Parcelable.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import com.google.gson.annotations.SerializedName;

public class IllegalNotify {
    public static final String ILLEGAL_NOTIFY_PHOTO = "photo";
    public static final String ILLEGAL_NOTIFY_USER_AVATAR = "user_avatar";
    public static final String ILLEGAL_NOTIFY_CUSTOM_EMOTION = "custom_emotion";

    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "type_id")
    private String typeId;

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }
}
