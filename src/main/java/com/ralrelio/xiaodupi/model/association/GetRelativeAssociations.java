/*
 * Gson model, read through GetRelativeAssociationsAdapter as the JsonAdapter annotation directs.
 * It carries the has_self_association and max_join flags, the max_join_num limit and a list of
 * ChatListHeaderAssModel. isReachMaxJoinNum compares that limit with a count held in the shared
 * AssociationRelatives singleton, so its answer can change without this object changing.
 */
package com.ralrelio.xiaodupi.model.association;

import com.google.gson.annotations.JsonAdapter;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.GetRelativeAssociationsAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssociationRelatives;
import com.google.gson.annotations.SerializedName;

@JsonAdapter(GetRelativeAssociationsAdapter.class)
public class GetRelativeAssociations {

    public static final int DEFAULT_MAX_NUM = 5;

    @SerializedName("has_self_association")
    private boolean hasSelfAssociation;
    @SerializedName("max_join")
    private boolean maxJoin;
    @SerializedName("max_join_num")
    private int maxJoinNum;
    @SerializedName("association_about")
    private List<ChatListHeaderAssModel> associationAbout = new ArrayList<>();

    public boolean isHasSelfAssociation() {
        return hasSelfAssociation;
    }

    public void setHasSelfAssociation(boolean hasSelfAssociation) {
        this.hasSelfAssociation = hasSelfAssociation;
    }

    public boolean isMaxJoin() {
        return maxJoin;
    }

    public void setMaxJoin(boolean maxJoin) {
        this.maxJoin = maxJoin;
    }

    public int getMaxJoinNum() {
        return maxJoinNum;
    }

    public void setMaxJoinNum(int maxJoinNum) {
        this.maxJoinNum = maxJoinNum;
    }

    public List<ChatListHeaderAssModel> getAssociationAbout() {
        return associationAbout;
    }

    public void setAssociationAbout(List<ChatListHeaderAssModel> associationAbout) {
        this.associationAbout = associationAbout;
    }

    /**
     * A limit of 0 never counts as reached. Otherwise, with max_join_num 5, a pendingCount of 5 or
     * more returns true and 4 returns false.
     */
    public boolean isReachMaxJoinNum() {
        return AssociationRelatives.INSTANCE.pendingCount >= maxJoinNum && maxJoinNum != 0;
    }

}
