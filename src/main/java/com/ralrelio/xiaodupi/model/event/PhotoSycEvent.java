/*
 * Public-field snapshot of one photo's counters and flags. The short constructor sets the like,
 * comment, tip, reward and accept values, and leaves isFinishTip false, isHaveVote false, voteId
 * and mineVote null and details empty. The long constructor also fills isFinishTip and the vote
 * fields. Its argument order differs from the short one: isFinishTip comes before reward.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.photo.VoteDetail;

import java.util.ArrayList;
import java.util.List;

/***
 * 刷新点赞列表
 * */

public class PhotoSycEvent {

    public boolean isAccept = false;

    public String photoId;
    public String contentType;
    public int agreeNum;
    public int commentNum;
    public boolean isLike;
    public int tipGold;
    public int reward;
    public boolean isFinishTip;

    public boolean isHaveVote = false;
    public String voteId;
    /**
     * The long constructor replaces this empty list with its argument, so after that form it may
     * be null, while the short form keeps it empty.
     */
    public List<VoteDetail> details = new ArrayList<>();
    public String mineVote;

    public PhotoSycEvent(String photoId, String contentType, int agreeNum, int commentNum, boolean isLike, int tipGold, int reward, boolean isAccept) {
        this.photoId = photoId;
        this.contentType = contentType;
        this.agreeNum = agreeNum;
        this.commentNum = commentNum;
        this.isLike = isLike;
        this.tipGold = tipGold;
        this.reward = reward;
        this.isAccept = isAccept;
    }

    public PhotoSycEvent(String photoId, String contentType, int agreeNum, int commentNum, boolean isLike, int tipGold,boolean isFinishTip , int reward, boolean isAccept , boolean isHaveVote , String voteId , List<VoteDetail> details , String mineVote) {
        this.photoId = photoId;
        this.contentType = contentType;
        this.agreeNum = agreeNum;
        this.commentNum = commentNum;
        this.isLike = isLike;
        this.tipGold = tipGold;
        this.isFinishTip = isFinishTip;
        this.reward = reward;
        this.isAccept = isAccept;

        this.isHaveVote = isHaveVote;
        this.voteId = voteId;
        this.details = details;
        this.mineVote = mineVote;
    }
}
