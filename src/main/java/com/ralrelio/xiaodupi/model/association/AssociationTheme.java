package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;

import unnamed.JsonField;

/**
 * A theme offered when creating an association; selected is the choice on the create screen.
 */
public class AssociationTheme {
    @JsonField(value = "id")
    private String id;
    @JsonField(value = "name")
    private String name;
    @JsonField(value = "price")
    private String price;
    @JsonField(value = "theme_source")
    private String themeSource;
    @JsonField(value = "icon")
    private String icon;
    @JsonField(value = "user_page_icon")
    private String userPageIcon;
    @JsonField(value = "content")
    private AssociationThemeInfo.Content themeContent;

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
