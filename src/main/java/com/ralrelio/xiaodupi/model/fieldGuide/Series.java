/*
 * Holds one series parsed from JSON: its id, cover image and the number of theme rewards. A
 * missing key leaves an empty string or 0. The class implements Serializable.
 */
package com.ralrelio.xiaodupi.model.fieldGuide;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 系列
 * <p/>
 */
public class Series extends IModel implements Serializable {

    /**
     * 系列的ID
     */
    public String id;

    /**
     * 系列的封面
     */
    public String image;

    /**
     * 完成一个系列后会获得几个奖励
     */
    public int themeAwardNumber;

    public Series(Context context, JSONObject jsr) {
        super(context, jsr);
        id = jsr.optString("id");
        image = jsr.optString("image");
        themeAwardNumber = jsr.optInt("theme_award_number");
    }
}
