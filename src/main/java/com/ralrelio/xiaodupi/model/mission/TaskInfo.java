package com.ralrelio.xiaodupi.model.mission;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.ArrayList;

import unnamed.JsonField;

public class TaskInfo {



    @JsonField(value = "task_detail")
    private TaskDetail taskDetail;

    @JsonField(value = "page_title")
    private String title;

    @JsonField(value = "user")
    private UserInfo mineUser;

    @JsonField(value = "task_user")
    private UserInfo taskUser;

    @JsonField(value = "content_info")
    private TaskContentInfo contentInfo;

    /**
     * award_list maps to one TaskAward object, not a list. getAward and setAward expose it.
     */
    @JsonField(value = "award_list")
    private TaskAward awardList;

    @JsonField(value = "accelerate_info")
    private TaskAccelerateInfo accelerateInfo;

    /**
     * up_probability and finish_days are read as ints.
     */
    @JsonField(value = "up_probability")
    private int upProbability;

    @JsonField(value = "finish_days")
    private int finishDays;

    /**
     * finishedText is read from the key "text".
     */
    @JsonField(value = "text")
    private String finishedText;

    /**
     * This list is null when "extra_awards" is missing, so callers must check for null before
     * iterating.
     */
    @JsonField(value = "extra_awards")
    private ArrayList<TaskExtraAward> extraAwards;

    public TaskDetail getTaskDetail() {
        return taskDetail;
    }

    public void setTaskDetail(TaskDetail taskDetail) {
        this.taskDetail = taskDetail;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserInfo getMineUser() {
        return mineUser;
    }

    public void setMineUser(UserInfo mineUser) {
        this.mineUser = mineUser;
    }

    public UserInfo getTaskUser() {
        return taskUser;
    }

    public void setTaskUser(UserInfo taskUser) {
        this.taskUser = taskUser;
    }

    public TaskContentInfo getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(TaskContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public TaskAward getAward() {
        return awardList;
    }

    public void setAward(TaskAward award) {
        this.awardList = award;
    }


    public TaskAccelerateInfo getAccelerateInfo() {
        return accelerateInfo;
    }

    public void setAccelerateInfo(TaskAccelerateInfo accelerateInfo) {
        this.accelerateInfo = accelerateInfo;
    }

    public int getUpProbability() {
        return upProbability;
    }

    public void setUpProbability(int upProbability) {
        this.upProbability = upProbability;
    }



    public String getFinishedText() {
        return finishedText;
    }

    public void setFinishedText(String finishedText) {
        this.finishedText = finishedText;
    }

    public ArrayList<TaskExtraAward> getExtraAwards() {
        return extraAwards;
    }

    public void setExtraAwards(ArrayList<TaskExtraAward> extraAwards) {
        this.extraAwards = extraAwards;
    }


    public int getFinishDays() {
        return finishDays;
    }

    public void setFinishDays(int finishDays) {
        this.finishDays = finishDays;
    }
}
