/*
 * Merges a started task's server state into the mission activity. It hides both extra-award
 * layouts, copies each field present in task_info into taskInfo, sets the status to doing and then
 * shows the running task.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.mission.TaskAccelerateInfo;
import com.ralrelio.xiaodupi.model.mission.TaskAward;

import org.json.JSONObject;

import unnamed.RequestManager;
import unnamed.JsonConverter;

/**
 * Success listener that merges the returned task_info into the activity's taskInfo and marks the
 * task as doing.
 */
final class MissionStartTaskCallback implements RequestManager.DataCallback {
    /**
     * The mission screen whose layouts and taskInfo this callback changes.
     */
    final MissionNewActivity    activity;
    
    MissionStartTaskCallback(final MissionNewActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        // 8 is View.GONE, so both extra-award layouts are hidden.
        this.activity.missionExtraAwardLayout.setVisibility(8);
        this.activity.missionExtraAwardKuangLayout.setVisibility(8);
        // A response without task_info gives null here, and the isNull call below then throws.
        final JSONObject optJSONObject = ((JSONObject)o).optJSONObject("task_info");
        // Each field is copied only when present and not null, so any field left out keeps its old
        // value.
        if (!optJSONObject.isNull("award_list")) {
            // award_list must be a JSON object, because optJSONObject gives null for other types
            // and toString then throws. The object is turned back into text and parsed by
            // JsonConverter into a TaskAward.
            final TaskAward taskAward = JsonConverter.Holder.INSTANCE.fromJson(optJSONObject.optJSONObject("award_list").toString(), TaskAward.class);
            this.activity.taskInfo.setAward(taskAward);
        }
        if (!optJSONObject.isNull("accelerate_info")) {
            // accelerate_info is parsed the same way into a TaskAccelerateInfo.
            final TaskAccelerateInfo taskAccelerateInfo = JsonConverter.Holder.INSTANCE.fromJson(optJSONObject.optJSONObject("accelerate_info").toString(), TaskAccelerateInfo.class);
            this.activity.taskInfo.setAccelerateInfo(taskAccelerateInfo);
        }
        if (!optJSONObject.isNull("finish_datetime")) {
            // The three datetime fields go to the task detail rather than to taskInfo itself, and
            // they are stored as strings.
            this.activity.taskInfo.getTaskDetail().setFinishTime(IModel.optString(optJSONObject, "finish_datetime"));
        }
        if (!optJSONObject.isNull("origin_finish_datetime")) {
            this.activity.taskInfo.getTaskDetail().setOriginFinishTime(IModel.optString(optJSONObject, "origin_finish_datetime"));
        }
        if (!optJSONObject.isNull("begin_datetime")) {
            this.activity.taskInfo.getTaskDetail().setBeginTime(IModel.optString(optJSONObject, "begin_datetime"));
        }
        if (!optJSONObject.isNull("up_probability")) {
            // up_probability is stored on taskInfo as an int.
            this.activity.taskInfo.setUpProbability(IModel.optInt(optJSONObject, "up_probability"));
        }
        // The status is set to doing whatever the response contained, before the activity
        // refreshes itself.
        this.activity.taskInfo.getTaskDetail().setStatus("doing");
        // Runs last, so it reads the merged fields and the doing status.
        MissionNewActivity.showRunningTask(this.activity);
    }
}
