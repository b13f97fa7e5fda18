/*
 * Converts one notification JSON object into a message with a sender, a message kind and the kind
 * of content it points to. The constructor maps the "message_type" and "parent_type" strings to
 * the two enums by exact, case-sensitive comparison. Anything unmatched becomes Unknown, including
 * a missing key, which org.json reads as "". If either enum ends up Unknown, the server text is
 * replaced by a fixed prompt asking the user to upgrade. The parent id, text, image and url are
 * copied as plain strings.
 */
package com.ralrelio.xiaodupi.model.base;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;

import java.util.Date;

import org.json.JSONObject;

import unnamed.DateFormatter;

public class Message extends IModel {

    /**
     * Each constant except Unknown is produced by exactly one message_type string in the
     * constructor.
     */
    public enum MessageType {
        Unknown,
        Comment,
        Support,
        Eat,
        NotEat,
        Tip,
        TIP_CONTEST_DETAIL,
        ACCEPT_QUESTION_COMMMENT,
        AT_USER,
        COMMENT_AT_USER,
        PHOTO_RED_PACKET_RECEIVE_ALL,
        FULL_MARKS,//满分
        AWARD_MESSAGE,
        RETURN_PHOTO_RED_PACKET,
        CHANGE_STATE_AWAKE,
        SYSTEM,
        COMMENT_FRIEND,
        COURT_JUDGE
    }

    /**
     * Each constant except Unknown is produced by exactly one parent_type string, for example
     * "btn_award_list" gives WebUrl.
     */
    public enum MessageContentType {
        Unknown,
        Wish,
        Photo,
        SystemAddress,
        WebUrl,
        SystemNotice,
        CONTEST_DETAIL,
        Home_Page,
        Question,
        Battle,
        Change_State,
        COURT
    }

    public MessageType messageType;
    public MessageContentType contentType;
    public String message; // 消息内容
    public String contentId; // 内容ID
    public String contentText; // 内容文本
    public String contentUrl;
    public String contentImg; // 内容图片URL
    public Date time;
    public String fromUid;
    public String url;
    public User user;

    public Message(Context context, JSONObject jsonObject) {
        super(context, jsonObject);

        // 用户信息
        user = new User(context, jsonObject);
        // User is built from the whole object first, and then its id and gender are overwritten
        // with from_uid and xdp_gender, so these assignments must come after that constructor
        // call.
        user.userId = jsonObject.optString("from_uid");
        user.gender = jsonObject.optInt("xdp_gender");

        // 消息类型
        String msgTypeStr = jsonObject.optString("message_type");
        if (msgTypeStr.equals("comment")) {
            messageType = MessageType.Comment;
        } else if (msgTypeStr.equals("support")) {
            messageType = MessageType.Support;
        } else if (msgTypeStr.equals("eat")) {
            messageType = MessageType.Eat;
        } else if (msgTypeStr.equals("not_eat")) {
            messageType = MessageType.NotEat;
        } else if (msgTypeStr.equals("tip_photo")) {
            messageType = MessageType.Tip;
        } else if (msgTypeStr.equals("tip_contest_detail")) {
            messageType = MessageType.TIP_CONTEST_DETAIL;
        } else if (msgTypeStr.equals("accept_question_commment")) {
            messageType = MessageType.ACCEPT_QUESTION_COMMMENT;
        } else if (msgTypeStr.equals("at_user")) {
            messageType = MessageType.AT_USER;
        } else if (msgTypeStr.equals("contest_full_marks")) {
            messageType = MessageType.FULL_MARKS;
        } else if (msgTypeStr.equals("photo_red_packet_receive_all")) {
            messageType = MessageType.PHOTO_RED_PACKET_RECEIVE_ALL;
        } else if (msgTypeStr.equals("award_message")) {
            messageType = MessageType.AWARD_MESSAGE;
        } else if (msgTypeStr.equals("return_photo_red_packet")) {
            messageType = MessageType.RETURN_PHOTO_RED_PACKET;
        } else if (msgTypeStr.equals("comment_at_user")) {
            messageType = MessageType.COMMENT_AT_USER;
        } else if (msgTypeStr.equals("change_state_awake")) {
            messageType = MessageType.CHANGE_STATE_AWAKE;
        } else if (msgTypeStr.equals("system")) {
            messageType = MessageType.SYSTEM;
        } else if (msgTypeStr.equals("comment_friend")) {
            messageType = MessageType.COMMENT_FRIEND;
        } else if (msgTypeStr.equals("court_judge")) {
            messageType = MessageType.COURT_JUDGE;
        } else {
            messageType = MessageType.Unknown;
        }

        // 时间
        time = DateFormatter.parse(jsonObject.optString("create_datetime"), true);

        // 内容类型
        String contentTypeStr = jsonObject.optString("parent_type");
        if (contentTypeStr.equals("photo")) {
            contentType = MessageContentType.Photo;
        } else if (contentTypeStr.equals("wish")) {
            contentType = MessageContentType.Wish;
        } else if (contentTypeStr.equals("system_address")) {
            contentType = MessageContentType.SystemAddress;
        } else if (contentTypeStr.equals("btn_award_list")) {
            contentType = MessageContentType.WebUrl;
        } else if (contentTypeStr.equals("system_notice")) {
            contentType = MessageContentType.SystemNotice;
        } else if (contentTypeStr.equals("contest_detail")) {
            contentType = MessageContentType.CONTEST_DETAIL;
        } else if (contentTypeStr.equals("homepage")) {
            contentType = MessageContentType.Home_Page;
        } else if (contentTypeStr.equals("question")) {
            contentType = MessageContentType.Question;
        } else if (contentTypeStr.equals("battle")) {
            contentType = MessageContentType.Battle;
        } else if (contentTypeStr.equals("change_state")) {
            contentType = MessageContentType.Change_State;
        } else if (contentTypeStr.equals("court")) {
            contentType = MessageContentType.COURT;
        } else {
            contentType = MessageContentType.Unknown;
        }

        // 消息内容
        if ((messageType == MessageType.Unknown) || (contentType == MessageContentType.Unknown)) {
            // Either enum being Unknown is enough to hide message_content; the ids, text and urls
            // below are still copied.
            message = "请升级到最新版本查看";
        } else {
            message = jsonObject.optString("message_content");
        }
        // 内容ID
        contentId = jsonObject.optString("parent_id");
        // 内容文本
        contentText = jsonObject.optString("parent_content");
        // 内容图片
        contentImg = jsonObject.optString("image");
        // 链接
        contentUrl = jsonObject.optString("parent_url");

        // Same value as user.userId, kept as a separate field.
        fromUid = jsonObject.optString("from_uid");

        url = optString(jsonObject, "url");

    }

}
