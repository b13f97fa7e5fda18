/*
 * Gson target for a response that lists recommended image boards under "recommend_boards"; the
 * list stays null when that key is absent.
 */
package com.ralrelio.xiaodupi.model.photo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetRecommendMessageBoard {
    /**
     * 推荐的图片墙
     */
    @SerializedName("recommend_boards")
    private List<RecommendBoardModel> recommendBoards;

    public List<RecommendBoardModel> getRecommendBoards() {
        return recommendBoards;
    }

    public void setRecommendBoards(List<RecommendBoardModel> recommendBoards) {
        this.recommendBoards = recommendBoards;
    }
}
