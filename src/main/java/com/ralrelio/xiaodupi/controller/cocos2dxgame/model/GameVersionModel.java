/*
 * Decides whether a newer game package or patch should be fetched by comparing the version strings
 * of a current and a new GameVersionModel, each holding a download url, a version and an optional
 * patch entry. Both checks parse non-empty strings with Version and ask for an update only when
 * the new one compares strictly greater.
 */
package com.ralrelio.xiaodupi.controller.cocos2dxgame.model;

import android.text.TextUtils;

import com.ralrelio.component.base.model.base.Version;

public class GameVersionModel {

    public String url;

    public String lastestVersion;

    public PatchEntity patch;


    /**
     * Treats an empty or missing version as absent: an empty current with a present new version
     * (e.g. "" vs "1.2") gives true, a missing new version always gives false, and otherwise the
     * parsed versions decide.
     */
    public static boolean isNeedVersionUpdate(GameVersionModel currentData, GameVersionModel newData) {
        boolean isNeed = true;
        if (currentData == null || TextUtils.isEmpty(currentData.lastestVersion)) {
            if (newData == null || TextUtils.isEmpty(newData.lastestVersion)) {
                isNeed = false;
            }
        } else if (newData == null || TextUtils.isEmpty(newData.lastestVersion)) {
            isNeed = false;
        } else {
            Version newVersion = new Version(newData.lastestVersion);
            Version currentVersion = new Version(currentData.lastestVersion);
            int result = newVersion.compareTo(currentVersion);
            // Zero or below means equal or older, so re-fetching the same version never happens.
            if (result <= 0) {
                isNeed = false;
            }
        }
        return isNeed;
    }

    /**
     * With needRepair any non-empty new patch version forces an update whatever is installed;
     * otherwise the isNeedVersionUpdate rules are applied to patch.version. Both models must be
     * non-null here, since their patch fields are read directly.
     */
    public static boolean isNeedPatchUpdate(boolean needRepair, GameVersionModel currentData, GameVersionModel newData) {
        boolean isNeed = true;
        if (needRepair){
            if (newData.patch == null || TextUtils.isEmpty(newData.patch.version)) {
                isNeed = false;
            }
        } else {
            if (currentData.patch == null || TextUtils.isEmpty(currentData.patch.version)) {
                if (newData.patch == null || TextUtils.isEmpty(newData.patch.version)) {
                    isNeed = false;
                }
            } else if (newData.patch == null || TextUtils.isEmpty(newData.patch.version)) {
                isNeed = false;
            } else {
                Version newVersion = new Version(newData.patch.version);
                Version currentVersion = new Version(currentData.patch.version);
                int result = newVersion.compareTo(currentVersion);
                if (result <= 0) {
                    isNeed = false;
                }
            }
        }
        return isNeed;
    }

    public static class PatchEntity {
        public String version;

        public String url;
    }
}
