/*
 * Gson model of a theme; every server field has only a getter. selected is the one piece of local
 * state.
 */
package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;

import com.google.gson.annotations.SerializedName;

/**
 * A theme offered when creating an association; selected is the choice on the create screen.
 */
public class AssociationTheme {
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "price")
    private String price;
    @SerializedName(value = "theme_source")
    private String themeSource;
    @SerializedName(value = "icon")
    private String icon;
    @SerializedName(value = "user_page_icon")
    private String userPageIcon;
    @SerializedName(value = "content")
    private AssociationThemeInfo.Content themeContent;

    /**
     * Transient, so Gson neither reads nor writes it, and every freshly parsed theme starts
     * unselected. setSelected affects only this theme, so clearing the others is up to the caller.
     */
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getThemeSource() {
        return themeSource;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserPageIcon() {
        return userPageIcon;
    }

    public AssociationThemeInfo.Content getThemeContent() {
        return themeContent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
