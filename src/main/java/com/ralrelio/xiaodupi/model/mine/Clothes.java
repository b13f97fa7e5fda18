/*
 * Model of one wearable item. The JSON constructor parses top-level ids, info.detail layers and
 * info.main attributes, and toJSONObject writes a similar shape back out. The detail array becomes
 * Cloth layers in clothList, exclude_kind becomes a list of kinds, and integer flags become
 * booleans. Two items compare equal when their wardrobeId strings match.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model：服饰
 */

public class Clothes extends IModel implements Serializable {

    public boolean isWear;
    public boolean isExist = true; //控制是否需要显示删除
    public boolean isCoverHead;
    public boolean isCoverBody;
    public boolean isCoverLeg;
    public boolean isSquare;
    public String uid;
    public String showType;
    public List<Cloth> clothList = new ArrayList<>();
    public List<String> excludeKind = new ArrayList<>();
    public String imageZip;
    public String image;
    public String imageLarge;
    public String kind;
    public String rarity;
    public String name;
    public String showName;
    public String wardrobeId;
    public boolean isNew;

    public int gender;

    public Clothes(){

    }

    /**
     * Builds an item from a kind and its layers only; every other field, wardrobeId included,
     * keeps its default.
     */
    public Clothes(String kindStr, List<Cloth> detail){
        kind = kindStr;
        clothList = detail;
    }
    /**
     * Declared to throw. info, info.detail and info.main are dereferenced without checks, so a
     * missing one fails the whole item, which Chest then skips.
     */
    public Clothes(JSONObject json) throws Exception {

        showType = json.optString("show_type");
        wardrobeId = json.optString("wardrobe_id");
        JSONObject info = json.optJSONObject("info");
        JSONArray detail = info.optJSONArray("detail");
        for (int i = 0; i < detail.length(); i++) {
            JSONObject data = detail.optJSONObject(i);
            // Layers keep the order of the detail array.
            Cloth cloth = new Cloth(data);
            clothList.add(cloth);

        }

        JSONObject main = info.optJSONObject("main");
        String strExcludeKind = main.optString("exclude_kind");
        // A blank exclude_kind sets the list to null rather than empty, so readers must check for
        // null. Otherwise the value is split on commas: "hat,hair" gives [hat, hair], and "a,,b"
        // keeps the empty middle piece.
        if (strExcludeKind.equals("")) {
            excludeKind = null;
        } else {
            String[] split = strExcludeKind.split(",");
            for (String str : split) {
                excludeKind.add(str);
            }

        }

        // Only the integer 1 sets a cover flag.
        if (main.optInt("is_cover_head") == 1) {
            isCoverHead = true;
        }

        if (main.optInt("is_cover_body") == 1) {
            isCoverBody = true;
        }
        if (main.optInt("is_cover_leg") == 1) {
            isCoverLeg = true;
        }

        // The value is parsed only when non-empty. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException, which propagates out of the constructor.
        if (!TextUtils.isEmpty(optString(main,"xdp_gender"))){
            gender = Integer.valueOf(optString(main,"xdp_gender"));
        }

        imageZip = main.optString("image_zip");
        image = main.optString("image");
        imageLarge = main.optString("image_large");
        kind = main.optString("kind");
        rarity = main.optString("rarity");
        // Any non-zero is_square counts as true, unlike the cover flags, which need exactly 1.
        isSquare = main.optInt("is_square") != 0;
        name = main.optString("name");
        showName = main.optString("show_name");
    }

    /**
     * uid is never read from JSON; callers set it here.
     */
    public void setClothesUserId(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "Clothes{" +
                "isWear=" + isWear +
                ", showType='" + showType + '\'' +
                ", clothList=" + clothList +
                ", excludeKind=" + excludeKind +
                ", isCoverHead=" + isCoverHead +
                ", isCoverBody=" + isCoverBody +
                ", isCoverLeg=" + isCoverLeg +
                ", imageZip='" + imageZip + '\'' +
                ", image='" + image + '\'' +
                ", imageLarge='" + imageLarge + '\'' +
                ", kind='" + kind + '\'' +
                ", name='" + name + '\'' +
                ", showName='" + showName + '\'' +
                ", wardrobeId='" + wardrobeId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on wardrobeId. The argument must be a non-null Clothes with a
        // non-null wardrobeId, since it is cast and dereferenced directly.
        Clothes c = (Clothes) o;
        return c.wardrobeId.equals(this.wardrobeId);

    }

    /**
     * Serialises the item back into the constructor's input shape. rarity, is_square and
     * xdp_gender are not written, so re-parsing the result leaves those fields at their defaults.
     * Returns null when a JSONException is caught.
     */
    public static JSONObject toJSONObject(Clothes clothes) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("wardrobe_id", clothes.wardrobeId);
            jsonObject.put("show_type", clothes.showType);
            JSONObject info = new JSONObject();
            JSONArray detail = new JSONArray();
            for (int i = 0; i < clothes.clothList.size(); i++) {
                Cloth cloth = clothes.clothList.get(i);
                JSONObject clothObject = new JSONObject();
                // Each layer writes only its name and x, y and z.
                clothObject.put("name", cloth.name);
                clothObject.put("x", cloth.x);
                clothObject.put("y", cloth.y);
                clothObject.put("z", cloth.z);
                detail.put(clothObject);
            }
            info.put("detail", detail);
            JSONObject main = new JSONObject();
            StringBuilder strBuilder = new StringBuilder();
            // A null excludeKind writes an empty string, which the constructor reads back as null.
            if (clothes.excludeKind != null) {
                for (int i = 0; i < clothes.excludeKind.size(); i++) {
                    strBuilder.append(clothes.excludeKind.get(i) + ",");
                }
                // drop the trailing separator
                if (strBuilder.length() > 0) {
                    // For example, [hat, hair] first builds "hat,hair," and becomes "hat,hair".
                    strBuilder.deleteCharAt(strBuilder.length() - 1);
                }
            }
            main.put("exclude_kind", strBuilder.toString());
            // Booleans are written as 1 or 0, matching what the constructor tests for.
            if (clothes.isCoverHead) {
                main.put("is_cover_head", 1);
            } else {
                main.put("is_cover_head", 0);
            }
            if (clothes.isCoverBody) {
                main.put("is_cover_body", 1);
            } else {
                main.put("is_cover_body", 0);
            }
            if (clothes.isCoverLeg) {
                main.put("is_cover_leg", 1);
            } else {
                main.put("is_cover_leg", 0);
            }
            main.put("image_zip", clothes.imageZip);
            main.put("image", clothes.image);
            main.put("image_large", clothes.imageLarge);
            main.put("kind", clothes.kind);
            main.put("name", clothes.name);
            // show_type is written both at the top level and inside main; the constructor reads
            // only the top-level one.
            main.put("show_type", clothes.showType);
            main.put("show_name", clothes.showName);
            info.put("main", main);
            jsonObject.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        return jsonObject;

    }
}
