package com.ralrelio.xiaodupi.controller.im.model.api;

import unnamed.JsonKey;

/**
 * Notification counters and sync keys; a missing int field stays 0.
 */
public class Notify {

    @JsonKey(name = "message_center_num") public int messageCenterNum;
    @JsonKey(name = "chat_sync_key") public String chatSyncKey;
    @JsonKey(name = "friend_sync_key") public String friendSyncKey;
    @JsonKey(name = "friend_apply_sync_key") public String friendApplySyncKey;

}
