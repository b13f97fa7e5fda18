/*
 * Base class for JSON-backed models, with static helpers that read org.json values without
 * throwing on a missing key. Missing objects and arrays come back empty, numbers come back 0 and
 * strings come back "". A null source object gives the same defaults. Subclasses such as User call
 * these helpers from their own constructors.
 */
package com.ralrelio.xiaodupi.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IModel {
    public IModel() {
    }

    public IModel(Context context, JSONObject jObject) {

    }

    /**
     * Copies each entry of the nested object under key into map as a string, overwriting keys that
     * are already present. It leaves map unchanged when the object is null or the key is absent,
     * JSON null, or not an object.
     */
    public static void optMap(JSONObject object, String key, Map<String, String> map) {
        if (null != object && !object.isNull(key)) {
            JSONObject data = object.optJSONObject(key);
            if (null != data) {
                Iterator<String> iterator = data.keys();
                while (iterator.hasNext()) {
                    String tempKey = iterator.next();
                    map.put(tempKey, data.optString(tempKey));
                }
            }
        }
    }

    public static JSONObject optJSONObject(JSONObject jsonObject, String key) {
        if (null == jsonObject) {
            return new JSONObject();
        }
        JSONObject object = jsonObject.optJSONObject(key);
        if (null != object) {
            return object;
        } else {
            return new JSONObject();
        }
    }

    public static JSONObject optJSONObject(JSONArray jsonArray, int key) {
        if (null == jsonArray) {
            return new JSONObject();
        }
        JSONObject object = jsonArray.optJSONObject(key);
        if (null != object) {
            return object;
        } else {
            return new JSONObject();
        }
    }

    public static int optInt(JSONObject object, String key) {
        return null != object ? object.optInt(key, 0) : 0;
    }

    public static String optString(JSONObject object, String key) {
        return null != object ? object.optString(key, "") : "";
    }

    /**
     * Accepts both JSON booleans and numbers: true, "true", 1 or "1" give true, while 0, a missing
     * key and a null object give false.
     */
    public static boolean optBoolean(JSONObject object, String key) {
        return null != object && (object.optBoolean(key, false) || object.optInt(key, 0) != 0);
    }

    /**
     * Returns 0 only for a null object. For a missing or non-numeric key, org.json's optDouble
     * returns NaN.
     */
    public static double optDouble(JSONObject object, String key) {
        return null != object ? object.optDouble(key) : 0;
    }

    public static JSONArray optJSONArray(JSONObject object, String key) {
        if (null == object) return new JSONArray();

        return null == object.optJSONArray(key) ? new JSONArray() : object.optJSONArray(key);
    }

    public static long optLong(JSONObject object, String key) {
        return null != object ? object.optLong(key, 0) : 0;
    }

    /**
     * Reads the value as text and parses it, so a quoted value such as "9007199254740993" keeps
     * every digit. A missing, null or empty value gives 0, and text that is not a whole number
     * makes Long.valueOf throw NumberFormatException.
     */
    public static long optLargeLong(JSONObject object, String key) {
        long value = 0;
        if (null != object && !object.isNull(key)) {
            String temp = optString(object, key);
            if (!TextUtils.isEmpty(temp)) {
                value = Long.valueOf(temp);
            }
        }
        return value;
    }
}
