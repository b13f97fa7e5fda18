/*
 * Builds one row of the chat list from JSON, keeping the partner's user info, the unread count and
 * the last update time. When the message is not plain text, the content is replaced by a short
 * label. Both constructors fetch the signed-in user's id, which getItemId joins with the partner's
 * uid to form the cache key. compareTo sorts chats newest first.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.CacheListObject;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import java.util.Date;

import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.UserManager;

public class FriendChat extends IModel implements CacheListObject, Comparable<FriendChat>{

    public String id;//该好友关系ID
    public String status;//好友关系状态
    public UserInfo userInfo;//该好友关系用户信息
    public Date chatDate;//该聊天日期
    public int newChatNum;//未读聊天条数
    public String content;//聊天内容
    public String type;
    private String selfId;  //自己的id

    public FriendChat(Context context) {
        selfId = getUserId(context);
    }

    public FriendChat(JSONObject jsonObject, Context context) {
        this.content = jsonObject.optString("content");
        this.newChatNum = jsonObject.optInt("new_chat_num");

        this.chatDate = DateFormatter.parse(jsonObject.optString("update_datetime"), true);
        this.id = jsonObject.optString("id");
        this.status = jsonObject.optString("status");
        JSONObject obj = jsonObject.optJSONObject("userInfo");
        if(obj != null) {
            this.userInfo = new UserInfo(obj);
        }
        // selfId must be set before the type branch, because the "red_packet_received" case
        // compares it with the partner's uid.
        selfId = getUserId(context);
        this.type = jsonObject.optString("type");
        // Text keeps the raw content. Image, GIF or custom expression, voice and red packet
        // messages get fixed bracketed labels. Any other type gets a prompt to update the app.
        if (type != null) {
            if(type.equals("text")) {
                this.content = jsonObject.optString("content");
            } else if(type.equals("image")) {
                this.content = "[图片]";
            } else if(type.equals("gif")||type.equals("custom_expression")) {
                this.content = "[动画表情]";
            } else if(type.equals("voice")) {
                this.content = "[语音]";
            } else if(type.equals("red_packet")) {
                this.content = "[红包]";
            } else if(type.equals("red_packet_received")) {
                this.content = FriendChatItem.getPacketReceivedStr(selfId.equals(userInfo.uid), userInfo.nickName);
            } else {
                this.content = "未知类型,请升级新版本查看";
            }
        }
    }

    public String getDateStr() {
        return DateFormatter.format(chatDate);
    }


    @Override
    public String getItemId() {
        // For example, self id "42" and partner uid "7" give "42_7"; with no signed-in user the
        // key begins with "_".
        return selfId + "_" + userInfo.uid;
    }

    @Override
    public int compareTo(FriendChat o) {
        // Comparing the other chat's date against this one reverses the natural order, so the
        // latest chatDate sorts first.
        return o.chatDate.compareTo(chatDate);
    }

    private String getUserId(Context context) {
        User user = UserManager.INSTANCE.getUser(context);
        // Falls back to an empty string when UserManager reports no user.
        return user != null ? user.userId : "";
    }
}
