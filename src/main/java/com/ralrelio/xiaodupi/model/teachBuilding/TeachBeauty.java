/*
 * One beauty tutorial item parsed from JSON, plus list UI flags. A separate no-argument
 * constructor builds a locked placeholder whose text fields stay null.
 */
package com.ralrelio.xiaodupi.model.teachBuilding;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class TeachBeauty extends IModel {


    public TeachBeauty(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        title = jsonObject.optString("title");
        intro = jsonObject.optString("intro");
        image = jsonObject.optString("image");
        url = jsonObject.optString("url");
        // optString gives an empty string for a missing key, so only the exact value "1" sets
        // isNew; "0", "true" or absent all give false.
        if (jsonObject.optString("is_new").equals("1")) {
            isNew = true;
        } else {
            isNew = false;
        }

    }

    /**
     * Only this constructor sets isLock; JSON-built items keep it false.
     */
    public TeachBeauty() {
        isLock = true;
    }


    public String id;

    public String image;

    public String title;

    public String intro;

    /**
     * No constructor sets type; it stays null until assigned.
     */
    public String type;

    public String url;

    /**
     * 是否是新的
     */
    public boolean isNew;

    public boolean isChecked;

    /**
     * whether the item is locked
     */
    public boolean isLock;


}
