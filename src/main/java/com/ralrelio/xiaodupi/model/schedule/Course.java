/*
 * Holds one school subject: a short name, a full name, a background color and the list of homework
 * details offered for it. The JSON constructor splits the comma-separated content and detail
 * strings. setKey must then run before addCustomHomeWork, because the subject key both names the
 * preference that holds user-added homework and takes part in detail equality. The no-argument
 * constructor gives an empty placeholder, which HomeWork uses for empty timetable slots.
 */
package com.ralrelio.xiaodupi.model.schedule;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.UserManager;
import unnamed.PreferenceUtils;

public class Course extends IModel implements Serializable, Cloneable {
    public String className;                            // 科目名
    public String classFullName;                            // 科目全称
    public String classColor;                           // 科目背景颜色
    public List<HomeWorkDetail> detailList = new ArrayList<>();   // 作业详情列表
    public boolean isCheck;
    private String key;
    private boolean canEditor;
    public String type;

    public Course() {
        className = "";
        classColor = "#ceceee";
    }

    public Course(Context context, JSONObject data) {
        super(context, data);
        String content = data.optString("content");
        // Example: "Math,Mathematics" gives Math and Mathematics, and "Math" gives Math for both
        // names. An empty string splits into one empty part, so both names become empty. Three or
        // more parts also leave both names empty.
        String[] strings = content.split(",");
        if (strings.length == 2) {
            className = strings[0];
            classFullName = strings[1];
        } else if (strings.length == 1) {
            className = strings[0];
            classFullName = strings[0];
        } else {
            className = "";
            classFullName = "";
        }
        classColor = data.optString("color");
        // Only a seven-character value in the "#RRGGBB" form is kept; any other value, including a
        // missing color, falls back to the default.
        if (classColor.length() != 7) {
            classColor = "#ceceee";
        }

        type = data.optString("type");
        String detail = data.optString("detail");
        // Each comma-separated entry becomes a detail with no key yet; an empty detail string
        // still yields one detail with empty content.
        String[] details = detail.split(",");
        for (String s : details) {
            detailList.add(new HomeWorkDetail(s, type, classFullName, classColor));
        }
    }

    // 克隆该实例对象
    @Override
    public Object clone() {
        Course o = null;
        try {
            o = (Course) super.clone();
            o.className = className;
            o.classColor = classColor;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public void setKey(String key) {
        this.key = key;
        // The details need the key too, since HomeWorkDetail.equals compares the key as well as
        // the content.
        if (detailList != null && detailList.size() > 0) {
            for (HomeWorkDetail detail : detailList) {
                detail.setKey(key);
            }
        }
    }

    public String getKey() {
        return key;
    }

    public void setCanEditor(boolean canEditor) {
        this.canEditor = canEditor;
    }

    public boolean getCanEditor() {
        return canEditor;
    }

    public void addCustomHomeWork(Context context) {
        String userId = UserManager.INSTANCE.getUser(context).userId;
        // Reads this user's own homework names for this subject, saved by
        // HomeWork.addCustomHomeWork as one comma-separated string.
        String content = (String) PreferenceUtils.get(context, "PreferenceCustomHomeWork" + userId + key, (Object) "");
        if (!content.equals("")) {
            String[] strings = content.split(",");
            List<String> stringArrayList = Arrays.asList(strings);
            for (String s : stringArrayList) {
                HomeWorkDetail detail = new HomeWorkDetail(s, type, classFullName, classColor);
                detail.isDefault = false;
                detail.setKey(key);
                // Each new entry goes to index 0, so a stored "a,b" ends up as b, a ahead of the
                // server's defaults; an entry already present with the same content and key is
                // skipped.
                if (!detailList.contains(detail)) {
                    detailList.add(0, detail);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "Course{" +
                "className='" + className + '\'' +
                ", classColor='" + classColor + '\'' +
                ", key='" + key + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
