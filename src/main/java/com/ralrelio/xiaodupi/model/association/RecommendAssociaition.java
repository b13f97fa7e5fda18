package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;

import unnamed.JsonField;

/**
 * Read-only recommended association; every field may be null when missing from the response.
 */
public class RecommendAssociaition {

    @JsonField("id")
    private String id;
    @JsonField("uid")
    private String uid;
    @JsonField("name")
    private String name;
    @JsonField("image")
    private String image;
    @JsonField("description")
    private String description;
    @JsonField("status")
    private String status;
    @JsonField("theme_id")
    private String theme_id;
    @JsonField("theme_info")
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
