/*
 * One established relation between uid and friend_uid, read from a JSON object, holding the same
 * keys as ApplyInfo minus status and update time.
 */
package com.ralrelio.xiaodupi.model.social;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class UserSocialInfo extends IModel {
	public UserSocialInfo(JSONObject jsonObject) {
		id = optString(jsonObject, "id");
		uid = optString(jsonObject, "uid");
		friend_uid = optString(jsonObject, "friend_uid");
		social_id = optString(jsonObject, "social_id");
		object_direction = optString(jsonObject, "object_direction");
		create_datetime = optString(jsonObject, "create_datetime");
	}

	public String id;
	public String uid;
	public String friend_uid;
	public String social_id;
	public String object_direction;
	public String create_datetime;

}
