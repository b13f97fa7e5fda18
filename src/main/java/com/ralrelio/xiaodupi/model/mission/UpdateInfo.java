/*
 * Gson model, also Serializable, of what an award changed: a type string and, for a membership,
 * its end time in seconds as a long.
 */
package com.ralrelio.xiaodupi.model.mission;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * What an award changed on the user: the kind ("vip", ...) and, for a membership, when it ends
 * (seconds).
 */
public class UpdateInfo implements Serializable {

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "member_expire_datetime")
    private long memberExpireDatetime;

    public String getType() {
        return type;
    }

    public long getMemberExpireDatetime() {
        return memberExpireDatetime;
    }
}
