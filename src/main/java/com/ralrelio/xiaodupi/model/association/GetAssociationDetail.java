package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;

import unnamed.JsonField;

/**
 * Read-only association detail; counts default to 0 when absent from the response.
 */
public class GetAssociationDetail {

    @JsonField("apply_num")
    private int applyNum;
    @JsonField("theme_info")
    private AssociationThemeInfo associationThemeInfo;
    @JsonField("undisposed_apply_num")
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
