package com.ralrelio.xiaodupi.controller.im.model;

import unnamed.JsonDict;
import unnamed.JsonList;
import unnamed.JsonLiteral;
import unnamed.JsonNode;

/**
 * Lenient JSON readers. A null node or a node of the wrong type gives a default instead of
 * throwing: "", 0, false, or a new empty dict or list.
 */
public class BaseAdapter {
    protected String getAsString(JsonNode json){
        if (json == null) {
            return "";
        }
        if (!(json instanceof JsonLiteral)) {
            return "";
        } else {
            JsonLiteral primitive = json.asLiteral();
            // Only string literals count, so a numeric literal returns "" rather than its text.
            if (primitive.value instanceof String) {
                return primitive.asString();
            } else {
                return "";
            }
        }
    }

    protected long getAsLong(JsonNode json){
        if (json == null) {
            return 0;
        }
        if (!(json instanceof JsonLiteral)) {
            return 0;
        }
        JsonLiteral primitive = json.asLiteral();
        // Any Number is accepted and converted by asLong or asInt; decimals and out-of-range
        // values follow those conversions.
        if (primitive.value instanceof Number) {
            return primitive.asLong();
        }
        return 0;
    }

    protected int getAsInt(JsonNode json){
        if (json == null) {
            return 0;
        }
        if (!(json instanceof JsonLiteral)) {
            return 0;
        } else {
            JsonLiteral primitive = json.asLiteral();
            if (primitive.value instanceof Number) {
                return primitive.asInt();
            } else {
                return 0;
            }
        }
    }

    protected JsonDict getAsJsonObject(JsonNode json){
        // A fresh empty dict is built on every call, including success, so callers may change the
        // fallback without touching shared state.
        JsonDict emptyObject = new JsonDict();
        if (json == null) {
            return emptyObject;
        }
        if (!(json instanceof JsonDict)) {
            return emptyObject;
        }
        return json.asDict();
    }

    protected boolean getAsBoolean(JsonNode json){
        if (json == null) {
            return false;
        }
        if (!(json instanceof JsonLiteral)) {
            return false;
        }
        JsonLiteral primitive = json.asLiteral();
        if (primitive.value instanceof Boolean) {
            return primitive.asBoolean();
        }
        return false;
    }

    protected JsonList getAsJsonArray(JsonNode json){
        JsonList emptyArray = new JsonList();
        if (json == null) {
            return emptyArray;
        }
        if (!(json instanceof JsonList)) {
            return emptyArray;
        }
        return json.asList();
    }
}
