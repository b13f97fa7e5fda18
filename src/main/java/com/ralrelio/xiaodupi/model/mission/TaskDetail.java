package com.ralrelio.xiaodupi.model.mission;

import unnamed.JsonField;

/**
 * The user's run of a task: its id, its status ("doing", "finish", ...) and its times.
 */
public class TaskDetail {

    @JsonField(value = "id")
    private String id;

    @JsonField(value = "status")
    private String status;

    @JsonField(value = "begin_datetime")
    private String beginTime;

    @JsonField(value = "finish_datetime")
    private String finishTime;

    @JsonField(value = "origin_finish_datetime")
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
