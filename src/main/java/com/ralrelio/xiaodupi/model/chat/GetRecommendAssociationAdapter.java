/*
 * Gson adapter that turns a recommended-associations response into a GetRecommendAssociation whose
 * list mixes association and convene entries. deserialize walks the "recommend_association_about"
 * array and picks a model for each entry by its "type" field. Each nested object is turned back
 * into a string and parsed into its class by JsonConverter's shared instance. serialize goes the
 * other way: it converts the whole object to a JSON string and parses that back into a tree.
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
import com.ralrelio.xiaodupi.model.association.GetRecommendAssociation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonConverter;
import com.google.gson.JsonParser;

public class GetRecommendAssociationAdapter extends BaseAdapter implements JsonDeserializer<GetRecommendAssociation>, JsonSerializer<GetRecommendAssociation> {

    @Override
    public GetRecommendAssociation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jo = json.getAsJsonObject();
        GetRecommendAssociation result = new GetRecommendAssociation();
        // Each array element must be a JSON object that carries a "type" string, and the resulting
        // list keeps the array's order.
        JsonArray jsonArray = getAsJsonArray(jo.get("recommend_association_about"));
        List<ChatListHeaderAssModel> list = new ArrayList<ChatListHeaderAssModel>();
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jObj = jsonElement.getAsJsonObject();
            String type = getAsString(jObj.get("type"));
            // Types other than "association" and "convene" match no case and there is no default,
            // so they are dropped and the list can be shorter than the array.
            switch (type) {
                case "association": {
                    JsonObject jAssociation = getAsJsonObject(jObj.get("association_info"));
                    DPAssociation association = JsonConverter.Holder.INSTANCE.fromJson(jAssociation.toString(), DPAssociation.class);
                    // The association is wrapped with a null second argument, so the wrapper
                    // carries nothing from this response beyond the association itself.
                    DPAssociationConvInfo convInfo = new DPAssociationConvInfo(association, null);
                    list.add(convInfo);
                    break;
                }
                case "convene": {
                    JsonObject jConvene = getAsJsonObject(jObj.get("convene_info"));
                    ConveneInfo convene = JsonConverter.Holder.INSTANCE.fromJson(jConvene.toString(), ConveneInfo.class);
                    list.add(convene);
                    break;
                }
            }
        }
        result.setRecommendAssociationAbout(list);
        return result;
    }

    @Override
    public JsonElement serialize(GetRecommendAssociation src, Type typeOfSrc, JsonSerializationContext context) {
        // The conversion goes through a string rather than through context, so the returned tree
        // is whatever JsonConverter's shared instance produces for src.
        String content = JsonConverter.Holder.INSTANCE.toJson(src);
        return new JsonParser().parseString(content);
    }

}
