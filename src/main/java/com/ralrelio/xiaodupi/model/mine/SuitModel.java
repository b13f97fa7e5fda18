/*
 * Parses one wardrobe suit from JSON, including a content string that itself holds a JSON array of
 * clothes, each turned into a Clothes object. canUse then checks a VIP-type suit against the
 * current user's VIP level from UserManager.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UserManager;

public class SuitModel {
    public final static String WARDROBE_TYPE_USER = "user";
    public final static String WARDROBE_TYPE_VIP = "vip";

    private int number;
    private String content;
    private List<Clothes> clothesList = new ArrayList<>();
    private boolean disabled;
    private String alias;
    private String wardrobeType;
    private boolean isEdited;

    public SuitModel(JSONObject jsonObject) throws Exception{
        number = jsonObject.optInt("number");
        // Only an integer value of exactly 1 counts as true for disabled and is_edited.
        disabled = jsonObject.optInt("disabled") == 1;
        content = jsonObject.optString("content");
        alias = jsonObject.optString("alias");
        wardrobeType = jsonObject.optString("wardrobe_type");
        isEdited = jsonObject.optInt("is_edited") == 1;

        // Empty or missing content leaves clothesList empty. Non-empty content that is not a JSON
        // array makes the JSONArray constructor throw, and the constructor passes that exception
        // to its caller.
        if (!TextUtils.isEmpty(content)){
            JSONArray clothesJSONArray = new JSONArray(content);
            for (int i = 0; i < clothesJSONArray.length(); i++){
                JSONObject clothesJSONObject =  clothesJSONArray.optJSONObject(i);
                clothesList.add(new Clothes(clothesJSONObject));
            }
        }

    }

    public int getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the internal list itself, so changes made by callers alter this suit.
     */
    public List<Clothes> getClothesList() {
        return clothesList;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getWardrobeType() {
        return wardrobeType;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public boolean canUse() {
        // A "vip" suit is usable only when vipLevel is above 0, so level 0 gives false; "user" or
        // any other type gives true.
        if (TextUtils.equals(wardrobeType, WARDROBE_TYPE_VIP)
                && UserManager.INSTANCE.getUser(SampleApplicationLike.getAppContext()).vipLevel <= 0) {
            return false;
        }

        return true;
    }
}
