/*
 * Parses one stage_line entry: whether it is finished, its task id, and whether it ends a stage;
 * both flags are true only for 1.
 */
package com.ralrelio.xiaodupi.model.profession;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

public class ProfessionLine extends IModel implements Serializable {
    public boolean isFinish;
    public String taskId;
    public boolean isStage;

    public ProfessionLine(Context context,JSONObject jsonObject){
        super(context,jsonObject);
        isFinish = jsonObject.optInt("is_finish") == 1;
        taskId = jsonObject.optString("task_id");
        isStage = jsonObject.optInt("is_stage") ==1;
    }
}
