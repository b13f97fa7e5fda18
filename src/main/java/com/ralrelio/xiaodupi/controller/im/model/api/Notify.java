package com.ralrelio.xiaodupi.controller.im.model.api;

import unnamed.JsonField;

/**
 * Notification counters and sync keys; a missing int field stays 0.
 */
public class Notify {

    @JsonField(name = "message_center_num") public int messageCenterNum;
    @JsonField(name = "chat_sync_key") public String chatSyncKey;
    @JsonField(name = "friend_sync_key") public String friendSyncKey;
    @JsonField(name = "friend_apply_sync_key") public String friendApplySyncKey;

}
