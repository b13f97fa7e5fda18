/*
 * Holds one association theme: its id, name, price, icons, a source URL, and nested colors for the
 * chat background and input box, with JSON keys mapped by Gson annotations. An instance comes from
 * JSON, from an AssociationTheme, or from a Parcel. The nested Content and ThemeInfo types are
 * Parcelable as well, so the whole tree travels in one Parcel. getUrl exposes theme_source to
 * UrlProvider callers, and needUpdate decides whether another copy differs in the fields it
 * checks.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.model.association.AssociationTheme;

import com.google.gson.annotations.SerializedName;
import unnamed.UrlProvider;

public class AssociationThemeInfo implements Parcelable, UrlProvider {

    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "price")
    private String price;
    @SerializedName(value = "theme_source")
    private String theme_source;
    @SerializedName(value = "icon")
    private String icon;
    @SerializedName(value = "user_page_icon")
    private String userPageIcon;
    @SerializedName(value = "content")
    private Content content;

    /**
     * Holds the two themed areas; either may be null, and writeParcelable and readParcelable carry
     * that null through.
     */
    public static class Content implements Parcelable {
        @SerializedName(value = "background")
        private ThemeInfo background;
        @SerializedName(value = "input_box")
        private ThemeInfo inputBox;

        public ThemeInfo getBackground() {
            return background;
        }

        public ThemeInfo getInputBox() {
            return inputBox;
        }

        public Content() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // background must be written before inputBox, matching the read order in
            // Content(Parcel).
            dest.writeParcelable(this.background, flags);
            dest.writeParcelable(this.inputBox, flags);
        }

        protected Content(Parcel in) {
            this.background = in.readParcelable(ThemeInfo.class.getClassLoader());
            this.inputBox = in.readParcelable(ThemeInfo.class.getClassLoader());
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }

    /**
     * Holds one color value, kept as the JSON string under "color" and passed through unchanged.
     */
    public static class ThemeInfo implements Parcelable {

        @SerializedName(value = "color")
        private String color;

        public String getColor() {
            return color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.color);
        }

        public ThemeInfo() {
        }

        protected ThemeInfo(Parcel in) {
            this.color = in.readString();
        }

        public static final Creator<ThemeInfo> CREATOR = new Creator<ThemeInfo>() {
            @Override
            public ThemeInfo createFromParcel(Parcel source) {
                return new ThemeInfo(source);
            }

            @Override
            public ThemeInfo[] newArray(int size) {
                return new ThemeInfo[size];
            }
        };
    }

    /**
     * Copies each field from the AssociationTheme; content is assigned as getThemeContent returns
     * it.
     */
    public AssociationThemeInfo(AssociationTheme themeInfo) {
        this.id = themeInfo.getId();
        this.name = themeInfo.getName();
        this.price = themeInfo.getPrice();
        this.theme_source = themeInfo.getThemeSource();
        this.icon = themeInfo.getIcon();
        this.userPageIcon = themeInfo.getUserPageIcon();
        this.content = themeInfo.getThemeContent();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTheme_source() {
        return theme_source;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserPageIcon() {
        return userPageIcon;
    }

    public Content getContent() {
        return content;
    }

    /**
     * A null or empty theme_source becomes "", so UrlProvider callers never receive null.
     */
    @Override
    public String getUrl() {
        return TextUtils.isEmpty(theme_source) ? "" : theme_source;
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to Object identity, so two instances with equal fields are not equal; compare
        // contents with needUpdate instead.
        return super.equals(o);
    }

    /**
     * Returns true for a null argument or when id, name, theme_source or icon differ;
     * TextUtils.equals counts two nulls as equal. Price, userPageIcon and content are not
     * compared, so a change only to those returns false.
     */
    public boolean needUpdate(AssociationThemeInfo info) {
        if (info == null) {
            return true;
        }
        return !TextUtils.equals(this.id, info.id) ||
            !TextUtils.equals(this.name, info.name) ||
            !TextUtils.equals(this.theme_source, info.theme_source) ||
            !TextUtils.equals(this.icon, info.icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in AssociationThemeInfo(Parcel) field for
        // field, with content last.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.theme_source);
        dest.writeString(this.icon);
        dest.writeString(this.userPageIcon);
        dest.writeParcelable(this.content, flags);
    }

    protected AssociationThemeInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.theme_source = in.readString();
        this.icon = in.readString();
        this.userPageIcon = in.readString();
        this.content = in.readParcelable(Content.class.getClassLoader());
    }

    public static final Creator<AssociationThemeInfo> CREATOR = new Creator<AssociationThemeInfo>() {
        @Override
        public AssociationThemeInfo createFromParcel(Parcel source) {
            return new AssociationThemeInfo(source);
        }

        @Override
        public AssociationThemeInfo[] newArray(int size) {
            return new AssociationThemeInfo[size];
        }
    };
}
