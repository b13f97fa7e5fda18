/*
 * Read-only Gson model of one recommended association: id, uid, name, image, description, status,
 * theme_id and the nested theme_info object. Every field is set only by deserialization, so a key
 * absent from the JSON leaves its getter returning null.
 */
package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;

import com.google.gson.annotations.SerializedName;

public class RecommendAssociaition {

    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("description")
    private String description;
    @SerializedName("status")
    private String status;
    /**
     * theme_id keeps the JSON spelling and is separate from themeInfo. Both are read as sent, and
     * nothing here checks that they agree.
     */
    @SerializedName("theme_id")
    private String theme_id;
    @SerializedName("theme_info")
    private AssociationThemeInfo themeInfo;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public AssociationThemeInfo getThemeInfo() {
        return themeInfo;
    }
}
