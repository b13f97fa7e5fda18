/*
 * Gson-mapped holder of recommended keywords, with one TagInfo under the shop key and one under
 * the item key. Each TagInfo carries a word_list of strings and a show_award string. Gson leaves a
 * field null when its key is absent from the parsed JSON.
 */
package com.ralrelio.xiaodupi.model.shop;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 店铺推荐关键字
 */
public class ShopRecommendKeyWord {

    @SerializedName(value = "shop")
    private TagInfo shop;

    @SerializedName(value = "item")
    private TagInfo item;

    public TagInfo getShop() {
        return shop;
    }

    public void setShop(TagInfo shop) {
        this.shop = shop;
    }

    public TagInfo getItem() {
        return item;
    }

    public void setItem(TagInfo item) {
        this.item = item;
    }

    /**
     * Declared static so Gson can create it without an enclosing ShopRecommendKeyWord instance.
     */
    public static class TagInfo {
        @SerializedName(value = "word_list")
        private List<String> wordList;

        @SerializedName(value = "show_award")
        private String showAward;

        public List<String> getWordList() {
            return wordList;
        }

        public void setWordList(List<String> wordList) {
            this.wordList = wordList;
        }

        public String getShowAward() {
            return showAward;
        }

        public void setShowAward(String showAward) {
            this.showAward = showAward;
        }
    }
}
