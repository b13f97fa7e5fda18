/*
 * Describes one default clothing layer by drawable resource, size, position, stacking order and
 * kind. setData later replaces the geometry and sets an image URL from server JSON, while res and
 * kind keep their constructed values.
 */
package com.ralrelio.xiaodupi.model.mine;

import org.json.JSONObject;

/**
 * 发布时需要佩戴的默认服饰
 */

public class DefaultClothes {
    public int res;
    public int width;
    public int height;
    public int x;
    public int y;
    public int z;
    public String kind;
    public String imgUrl;

    public DefaultClothes(int res, int width, int height, int x, int y, int z, String kind) {
        super();
        this.res = res;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.z = z;
        this.kind = kind;
    }

    public void setData(JSONObject json) {
        imgUrl = json.optString("image");
        width = json.optInt("width");
        height = json.optInt("height");
        // Server names map onto the layer coordinates: left to x, top to y and layer to z. Any
        // missing key sets its field to 0.
        x = json.optInt("left");
        y = json.optInt("top");
        z = json.optInt("layer");
    }
}
