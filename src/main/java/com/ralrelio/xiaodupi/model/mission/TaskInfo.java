/*
 * Gson model of a task page: task detail, page title, two users, content, rewards, acceleration
 * info and extra awards, plus a probability and a finished-day count. Each field is filled from
 * the key in its SerializedName annotation; a key missing from the response leaves an object null
 * and a number 0. The class holds no logic beyond getters and setters.
 */
package com.ralrelio.xiaodupi.model.mission;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TaskInfo {



    /**
     * TaskDetail, TaskContentInfo and TaskAccelerateInfo are nested Gson models parsed from their
     * own sub-objects.
     */
    @SerializedName(value = "task_detail")
    private TaskDetail taskDetail;

    @SerializedName(value = "page_title")
    private String title;

    @SerializedName(value = "user")
    private UserInfo mineUser;

    @SerializedName(value = "task_user")
    private UserInfo taskUser;

    @SerializedName(value = "content_info")
    private TaskContentInfo contentInfo;

    /**
     * Read as a single TaskAward object despite the list-like key; getAward and setAward expose
     * it.
     */
    @SerializedName(value = "award_list")
    private TaskAward awardList;

    @SerializedName(value = "accelerate_info")
    private TaskAccelerateInfo accelerateInfo;

    @SerializedName(value = "up_probability")
    private int upProbability;

    @SerializedName(value = "finish_days")
    private int finishDays;

    /**
     * finishedText is read from the plain "text" key.
     */
    @SerializedName(value = "text")
    private String finishedText;

    /**
     * This is null when the response has no "extra_awards" key, rather than an empty list.
     */
    @SerializedName(value = "extra_awards")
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

    /**
     * Returns the object parsed from "award_list", which may be null if that key was absent.
     */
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
