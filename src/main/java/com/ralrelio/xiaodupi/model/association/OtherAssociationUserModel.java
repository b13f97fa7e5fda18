/*
 * Gson model of a page of DpUserInfo results. Its search_id and is_finish paging data sit in its
 * own PagesBean, which is separate from ConveneMember's PagesBean and is not Parcelable.
 */
package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.xiaodupi.model.base.DpUserInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OtherAssociationUserModel {
    @SerializedName("result")
    private List<DpUserInfo> result;
    private PagesBean pages;

    public List<DpUserInfo> getResult() {
        return result;
    }

    public PagesBean getPages() {
        return pages;
    }

    /**
     * A missing pages object is treated as finished, so null pages returns true rather than
     * throwing.
     */
    public boolean isFinish() {
        return pages == null || pages.isFinish();
    }

    public static class PagesBean {
        @SerializedName("search_id")
        private int searchId;
        @SerializedName("is_finish")
        private boolean isFinish;

        public boolean isFinish() {
            return isFinish;
        }

        public void setFinish(boolean finish) {
            isFinish = finish;
        }

        public int getSearchId() {
            return searchId;
        }

        public void setSearchId(int searchId) {
            this.searchId = searchId;
        }
    }
}
