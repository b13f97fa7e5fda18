/*
 * Gson model for an offline message. SerializedName maps the snake_case JSON keys onto these
 * fields, and every value, including the arrival flag and the dates, is kept as a string.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;

import com.google.gson.annotations.SerializedName;

/**
 * 离线消息
 */

public class DelayMessageInfo extends IModel{

    public String id;
    public String uid;
    @SerializedName("from_uid")
    public String fromUid;
    @SerializedName("arrive_datetime")
    public String arriveDatetime;
    public String content;
    public String type;
    @SerializedName("is_arrived")
    public String isArrived;
    @SerializedName("create_datetime")
    public String createDatetime;

}
