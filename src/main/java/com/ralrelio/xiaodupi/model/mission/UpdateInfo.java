package com.ralrelio.xiaodupi.model.mission;

import java.io.Serializable;

import unnamed.JsonField;

/**
 * What an award changed on the user: the kind ("vip", ...) and, for a membership, when it ends
 * (seconds).
 */
public class UpdateInfo implements Serializable {

    @JsonField(value = "type")
    private String type;

    @JsonField(value = "member_expire_datetime")
    private long memberExpireDatetime;

    public String getType() {
        return type;
    }

    public long getMemberExpireDatetime() {
        return memberExpireDatetime;
    }
}
