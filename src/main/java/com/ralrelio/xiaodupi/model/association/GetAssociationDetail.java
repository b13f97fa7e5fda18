package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;

import unnamed.JsonKey;

/**
 * Read-only association detail; counts default to 0 when absent from the response.
 */
public class GetAssociationDetail {

    @JsonKey("apply_num")
    private int applyNum;
    @JsonKey("theme_info")
    private AssociationThemeInfo associationThemeInfo;
    @JsonKey("undisposed_apply_num")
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
