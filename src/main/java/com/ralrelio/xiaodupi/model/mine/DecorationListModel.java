/*
 * Gson-mapped page of home decorations: the result list, its paging info, and a decoration id
 * given under mine_item.
 */
package com.ralrelio.xiaodupi.model.mine;

import com.ralrelio.component.base.model.base.pages.Pages;
import com.ralrelio.component.base.model.user.HomeDecorationItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DecorationListModel {

    /**
     * These fields are set only by Gson through their serialized names, so each getter returns
     * null for a key missing from the response.
     */
    @SerializedName("mine_item")
    private MineItem mineItem;

    @SerializedName("result")
    private List<HomeDecorationItem> result;

    @SerializedName("pages")
    private Pages pages;

    public MineItem getMineItem() {
        return mineItem;
    }

    public Pages getPages() {
        return pages;
    }

    public List<HomeDecorationItem> getResult() {
        return result;
    }

    public class MineItem {
        @SerializedName("decoration_id")
        private String decorationId;

        public String getDecorationId() {
            return decorationId;
        }
    }


}
