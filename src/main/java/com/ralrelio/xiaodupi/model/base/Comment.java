/*
 * Turns one comment JSON object from the server into a model that can be cached in lists and
 * reported. The constructor first hands the "content" value to setContent. For "gif" and "emotion"
 * types that fills the shared emoticon entity; otherwise it keeps plain text. The constructor then
 * reads counters, the addressee and the dates. The parent kind comes from whichever of wish_id,
 * photo_id or question_id is non-empty, and that CommentType feeds getItemId and getReportType.
 * The caller's JSONObject is changed in place: its "uid" key is overwritten with "from_uid" before
 * User is built from it.
 */
package com.ralrelio.xiaodupi.model.base;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.CacheListObject;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import unnamed.DateFormatter;
import unnamed.Reportable;
import unnamed.JsonConverter;

public class Comment extends IModel implements Reportable, CacheListObject {
    public static final String COMMENT_TYPE_EMOTION = "emotion";
    public static final String COMMENT_TYPE_GIF = "gif";

    /**
     * Cache key made of the lowercase parent kind and the comment id; for example an Eat comment
     * with id "42" gives "eat_42". commentType must already be set: the no-arg constructor leaves
     * it null, and the JSON constructor sets it only when one of the three parent ids is present.
     */
    @Override
    public String getItemId() {
        return commentType.toString() + "_" + itemId;
    }

    /**
     * Eat maps to "wish_comment" and Question to "question_comment"; every other value, null
     * included, falls through to "photo_comment".
     */
    @Override
    public String getReportType() {
        return commentType == CommentType.Eat ? "wish_comment" : (commentType == CommentType.Question ? "question_comment" : "photo_comment");
    }

    @Override
    public String getReportId() {
        return this.itemId;
    }

    /**
     * Gson reads and writes these constants under their annotated names ("photo", "eat",
     * "Question"), which are separate from the lowercase text toString returns for cache keys.
     */
    public enum CommentType {

        @SerializedName(value = "photo")
        Photo,

        @SerializedName(value = "eat")
        Eat,

        @SerializedName(value = "Question")
        Question;

        @Override
        public final String toString() {
            String result = "";
            switch (this) {
                case Photo:
                    result = "photo";
                    break;
                case Eat:
                    result = "eat";
                    break;
                case Question:
                    result = "question";
                    break;
            }
            return result;
        }
    }

    public boolean isDelete;
    public long createTime;
    public String itemId;
    public String parentId;
    public int agreeNum;
    public boolean isLike;
    public Date time;
    public String toUid;
    public String toUsername;
    public int toUserLevel;
    public User user;
    public String content;

    public String type = "";

    /**
     * Created up front because setContent only calls setters on it and never replaces it.
     */
    public CustomEmoticonEntity entity = new CustomEmoticonEntity();


    @SerializedName(value = "commentType")
    public CommentType commentType;

    public boolean isAccept = false;//是否为采纳的答案

    public int reward = 0;//悬赏金额

    public Comment() {

    }

    public Comment(Context context, JSONObject jsonObject) {

        super(context, jsonObject);

        type = optString(jsonObject, "type");

        // For gif and emotion, "content" is a nested object that is turned back into a string here
        // and parsed again inside setContent; any other type, a missing one included, is read as
        // plain text.
        switch (type) {
            case COMMENT_TYPE_GIF: {
                setContent(optJSONObject(jsonObject, "content").toString(), type);
            }
            break;
            case COMMENT_TYPE_EMOTION: {
                setContent(optJSONObject(jsonObject, "content").toString(), type);
            }
            break;
            default: {
                setContent(optString(jsonObject, "content"), type);
            }
            break;
        }

        agreeNum = jsonObject.optInt("agree");
        isLike = optBoolean(jsonObject, "mine_agree");
        time = DateFormatter.parse(jsonObject.optString("create_datetime"), true);
        toUid = jsonObject.optString("to_uid");
        // A JSON null or missing nickname becomes "", which the check below replaces with the
        // fallback display name "外星人".
        toUsername = jsonObject.isNull("to_nickname") ? "" : jsonObject.optString("to_nickname");
        toUserLevel = jsonObject.optInt("to_vip_level");
        if (toUsername.equals(""))
            toUsername = "外星人";
        itemId = jsonObject.optString("id");


        // Checked in this order, so if several ids are non-empty the wish id wins, then the photo
        // id; with none of them, commentType and parentId stay null.
        if (!jsonObject.optString("wish_id").equals("")) {
            commentType = CommentType.Eat;
            parentId = jsonObject.optString("wish_id");
        } else if (!jsonObject.optString("photo_id").equals("")) {
            commentType = CommentType.Photo;
            parentId = jsonObject.optString("photo_id");
        } else if (!jsonObject.optString("question_id").equals("")) {
            commentType = CommentType.Question;
            parentId = jsonObject.optString("question_id");
        }
        // Copies the sender id into "uid" of the same object that User is constructed from on the
        // next step, so this must run first; a JSONException here is only logged and construction
        // goes on.
        try {
            jsonObject.put("uid", jsonObject.optString("from_uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        user = new User(context, jsonObject);


        isDelete = jsonObject.optInt("is_delete") == 1;
        createTime = DateFormatter.parse(jsonObject.optString("create_datetime"), true).getTime();

        isAccept = jsonObject.optInt("is_accept") == 1;
        reward = jsonObject.optInt("reward");
        friendInfo = JsonConverter.Holder.INSTANCE.fromJson(optJSONObject(jsonObject, "friend_info").toString(), FriendInfo.class);
    }

    public FriendInfo friendInfo;

    /**
     * Gson target for "friend_info"; the server sends is_special as an int, and only 1 counts as
     * true.
     */
    public static class FriendInfo {

        @SerializedName(value = "is_special")
        private int isSpecial;

        public boolean getIsSpecial() {
            return isSpecial == 1;
        }

        public void setIsSpecial(boolean isSpecial) {
            this.isSpecial = isSpecial ? 1 : 0;
        }
    }

    /**
     * For "gif" and "emotion" the string is parsed as JSON and copied into entity, leaving content
     * untouched; any other type stores the string as content. A parse failure is logged, and
     * entity may be left partly updated because its fields are set one by one.
     */
    public void setContent(String content, String type) {
        this.type = type;

        switch (type) {
            case COMMENT_TYPE_GIF: {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    entity.setName(optString(jsonObject, "name"));
                    entity.setFileName(optString(jsonObject, "file"));
                    entity.setHost(optString(jsonObject, "host"));
                    entity.setPath(optString(jsonObject, "path"));
                    entity.setWidth(optInt(jsonObject, "width"));
                    entity.setHeight(optInt(jsonObject, "height"));
                    entity.setVoiceUrl(optString(jsonObject, "voice_url"));
                    entity.setDuration(optString(jsonObject, "duration"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            // Emotion reads the same fields as gif plus type and price, and reads the store ids
            // only when they are present and not JSON null.
            case COMMENT_TYPE_EMOTION: {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    entity.setName(optString(jsonObject, "name"));
                    entity.setFileName(optString(jsonObject, "file"));
                    entity.setHost(optString(jsonObject, "host"));
                    entity.setPath(optString(jsonObject, "path"));
                    entity.setWidth(optInt(jsonObject, "width"));
                    entity.setHeight(optInt(jsonObject, "height"));
                    entity.setType(optString(jsonObject, "type"));
                    entity.setPrice(optInt(jsonObject, "price"));
                    entity.setVoiceUrl(optString(jsonObject, "voice_url"));
                    entity.setDuration(optString(jsonObject, "duration"));
                    if (!jsonObject.isNull("store_uid")) {
                        entity.setStoreUid(optLargeLong(jsonObject, "store_uid"));
                    }
                    if (!jsonObject.isNull("store_id")) {
                        entity.setStoreId(optLargeLong(jsonObject, "store_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                this.content = content;
                break;
        }
    }

}
