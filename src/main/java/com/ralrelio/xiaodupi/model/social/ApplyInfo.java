/*
 * Holds one friend-application record copied field by field from a JSON object through the
 * inherited optString helper. All eight values are kept as strings exactly as read, including ids,
 * direction and status, so callers compare them as text.
 */
package com.ralrelio.xiaodupi.model.social;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * 申请信息
 * 
 */
public class ApplyInfo extends IModel {

    public ApplyInfo(JSONObject jsonObject) {
        id = optString(jsonObject, "id");
        uid = optString(jsonObject, "uid");
        friend_uid = optString(jsonObject, "friend_uid");
        social_id = optString(jsonObject, "social_id");
        object_direction = optString(jsonObject, "object_direction");
        status = optString(jsonObject, "status");
        create_datetime = optString(jsonObject, "create_datetime");
        update_datetime = optString(jsonObject, "update_datetime");
    }

    public String id;
    public String uid;
    public String friend_uid;
    public String social_id;
    public String object_direction;
    public String status;
    public String create_datetime;
    public String update_datetime;

}
