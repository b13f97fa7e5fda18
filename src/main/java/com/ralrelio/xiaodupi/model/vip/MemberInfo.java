/*
 * Gson model holding only the membership duration, kept as the string the server sends.
 */
package com.ralrelio.xiaodupi.model.vip;

import com.google.gson.annotations.SerializedName;

/**
 * The membership bought, as the pay result reports it: how long it lasts, in seconds.
 */
public class MemberInfo {
    @SerializedName("duration")
    public String duration;
}
