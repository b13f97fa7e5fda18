/*
 * Copies one homepage gift entry's id, images and count from JSON.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class SignGift extends IModel {

    public String id;
    public String image;
    public String smallImage;
    public int num;

    /**
     * super is not called with act and jsonObject here, so the no-argument constructor of IModel
     * runs instead.
     */
    public SignGift(Context act, JSONObject jsonObject) {
        id = jsonObject.optString("id");
        image = jsonObject.optString("image");
        smallImage = jsonObject.optString("small_image");
        num = jsonObject.optInt("num");
    }

}
