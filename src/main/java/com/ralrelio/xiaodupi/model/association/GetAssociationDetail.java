/*
 * Read-only Gson model holding the apply count, the count of undisposed applies and the theme
 * info. Gson sets the fields, and missing keys leave the counts at 0 and the theme info null.
 */
package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;

import com.google.gson.annotations.SerializedName;

public class GetAssociationDetail {

    @SerializedName("apply_num")
    private int applyNum;
    @SerializedName("theme_info")
    private AssociationThemeInfo associationThemeInfo;
    @SerializedName("undisposed_apply_num")
    private int undisposedApplyNum;

    public int getApplyNum() {
        return applyNum;
    }

    public int getUndisposedApplyNum() {
        return undisposedApplyNum;
    }


    public AssociationThemeInfo getAssociationThemeInfo() {
        return associationThemeInfo;
    }
}
