/*
 * Reads one course entry: its name from the "subject" key and its class-entry, completed-page and
 * homework counts, each 0 when missing, after the IModel base constructor has received the same
 * JSON.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class SummaryCourse extends IModel {
    public String courseName;
    public int classNum;//进入教室次数
    public int subjectCount;//完成页面数量
    public int homeworkNum;//作业个数

    public SummaryCourse(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        courseName = jsonObject.optString("subject");
        classNum = jsonObject.optInt("class_num");
        subjectCount = jsonObject.optInt("subject_count");
        homeworkNum = jsonObject.optInt("homework_num");
    }
}
