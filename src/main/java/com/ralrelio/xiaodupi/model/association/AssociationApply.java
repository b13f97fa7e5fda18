/*
 * Gson model of one join request, each field mapped to the JSON key in its annotation. Only status
 * has a setter, so a handled request can be updated in place without parsing it again.
 */
package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.component.base.model.base.UserInfo;

import com.google.gson.annotations.SerializedName;

/**
 * A request to join an association; status is "new" until it is handled.
 */
public class AssociationApply {
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "uid")
    private String uid;
    @SerializedName(value = "user_info")
    private UserInfo userInfo;
    @SerializedName(value = "status")
    private String status;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
