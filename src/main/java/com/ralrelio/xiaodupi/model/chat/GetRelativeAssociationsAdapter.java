/*
 * Gson adapter for the relative-associations response. deserialize first copies three top-level
 * values, then builds a mixed list from "association_about", where each entry's "type" chooses an
 * association wrapper, a convene record or an association application. Nested objects are turned
 * back into strings and parsed into their classes by JsonConverter's shared instance. serialize
 * converts the whole object to a string with the same converter and parses it back into a tree.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ralrelio.xiaodupi.controller.im.model.BaseAdapter;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.association.GetRelativeAssociations;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonConverter;
import com.google.gson.JsonParser;

public class GetRelativeAssociationsAdapter extends BaseAdapter implements JsonDeserializer<GetRelativeAssociations>, JsonSerializer<GetRelativeAssociations> {

    @Override
    public GetRelativeAssociations deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jo = json.getAsJsonObject();
        GetRelativeAssociations result = new GetRelativeAssociations();
        // These three values are read before the list and do not depend on it; what a missing key
        // becomes depends on BaseAdapter's helpers.
        result.setHasSelfAssociation(getAsBoolean(jo.get("has_self_association")));
        result.setMaxJoin(getAsBoolean(jo.get("max_join")));
        result.setMaxJoinNum(getAsInt(jo.get("max_join_num")));
        JsonArray jsonArray = getAsJsonArray(jo.get("association_about"));
        List<ChatListHeaderAssModel> list = new ArrayList<ChatListHeaderAssModel>();
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jObj = jsonElement.getAsJsonObject();
            // Types with no matching case are skipped, so only the three known kinds reach the
            // list.
            String type = getAsString(jObj.get("type"));
            switch (type) {
                case "association": {
                    JsonObject jAssociation = getAsJsonObject(jObj.get("association_info"));
                    DPAssociation association = JsonConverter.Holder.INSTANCE.fromJson(jAssociation.toString(), DPAssociation.class);
                    DPAssociationConvInfo convInfo = new DPAssociationConvInfo(association, null);
                    // apply_num is read separately from the raw association_info object, because
                    // the wrapper is built by hand rather than parsed, and this is the only place
                    // the count reaches it.
                    convInfo.setApplyNum(getAsInt(jObj.get("association_info").getAsJsonObject().get("apply_num")));
                    list.add(convInfo);
                    break;
                }
                case "convene": {
                    JsonObject jConvene = getAsJsonObject(jObj.get("convene_info"));
                    ConveneInfo convene = JsonConverter.Holder.INSTANCE.fromJson(jConvene.toString(), ConveneInfo.class);
                    list.add(convene);
                    break;
                }
                // Application entries reuse the association_info key but are parsed into
                // ChatListHeaderAssociationApply instead of DPAssociation.
                case "association_apply": {
                    JsonObject jAssociationApply = getAsJsonObject(jObj.get("association_info"));
                    ChatListHeaderAssociationApply assApply = JsonConverter.Holder.INSTANCE.fromJson(jAssociationApply.toString(), ChatListHeaderAssociationApply.class);
                    list.add(assApply);
                    break;
                }
            }
        }
        result.setAssociationAbout(list);
        return result;
    }

    @Override
    public JsonElement serialize(GetRelativeAssociations src, Type typeOfSrc, JsonSerializationContext context) {
        String content = JsonConverter.Holder.INSTANCE.toJson(src);
        return new JsonParser().parseString(content);
    }
}
