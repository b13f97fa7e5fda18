/*
 * Read-only url and image pair. The image field starts as an empty string, so it is null only if
 * deserialization writes null over it.
 */
package com.ralrelio.xiaodupi.model.pay;

import unnamed.aig;

public class UserGoodsItemRaiseModel {
    @aig(a = "url")
    private String url;
    @aig(a = "image")
    private String image = "";

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
