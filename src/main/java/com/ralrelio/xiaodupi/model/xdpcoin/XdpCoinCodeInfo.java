/*
 * Read-only Gson model whose three fields come from text, code and can_convert; canConvert stays
 * false when that key is absent. There are no setters, so every value stays as parsed.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import com.google.gson.annotations.SerializedName;

/**
 * 嘟币商城兑换码: the platform text, the code and whether it can be redeemed now
 */
public class XdpCoinCodeInfo {
    //兑换平台说明
    @SerializedName("text")
    private String text;

    //兑换码
    @SerializedName("code")
    private String code;

    @SerializedName("can_convert")
    private boolean canConvert;

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    public boolean isCanConvert() {
        return canConvert;
    }
}
