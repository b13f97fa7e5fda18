/*
 * Builds a chat game's state from one JSON object. It copies the scalar fields, parses the roles
 * and join_users arrays into ChatGameRole and ChatGameJoinUser lists, and reads the starter's user
 * info. It then derives flags: whether the current user started the game, whether the game is
 * finished, whether the joined users fill the role count, and the current user's role name. These
 * derived steps depend on the lists and fields above being filled first.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.UserManager;

public class ChatGameData {
    public String gameId;
    public String startUid;
    public String name;
    public String roleNum;
    public boolean isShowRole;
    public String state;
    public String createDatetime;
    public String endDatetime;
    public String expireDatetime;
    public JoinUserInfo startUserInfo;
    public String mineRole;
    public boolean isStartUser;
    public boolean isGameFinish;
    public boolean isUserEnough;
    public String mineRoleName;
    public List<ChatGameRole> chatGameRoles;
    public List<ChatGameJoinUser> chatGameJoinUsers;

    public ChatGameData(Context context, JSONObject jsonObject) {
        gameId = IModel.optString(jsonObject, "id");
        startUid = IModel.optString(jsonObject, "start_uid");
        name = IModel.optString(jsonObject, "name");
        roleNum = IModel.optString(jsonObject, "role_num");
        // True only for the exact string "1"; any other value, including "true", gives false.
        isShowRole = IModel.optString(jsonObject, "is_show_role").equals("1");
        state = IModel.optString(jsonObject, "state");
        createDatetime = IModel.optString(jsonObject, "create_datetime");
        endDatetime = IModel.optString(jsonObject, "end_datetime");
        expireDatetime = IModel.optString(jsonObject, "expire_datetime");

        JSONArray rolesArray = IModel.optJSONArray(jsonObject, "roles");
        chatGameRoles = new ArrayList<>();
        // Each array element becomes one ChatGameRole, kept in array order.
        for (int i = 0; i < rolesArray.length(); i++) {
            JSONObject object = IModel.optJSONObject(rolesArray, i);
            ChatGameRole role = new ChatGameRole(object);
            chatGameRoles.add(role);
        }

        startUserInfo = new JoinUserInfo(IModel.optJSONObject(jsonObject, "start_user_info"));
        mineRole = IModel.optString(jsonObject, "mine_role");


        JSONArray joinUserArray = IModel.optJSONArray(jsonObject, "join_users");
        chatGameJoinUsers = new ArrayList<>();
        // Each element becomes one ChatGameJoinUser, with its nested user_info parsed by that
        // class.
        for (int i = 0; i < joinUserArray.length(); i++) {
            JSONObject object = IModel.optJSONObject(joinUserArray, i);
            ChatGameJoinUser joinUser = new ChatGameJoinUser(object);
            chatGameJoinUsers.add(joinUser);
        }

        //判断是否是发起人
        isStartUser = startUserInfo.uid.equals(UserManager.INSTANCE.getUserId(context));

        // If the current time is past expire_datetime, the game counts as finished and endDatetime
        // is overwritten with the expiry time. Otherwise it is finished only when state equals
        // "end". On a ParseException the trace is printed and isGameFinish stays false.
        try {
            long now = DateFormatter.currentTimeMillis();
            long format = DateFormatter.timeFormat.parse(expireDatetime).getTime();
            if (now > format) {
                //到期
                endDatetime = expireDatetime;
                isGameFinish = true;
            } else {
                isGameFinish = state.equals("end");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Full only on an exact match: 3 joined users with role_num "4" gives false. A non-numeric
        // role_num makes Integer.valueOf throw NumberFormatException.
        isUserEnough = chatGameJoinUsers.size() == Integer.valueOf(roleNum);
        // The first role whose id equals mine_role supplies the name; if none matches,
        // mineRoleName stays null.
        for (ChatGameRole role : chatGameRoles) {
            if (role.id.equals(mineRole)) {
                mineRoleName = role.name;
                break;
            }
        }
    }
}
