/*
 * Holds a list of ChatListHeaderAssModel under recommend_association_about. The JsonAdapter
 * annotation makes Gson use GetRecommendAssociationAdapter for this type, so that adapter, not the
 * field annotation, decides how the list is filled.
 */
package com.ralrelio.xiaodupi.model.association;

import com.google.gson.annotations.JsonAdapter;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.GetRecommendAssociationAdapter;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@JsonAdapter(GetRecommendAssociationAdapter.class)
public class GetRecommendAssociation {
    @SerializedName("recommend_association_about")
    private List<ChatListHeaderAssModel> recommendAssociationAbout = new ArrayList<>();

    public List<ChatListHeaderAssModel> getRecommendAssociationAbout() {
        return recommendAssociationAbout;
    }

    public void setRecommendAssociationAbout(List<ChatListHeaderAssModel> recommendAssociationAbout) {
        this.recommendAssociationAbout = recommendAssociationAbout;
    }
}
