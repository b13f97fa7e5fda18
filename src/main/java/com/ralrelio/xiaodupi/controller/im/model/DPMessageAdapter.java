/*
 * Gson adapter bound to DPMessage through its @JsonAdapter annotation, converting between server
 * message JSON and DPMessage. Deserialization reads the ids, sender and status, and normalizes the
 * target id relative to the current user. It then derives selfSend and createTime, and parses the
 * content by msg_type. Serialization writes a narrower set of keys, and the value helpers come
 * from BaseAdapter.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import org.bson.types.ObjectId;

import java.lang.reflect.Type;

import unnamed.ImServiceHandler;
import unnamed.JsonConverter;
import com.google.gson.JsonParser;

public class DPMessageAdapter extends BaseAdapter implements JsonDeserializer<DPMessage>, JsonSerializer<DPMessage> {

    @Override
    public DPMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        DPMessage dpMessage = new DPMessage();
        dpMessage.setId(getAsString(jsonObject.get("id")));
        dpMessage.setMsgLocalId(getAsLong(jsonObject.get("msg_local_id")));
        dpMessage.setSenderUid(getAsLong(jsonObject.get("sender_uid")));
        dpMessage.setStatus(getAsInt(jsonObject.get("msg_status")));

        // A current user id that cannot be parsed as a long, including null, falls back to 0.
        String currentUserId = ImServiceHandler.getCurrentUserId();
        long currentUid;
        try {
            currentUid = Long.parseLong(currentUserId);
        } catch (NumberFormatException e) {
            currentUid = 0;
            e.printStackTrace();
        }

        // target ids may come as "<currentUid>_<otherId>"
        String targetId = getAsString(jsonObject.get("target_id"));
        // With current uid 42: "42_7" gives "7", "7_42" gives "7" (the first chip), and "99" gives
        // "99".
        String[] targetIdChips = targetId.split("_");
        if (targetIdChips.length == 2 && targetIdChips[0].equals(String.valueOf(currentUid))) {
            dpMessage.setTargetId(targetIdChips[1]);
        } else {
            dpMessage.setTargetId(targetIdChips[0]);
        }

        // With the fallback uid of 0, a message whose sender is 0 counts as self-sent.
        dpMessage.setSelfSend(currentUid == dpMessage.getSenderUid());
        dpMessage.setConvType(getAsInt(jsonObject.get("conv_type")));
        // The id must be a valid ObjectId hex string, or the constructor throws. Its embedded
        // timestamp is in seconds, so it is multiplied by 1000 to get milliseconds.
        ObjectId objectId = new ObjectId(dpMessage.getId());
        dpMessage.setCreateTime(objectId.getTimestamp() * 1000L);

        JsonObject msgContentJson = getAsJsonObject(jsonObject.get("msg_content"));
        String msgType = getAsString(jsonObject.get("msg_type"));
        // Only 1 means read; any other value gives false.
        int isRead = getAsInt(jsonObject.get("is_read"));
        dpMessage.setRead(isRead == 1);
        MessageContent msgContent = MessageContent.fromJsonString(msgType, msgContentJson.toString());
        dpMessage.setMsgContent(msgContent);

        return dpMessage;
    }

    @Override
    public JsonElement serialize(DPMessage src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", src.getId());
        jsonObject.addProperty("target_id", src.getTargetId());
        jsonObject.addProperty("conv_type", src.getConvType());
        jsonObject.addProperty("msg_local_id", src.getMsgLocalId());
        jsonObject.addProperty("msg_type", src.getMsgContent().getType());
        jsonObject.addProperty("is_read", src.isRead() ? 1 : 0);
        String contentString = JsonConverter.Holder.INSTANCE.toJson(src.getMsgContent());
        JsonElement e = new JsonParser().parseString(contentString);
        // The content is serialized and reparsed so that is_illegal can be dropped from the
        // outgoing object. This requires the content to serialize to a JSON object.
        e.getAsJsonObject().remove("is_illegal");
        jsonObject.add("msg_content", e);
        return jsonObject;
    }
}
