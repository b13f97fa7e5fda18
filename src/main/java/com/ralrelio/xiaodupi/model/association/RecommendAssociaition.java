package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;

import unnamed.JsonKey;

/**
 * Read-only recommended association; every field may be null when missing from the response.
 */
public class RecommendAssociaition {

    @JsonKey("id")
    private String id;
    @JsonKey("uid")
    private String uid;
    @JsonKey("name")
    private String name;
    @JsonKey("image")
    private String image;
    @JsonKey("description")
    private String description;
    @JsonKey("status")
    private String status;
    @JsonKey("theme_id")
    private String theme_id;
    @JsonKey("theme_info")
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
