/*
 * One friend entry read from JSON after the IModel superclass constructor runs: uid comes from
 * idstr, plus name and profile_image_url. optString turns a missing key into an empty string.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class WeiboFriend extends IModel
{

    public String uid;
    public String name;
    public String avatarUrl;

    public WeiboFriend(Context context, JSONObject data) {
        super(context, data);
        this.uid = data.optString("idstr");
        this.name = data.optString("name");
        this.avatarUrl = data.optString("profile_image_url");
    }
}
