/*
 * Holds one participant of a chat game. It is either parsed from a JSON join-user object,
 * including its nested user_info, or built directly from a role id and user info.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class ChatGameJoinUser {
    public String id;
    public String roleId;
    public String gameId;
    public String uid;
    public String createDatetime;
    public JoinUserInfo joinUserInfo;

    public ChatGameJoinUser(JSONObject jsonObject) {
        id = IModel.optString(jsonObject, "id");
        roleId = IModel.optString(jsonObject, "role_id");
        gameId = IModel.optString(jsonObject, "game_id");
        uid = IModel.optString(jsonObject, "uid");
        createDatetime = IModel.optString(jsonObject, "create_datetime");
        joinUserInfo = new JoinUserInfo(IModel.optJSONObject(jsonObject, "user_info"));
    }

    /**
     * Only roleId and joinUserInfo are set here; id, gameId, uid and createDatetime stay null.
     */
    public ChatGameJoinUser(String roleId, JoinUserInfo joinUserInfo) {
        this.roleId = roleId;
        this.joinUserInfo = joinUserInfo;
    }
}
