package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;

import unnamed.JsonField;

/**
 * 离线消息
 */

public class DelayMessageInfo extends IModel{

    public String id;
    public String uid;
    /**
     * Fields map to snake_case server keys; all values are kept as strings, including the arrival
     * flag and times.
     */
    @JsonField(name = "from_uid")
    public String fromUid;
    @JsonField(name = "arrive_datetime")
    public String arriveDatetime;
    public String content;
    public String type;
    @JsonField(name = "is_arrived")
    public String isArrived;
    @JsonField(name = "create_datetime")
    public String createDatetime;

}
