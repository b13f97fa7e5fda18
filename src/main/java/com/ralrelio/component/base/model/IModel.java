/*
 * Base model type plus static helpers that read org.json values without failing on a null object
 * or a missing key. Each helper falls back to a neutral value, such as 0, false, an empty string,
 * or a new empty JSON object or array, so callers can read partial responses without null checks
 * at each step.
 */
package com.ralrelio.component.base.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IModel {
    public IModel(){}
    /**
     * Reads nothing from either argument.
     */
    public IModel(Context context, JSONObject data){
    }

    /**
     * Copies every entry of the nested object under key into map as strings, overwriting existing
     * entries with the same name. map must be non-null whenever that nested object exists.
     */
    public static void optMap(JSONObject json,String key,Map<String,String> map){
        if(json!=null && !json.isNull(key)){
            JSONObject jsonObject = json.optJSONObject(key);
            if(jsonObject!=null) {
                Iterator iterator = jsonObject.keys();
                while(iterator.hasNext()){
                    String name = (String) iterator.next();
                    String value = jsonObject.optString(name);
                    map.put(name,value);
                }
            }
        }
    }
    /**
     * Never returns null. A null json or a non-object value under key yields a fresh empty object,
     * so changes to it are not written back into json.
     */
    public static JSONObject optJSONObject(JSONObject json, String key) {
        if (json == null) {
            return new JSONObject();
        }
        JSONObject ret = json.optJSONObject(key);
        if (ret == null) {
            ret = new JSONObject();
        }
        return ret;
    }
    public static JSONObject optJSONObject(JSONArray json, int i) {
        if (json == null) {
            return new JSONObject();
        }
        JSONObject ret = json.optJSONObject(i);
        if (ret == null) {
            ret = new JSONObject();
        }
        return ret;
    }

    public static int optInt(JSONObject json, String key) {
        if (json != null) {
            return json.optInt(key, 0);
        } else {
            return 0;
        }
    }

    public static String optString(JSONObject json, String key) {
        if (json != null) {
            return json.optString(key, "");
        } else {
            return "";
        }
    }

    public static boolean optBoolean(JSONObject json, String key) {
        if (json != null) {
            // Accepts both JSON booleans and numeric flags. true, 1 or "1" give true, while false,
            // 0 or a missing key give false.
            return json.optBoolean(key, false) || json.optInt(key, 0) != 0;
        } else {
            return false;
        }
    }

    /**
     * A missing or non-numeric key yields NaN from org.json's optDouble, while a null json yields
     * 0.
     */
    public static double optDouble(JSONObject json, String key) {
        if (json != null) {
            return json.optDouble(key);
        } else {
            return 0;
        }
    }


    public static JSONArray optJSONArray(JSONObject json, String key) {
        if (json != null) {
            if (json.optJSONArray(key) == null) {
                return new JSONArray();
            } else {
                return json.optJSONArray(key);
            }
        } else {
            return new JSONArray();
        }
    }

    public static long optLong(JSONObject json, String key) {
        if (json != null) {
            return json.optLong(key, 0);
        } else {
            return 0;
        }
    }

    /**
     * Reads the value as text and parses it, so a number sent as a quoted string is parsed
     * exactly. An empty or absent value gives 0, while non-integer text such as "12.5" throws
     * NumberFormatException.
     */
    public static long optLargeLong(JSONObject json, String key) {
        long ret = 0;
        if (json != null && !json.isNull(key)) {
            String temp = optString(json, key);
            if (!TextUtils.isEmpty(temp)) {
                ret = Long.valueOf(temp);
            }
        }
        return ret;
    }


}
