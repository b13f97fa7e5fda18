/*
 * Describes one kind of social relation parsed from a JSON object, with its name, image, the two
 * object labels, creation time and description all kept as strings.
 */
package com.ralrelio.xiaodupi.model.social;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class SocialInfo extends IModel {
	public SocialInfo(JSONObject jsonObject) {
		id = optString(jsonObject, "id");
		name = optString(jsonObject, "name");
		image = optString(jsonObject, "image");
		object1 = optString(jsonObject, "object1");
		object2 = optString(jsonObject, "object2");
		create_datetime = optString(jsonObject, "create_datetime");
		description = optString(jsonObject, "description");
	}

	/**
	 * Not read from JSON; starts false and is set by callers to mark a selection.
	 */
	public boolean isSelected = false;
	public String id;
	public String name;
	public String image;
	public String object1;
	public String object2;
	public String create_datetime;
	public String description;

}
