/*
 * Gson target for an upload response; the "image_1080" value is exposed as url through getUrl.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.google.gson.annotations.SerializedName;

/**
 {
 "image_1080": "..."
 }
 */
public class UploadChatGroupAvatarImageModel {

    public String getUrl() {
        return url;
    }

    @SerializedName(value = "image_1080")
    private String url;
}
