/*
 * Builds one friend chat message from a server JSON object, or an empty outgoing message for the
 * current user. The JSON constructor reads the common fields, then parses the nested "content"
 * JSON by type into the text, image, GIF, custom emoticon, voice or red-packet fields. For voice
 * it also looks for a local file named from sender, receiver and message id. The other methods
 * derive display facts from these fields: whether the current user sent it, VIP state, and the
 * short preview text for a message list.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.content.Context;
import android.net.Uri;

import com.ralrelio.component.base.model.base.UserInfo;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.ScreenUtils;
import unnamed.UserManager;
import unnamed.VoiceMessageRecorder;

/**
 * 好友的消息Model
 */
public class FriendChatItem {
    /**
     * Values for sendStatus.
     */
    public static final int SENT = 0;
    public static final int SENDING = 1;
    public static final int FAILED = 2;
    public String id;
    public String fromUid;
    public String toUid;
    public String chatHash;
    public String type;
    public Date time;
    public String selfId; /*自己的Id*/
    public boolean isJustFromSelf;
    public int selfVipLevel;

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_RED_PACKET = "red_packet";
    public static final String TYPE_PACKET_RECEIVED = "red_packet_received";
    public static final String TYPE_VOICE = "voice";
    public static final String TYPE_GIF = "gif";
    public static final String TYPE_CUSTOM_EXPRESSION = "custom_expression";

    /*发送状态*/
    public int sendStatus = SENT;/*默认已发送状态*/
    public long sendTime = 0;/*消息发送时间*/
    public boolean isOverdue; /*消息是否过期*/

    /*文字消息*/
    public String content;

    /*图片消息*/
    public String singleImageUrl;
    public String largeImageUrl;
    public String localPath;     /*本地图片的path*/
    public float width;
    public float height;

    /*Gif表情消息*/
    public String gifName;     /*gif表情的文字*/
    public String gifFileName;
    public String gifHost;
    public String gifPath;
    public String customExpressionFileType;

    /*红包消息*/
    public int packetMoney;
    public String packetId;
    public String packetMessage;

    public float packetSendMoney;

    /*语音消息*/
    public String localVoicePath;  /*本地语音文件path*/
    public String voiceUrl;   /*远程语音文件的URL*/
    public int voiceTime;     /*语音留言时长*/

    private UserInfo friendUserInfo;

    /**
     * Expects UserManager to return a user for the context, because its userId and vipLevel are
     * read directly. A "content" string that is not valid JSON is logged, and that type's fields
     * keep their defaults.
     */
    public FriendChatItem(Context context, JSONObject dic, UserInfo friendUserInfo) {
        id = dic.optString("id");
        fromUid = dic.optString("from_uid");
        toUid = dic.optString("to_uid");
        time = DateFormatter.parse(dic.optString("create_datetime"), true);
        chatHash = dic.optString("chat_hash");
        type = dic.optString("type");

        // Screens narrower than 720 px get the 2x image variants, and wider ones get the 3x
        // variants.
        boolean isSingleScale = ScreenUtils.getScreenWidth(context) < 720;
        selfId = UserManager.INSTANCE.getUser(context).userId;
        selfVipLevel = UserManager.INSTANCE.getUser(context).vipLevel;

        if (type != null) {
            if (type.equals(TYPE_TEXT)) {
                content = dic.optString("content");
            }
            else if (type.equals(TYPE_IMAGE)) {
                JSONObject JSONData = null;
                try {
                    JSONData = new JSONObject(dic.optString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (JSONData != null) {
                    String bigImageUrl = JSONData.optString("image_1080");
                    String smallImageUrl = JSONData.optString("image_640");

                    // Example: "a.jpg@!s?width=900&height=300" gives base "a.jpg", width 900 and
                    // height 300. The ratio 3 is above 2, so the wide variant is chosen.
                    String baseUrl = bigImageUrl.split("@!")[0];
                    Uri imageUri = Uri.parse(bigImageUrl);
                    if(imageUri.getQueryParameter("width") != null){
                        this.width = Float.parseFloat(imageUri.getQueryParameter("width"));
                    }
                    if(imageUri.getQueryParameter("height") != null){
                        this.height = Float.parseFloat(imageUri.getQueryParameter("height"));
                    }

                    // Width over height above 2 picks the wide variant, height over width above 2
                    // picks the high variant, and anything else picks square. Missing dimensions
                    // leave both at 0, so both ratios are NaN, every comparison is false, and
                    // square is used. The large image is the 640 URL on small screens and the 1080
                    // URL otherwise.
                    if (isSingleScale) {
                        if (width / height > 2) {
                            this.singleImageUrl = baseUrl + "@!chat_wide_2x";
                        } else if (height / width > 2){
                            this.singleImageUrl = baseUrl + "@!chat_high_2x";
                        } else {
                            this.singleImageUrl = baseUrl + "@!chat_square_2x";
                        }
                        this.largeImageUrl = smallImageUrl;
                    }
                    else {
                        if (width / height > 2) {
                            this.singleImageUrl = baseUrl + "@!chat_wide_3x";
                        } else if (height / width > 2){
                            this.singleImageUrl = baseUrl + "@!chat_high_3x";
                        } else {
                            this.singleImageUrl = baseUrl + "@!chat_square_3x";
                        }
                        this.largeImageUrl = bigImageUrl;
                    }

                }

            }
            else if (type.equals(TYPE_GIF)) {
                JSONObject JSONData = null;
                try {
                    JSONData = new JSONObject(dic.optString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (JSONData != null) {
                    // optDouble returns NaN when the key is missing, so width or height can be NaN
                    // here.
                    width = (float)JSONData.optDouble("width");
                    height = (float)JSONData.optDouble("height");
                    gifName = JSONData.optString("text");
                    gifFileName = JSONData.optString("file");
                    gifHost = JSONData.optString("host");
                    gifPath = JSONData.optString("path");
                }
            }
            else if (type.equals(TYPE_CUSTOM_EXPRESSION)) {
                JSONObject JSONData = null;
                try {
                    JSONData = new JSONObject(dic.optString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (JSONData != null) {
                    width = (float)JSONData.optDouble("width");
                    height = (float)JSONData.optDouble("height");
                    gifFileName = JSONData.optString("file");
                    gifHost = JSONData.optString("host");
                    gifPath = JSONData.optString("path");
                    customExpressionFileType = JSONData.optString("type");
                }
            }
            else if (type.equals(TYPE_VOICE)) {
                JSONObject JSONData = null;
                try {
                    JSONData = new JSONObject(dic.optString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(JSONData != null){
                    voiceUrl = JSONData.optString("voice");
                    voiceTime = JSONData.optInt("time");
                }

                // Looks for the voice file in the recorder's directory. localVoicePath stays null
                // when no file exists there.
                String filePath = getVoiceFilePath(context);

                File file = new File(filePath);
                if(file.exists()){
                    localVoicePath = file.getPath();
                }
            }
            else if (type.equals(TYPE_RED_PACKET)) {
                // The packet id comes from the top-level "type_id", not from the nested content.
                packetId = dic.optString("type_id");
                JSONObject JSONData = null;
                try {
                    JSONData = new JSONObject(dic.optString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (JSONData != null) {
                    packetMessage = JSONData.optString("message");
                    packetMoney = JSONData.optInt("display_gold");
                }
            }
            else {
                // Unrecognised types get empty content. A null type leaves content null.
                content = "";
            }
        }

        this.friendUserInfo = friendUserInfo;
    }

    /**
     * For an outgoing message, only the sender and the current user's fields are set. The type and
     * the message fields are left for the caller.
     */
    public FriendChatItem(Context context) {
        selfId = UserManager.INSTANCE.getUser(context).userId;
        selfVipLevel = UserManager.INSTANCE.getUser(context).vipLevel;
        fromUid = selfId;
    }

    public boolean isSelf() {
        // Compares the sender with the user id captured when the item was built.
        return fromUid.equals(selfId);
    }

    public boolean isJustFromSelf() {
        return isJustFromSelf;
    }

    public boolean isUnknown() {
        // Any type outside the seven type constants counts as unknown.
        return !type.equals(TYPE_TEXT) && !type.equals(TYPE_IMAGE) && !type.equals(TYPE_GIF)
                && !type.equals(TYPE_VOICE) && !type.equals(TYPE_RED_PACKET) && !type.equals(TYPE_PACKET_RECEIVED) && !type.equals(TYPE_CUSTOM_EXPRESSION);
    }

    public boolean isVip() {
        // For the user's own messages it uses the VIP level captured at construction. For a
        // friend's messages it uses the friend info given to the JSON constructor, and it returns
        // false when there is none.
        if (isSelf())
            return selfVipLevel > 0;
        else if (friendUserInfo != null)
            return friendUserInfo.vipLevel > 0;
        else
            return false;
    }

    public String getCacheStr(String friendNickName) {
        // Returns an empty string for unknown types. For a received red packet, the text depends
        // on whether the current user sent this message.
        String outStr = "";
        if (type.equals(TYPE_TEXT)) {
            outStr = content;
        }
        else if (type.equals(TYPE_IMAGE)) {
            outStr = "[图片]";
        }
        else if (type.equals(TYPE_GIF) || type.equals(TYPE_CUSTOM_EXPRESSION)) {
            outStr = "[动画表情]";
        }
        else if (type.equals(TYPE_RED_PACKET)) {
            outStr = "[红包]";
        }
        else if (type.equals(TYPE_VOICE)) {
            outStr = "[语音]";
        }
        else if (type.equals(TYPE_PACKET_RECEIVED)) {
            outStr = getPacketReceivedStr(isSelf(), friendNickName);
        }
        return outStr;
    }

    public String getVoiceFileName(){
        // Example: fromUid "u1", toUid "u2" and id "m3" give "u1_u2_m3.amr".
        return fromUid + "_" + toUid + "_" + id + ".amr";
    }

    public String getVoiceFilePath(Context context){
        return VoiceMessageRecorder.getInstance(context).voiceDir + getVoiceFileName();
    }

    public static String getPacketReceivedStr(boolean isSelfReceived, String nickname) {
        // True gives the text for the user claiming the friend's packet, and false gives the text
        // for the friend claiming the user's packet.
        if (isSelfReceived) {
            return "你领取了"+nickname+"的红包";
        }
        else {
            return nickname+"领取了你的红包";
        }
    }
}
