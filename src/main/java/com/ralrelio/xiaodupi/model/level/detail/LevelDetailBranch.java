/*
 * Holds a level's branch entry (title, intro and link) copied from "title", "intro" and "url",
 * with optString supplying empty strings for missing keys.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

public class LevelDetailBranch extends IModel implements Serializable {

    public String title;

    public String intro;

    public String branchUrl;

    public LevelDetailBranch() {
    }

    /**
     * Unlike LevelDetail, this constructor does not pass the JSON to IModel's constructor, and
     * context is unused.
     */
    public LevelDetailBranch(Context context, JSONObject jsonObject) {
        title = jsonObject.optString("title");
        intro = jsonObject.optString("intro");
        branchUrl = jsonObject.optString("url");
    }

    @Override
    public String toString() {
        return "LevelDetailBranch{" +
                "title='" + title + '\'' +
                ", intro='" + intro + '\'' +
                ", branchUrl='" + branchUrl + '\'' +
                '}';
    }
}
