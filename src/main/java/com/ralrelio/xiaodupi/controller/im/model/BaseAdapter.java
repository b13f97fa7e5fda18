/*
 * Reads Gson JsonElements leniently for subclasses. Each getter returns a fixed default ("", 0,
 * false, or a new empty object or array) when the element is null or of the wrong kind, instead of
 * throwing.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;


public class BaseAdapter {
    /**
     * Only a string primitive yields text: numbers and booleans give "", and JsonNull, not being a
     * JsonPrimitive, gives "" too.
     */
    protected String getAsString(JsonElement json){
        if (json == null) {
            return "";
        }
        if (!(json instanceof JsonPrimitive)) {
            return "";
        } else {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isString()) {
                return primitive.getAsString();
            } else {
                return "";
            }
        }
    }

    /**
     * A numeric string such as "12" is not a number primitive, so it yields 0.
     */
    protected long getAsLong(JsonElement json){
        if (json == null) {
            return 0;
        }
        if (!(json instanceof JsonPrimitive)) {
            return 0;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            return primitive.getAsLong();
        }
        return 0;
    }

    protected int getAsInt(JsonElement json){
        if (json == null) {
            return 0;
        }
        if (!(json instanceof JsonPrimitive)) {
            return 0;
        } else {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                return primitive.getAsInt();
            } else {
                return 0;
            }
        }
    }

    /**
     * Falls back to a new empty JsonObject, so callers can read the result without a null check;
     * anything added to that fallback is not stored anywhere.
     */
    protected JsonObject getAsJsonObject(JsonElement json){
        JsonObject emptyObject = new JsonObject();
        if (json == null) {
            return emptyObject;
        }
        if (!(json instanceof JsonObject)) {
            return emptyObject;
        }
        return json.getAsJsonObject();
    }

    protected boolean getAsBoolean(JsonElement json){
        if (json == null) {
            return false;
        }
        if (!(json instanceof JsonPrimitive)) {
            return false;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        return false;
    }

    /**
     * Uses the same fallback as getAsJsonObject, with a new empty JsonArray.
     */
    protected JsonArray getAsJsonArray(JsonElement json){
        JsonArray emptyArray = new JsonArray();
        if (json == null) {
            return emptyArray;
        }
        if (!(json instanceof JsonArray)) {
            return emptyArray;
        }
        return json.getAsJsonArray();
    }
}
