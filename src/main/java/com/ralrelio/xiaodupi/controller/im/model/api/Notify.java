/*
 * Carries a message-center count plus chat, friend and friend-apply sync keys, mapped from
 * snake_case JSON names.
 */
package com.ralrelio.xiaodupi.controller.im.model.api;

import com.google.gson.annotations.SerializedName;

public class Notify {

    @SerializedName("message_center_num") public int messageCenterNum;
    @SerializedName("chat_sync_key") public String chatSyncKey;
    @SerializedName("friend_sync_key") public String friendSyncKey;
    @SerializedName("friend_apply_sync_key") public String friendApplySyncKey;

}
