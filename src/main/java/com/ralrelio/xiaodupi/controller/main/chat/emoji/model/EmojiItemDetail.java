/*
 * Holds the detail payload for one emoji item as Gson reads it from JSON: whether the item belongs
 * to the viewer, the author's user info, the emoji itself, whether it was bought, and a
 * search-result list. Integer flags stay in the int form Gson reads and are turned into booleans
 * by the accessors, so callers never see the raw 1/0 values. The nested EmotionList pairs a page
 * cursor with a list of EmojiInfo results.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.model;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EmojiItemDetail extends IModel {

    /**
     * Stored as an int because the JSON carries a number; only the value 1 means true.
     */
    @SerializedName("is_self")
    private int isSelf;
    @SerializedName("user_info")
    private UserInfo user;
    @SerializedName("emotion_info")
    private EmojiInfo emojiInfo;
    @SerializedName("is_buy")
    private int isBuy;
    @SerializedName("emotion_list")
    private EmotionList emotionList;

    /**
     * 获取 isSelf
     *
     * @return boolean
     */
    public boolean getIsSelf() {
        // Any value but 1 reads as false, so both a missing field (default 0) and a value such as
        // 2 give false.
        return isSelf == 1;
    }

    /**
     * 设置 isSelf
     *
     * @param self boolean
     */
    public void setIsSelf(boolean self) {
        // Writes the 1/0 form the getter expects: true becomes 1, false becomes 0.
        isSelf = self ? 1 : 0;
    }

    /**
     * 获取 user
     *
     * @return user
     */
    public UserInfo getUserInfo() {
        return user;
    }

    /**
     * 设置 user
     *
     * @param user user
     */
    public void setUserInfo(UserInfo user) {
        this.user = user;
    }

    /**
     * 获取 emojiInfo
     *
     * @return emojiInfo
     */
    public EmojiInfo getEmojiInfo() {
        return emojiInfo;
    }

    /**
     * 设置 emojiInfo
     *
     * @param emojiInfo emojiInfo
     */
    public void setEmojiInfo(EmojiInfo emojiInfo) {
        this.emojiInfo = emojiInfo;
    }

    /**
     * 获取 emotionList
     *
     * @return emotionList
     */
    public EmotionList getEmotionList() {
        return emotionList;
    }

    /**
     * 设置 emotionList
     *
     * @param emotionList emotionList
     */
    public void setEmotionList(EmotionList emotionList) {
        this.emotionList = emotionList;
    }

    public boolean getIsBuy() {
        // Same rule as getIsSelf: only the stored value 1 counts as bought.
        return isBuy == 1;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy ? 1 : 0;
    }

    @Override
    public String toString() {
        return "EmojiItemDetail{" +
                ", isSelf=" + isSelf +
                ", user=" + user +
                ", emojiInfo=" + emojiInfo +
                ", emotionList=" + emotionList +
                '}';
    }

    /**
     * 表情商店表情搜索数据
     */

    public static class EmotionList {

        /**
         * pages : {"is_finish":1,"search_id":""}
         * result : []
         */

        private PagesBean pages;
        /**
         * Search results; null when the JSON has no matching key, since no default is assigned.
         */
        private List<EmojiInfo> result;

        public PagesBean getPages() {
            return pages;
        }

        public void setPages(PagesBean pages) {
            this.pages = pages;
        }

        public List<EmojiInfo> getResult() {
            return result;
        }

        public void setResult(List<EmojiInfo> result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "EmotionList{" +
                    "pages=" + pages +
                    ", result=" + result +
                    '}';
        }

        /**
         * Page cursor for the search list, holding a finished flag and a search id.
         */
        public static class PagesBean {
            /**
             * is_finish : 1
             * search_id :
             */

            private int isFinish;
            private String searchId;

            public boolean isFinish() {
                // True only when the stored value is 1; 0 or any other value gives false.
                return isFinish ==1;
            }

            public void setIsFinish(boolean isFinish) {
                // Stores true as 1 and false as 0, matching isFinish().
                this.isFinish = isFinish?1:0;
            }

            public String getSearchId() {
                return searchId;
            }

            public void setSearchId(String searchId) {
                this.searchId = searchId;
            }

            @Override
            public String toString() {
                return "PagesBean{" +
                        "isFinish=" + isFinish +
                        ", searchId='" + searchId + '\'' +
                        '}';
            }
        }
    }

}
