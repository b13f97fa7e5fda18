/*
 * Public-field snapshot of one picture's agreeNum, commentNum, tipGold and reward values, its
 * accept, like and finish flags and its vote data, all filled by a single constructor. The details
 * list starts empty but is always replaced by the constructor argument, so it is null if the
 * caller passes null. isFinishTip comes before reward in the argument order.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.photo.VoteDetail;

import java.util.ArrayList;
import java.util.List;

/***
 * 同步图片浏览器的点赞、评论信息
 * */
public class PictureViewSycEvent {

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
    public List<VoteDetail> details = new ArrayList<>();
    public String mineVote;


    public PictureViewSycEvent(String photoId, String contentType, int agreeNum, int commentNum, boolean isLike, int tipGold,boolean isFinishTip , int reward, boolean isAccept , boolean isHaveVote , String voteId , List<VoteDetail> details , String mineVote) {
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
