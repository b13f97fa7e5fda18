/*
 * Gson adapter bound to DiscussionNotifyMessage through its JsonAdapter annotation; it converts
 * between a flat JSON object and the message. On read, the top-level "type" key selects the
 * concrete notify content class; on write, that key is taken from the content. The content itself
 * sits nested under "notify_content".
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ralrelio.xiaodupi.controller.im.model.BaseAdapter;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisNotifyContent;

import java.lang.reflect.Type;

import unnamed.JsonConverter;
import com.google.gson.JsonParser;

public class DiscussionNotifyMessageAdapter extends BaseAdapter implements
        JsonDeserializer<DiscussionNotifyMessage>,
        JsonSerializer<DiscussionNotifyMessage> {
    @Override
    public DiscussionNotifyMessage deserialize(JsonElement jsonElement, Type type,
                                               JsonDeserializationContext context) throws JsonParseException {
        // Gson throws here if the element is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        DiscussionNotifyMessage message = new DiscussionNotifyMessage();

        message.setOperatorUid(getAsLong(jsonObject.get("operator_uid")));
        message.setOperatorNickname(getAsString(jsonObject.get("operator_nickname")));

        JsonObject notifyJsonContent = getAsJsonObject(jsonObject.get("notify_content"));

        // The nested object is turned back into a string so that DisNotifyContent.fromJsonString
        // can parse it as the subclass chosen by the type string. convType is not in the JSON, so
        // the message keeps its default of 1.
        DisNotifyContent content = DisNotifyContent.fromJsonString(
                getAsString(jsonObject.get("type")),
                notifyJsonContent.toString());
        message.setNotifyContent(content);

        return message;
    }

    @Override
    public JsonElement serialize(DiscussionNotifyMessage discussionNotifyMessage, Type type, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("operator_uid", discussionNotifyMessage.getOperatorUid());
        jsonObject.addProperty("operator_nickname", discussionNotifyMessage.getOperatorNickname());

        jsonObject.addProperty("type", discussionNotifyMessage.getNotifyContent().getType());
        // The shared Gson instance serializes the content, and the result is parsed back into a
        // tree so it nests as an object instead of a quoted string.
        String text = JsonConverter.Holder.INSTANCE.gson.toJson(discussionNotifyMessage.getNotifyContent());
        new JsonParser();
        jsonObject.add("notify_content", JsonParser.parseString(text));

        return jsonObject;
    }
}
