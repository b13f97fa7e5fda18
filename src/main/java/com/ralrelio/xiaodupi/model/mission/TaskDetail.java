/*
 * Gson model of the user's run of one task, with the id, status and times kept as the strings the
 * server sends. The setters let the client change status and times in place without reloading the
 * task.
 */
package com.ralrelio.xiaodupi.model.mission;

import com.google.gson.annotations.SerializedName;

/**
 * The user's run of a task: its id, its status ("doing", "finish", ...) and its times.
 */
public class TaskDetail {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "status")
    private String status;

    /**
     * Times stay strings here, so they are formatted or parsed wherever they are read.
     */
    @SerializedName(value = "begin_datetime")
    private String beginTime;

    @SerializedName(value = "finish_datetime")
    private String finishTime;

    /**
     * Parsed from origin_finish_datetime, apart from finish_datetime; the two fields are read and
     * set independently.
     */
    @SerializedName(value = "origin_finish_datetime")
    private String originFinishTime;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getOriginFinishTime() {
        return originFinishTime;
    }

    public void setOriginFinishTime(String originFinishTime) {
        this.originFinishTime = originFinishTime;
    }
}
