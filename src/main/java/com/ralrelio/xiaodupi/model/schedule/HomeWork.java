/*
 * Holds the single shared homework state: grade and term lookups, the subjects, the two halves of
 * the weekday timetable, the loaded homework days and the editing state for today's homework.
 * setData rebuilds all of this from one JSON response. It fills subjectMap, subjectClassList and
 * todayDate before it builds HomeWorkItem objects, because HomeWorkDetail and HomeWorkItem read
 * them through the static fields and getInstance. For editing, setTodayHomeWorkMap copies today's
 * map into editHomeWorkMap, callers change the copy, and saveEditHomeWork compares the two maps to
 * build a JSON payload. Custom homework is kept both in the matching Course and in a per-user,
 * per-subject preference string.
 */
package com.ralrelio.xiaodupi.model.schedule;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserManager;
import unnamed.PreferenceUtils;

// 作业单例对象
public class HomeWork implements Serializable {
    /**
     * These maps are static so that HomeWorkDetail can look subjects up without the instance; init
     * replaces them on every setData, so a map reference taken earlier keeps the old data.
     */
    public static HashMap<String, String> gradeMap = new HashMap<>();
    public static HashMap<String, String> termMap = new HashMap<>();
    public static HashMap<String, Course> subjectMap = new HashMap<>();
    private static HomeWork instance = null;
    public String nowGrade;
    public String nowTerm;
    public String grade;
    public String term;
    public String weekday;
    public List<Course> firstClassList = new ArrayList<>();
    public List<Course> secondClassList = new ArrayList<>();
    public List<Course> subjectClassList = new ArrayList<>();
    public HashMap<String, List<HomeWorkDetail>> todayHomeWorkMap = new HashMap<>();
    public HashMap<String, List<HomeWorkDetail>> editHomeWorkMap;
    public HomeWorkItem currentHomeWorkItem;

    public ArrayList<HomeWorkItem> homeWorkList;
    public Date todayDate;
    public long searchId;
    public int isFinish;
    public boolean isEditDelete;

    public List<HomeWorkDetail> editDeleteList;
    public List<HomeWorkDetail> addList;
    public List<HomeWorkDetail> removeList;

    private HomeWork() {
    }

    /**
     * Synchronized so that two threads cannot each create their own instance.
     */
    public static synchronized HomeWork getInstance() {
        if (instance == null) {
            instance = new HomeWork();
        }
        return instance;
    }

    public void setTodayHomeWorkMap(HashMap<String, List<HomeWorkDetail>> map) {
        todayHomeWorkMap = map;
        editHomeWorkMap = new HashMap<>();

        // Each subject gets a new list holding the same detail objects. Adding to or removing from
        // the edit lists leaves today's map unchanged, but a change to a detail's fields shows in
        // both maps.
        for (Map.Entry<String, List<HomeWorkDetail>> entry : map.entrySet()) {
            List<HomeWorkDetail> tree = new ArrayList<>();
            for (HomeWorkDetail detail : entry.getValue()) {
                tree.add(detail);
            }
            editHomeWorkMap.put(entry.getKey(), tree);
        }
    }

    /**
     * Replaces the lists and maps instead of clearing them, so anything still holding an old one
     * keeps the previous data.
     */
    private void init() {
        firstClassList = new ArrayList<>();
        secondClassList = new ArrayList<>();
        subjectClassList = new ArrayList<>();
        gradeMap = new HashMap<>();
        termMap = new HashMap<>();
        subjectMap = new HashMap<>();
    }

    public void setData(Context context, JSONObject data) {
        init();
        try {
            // A missing or malformed "today" value falls back to the device's current date.
            todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(data.optString("today"));
        } catch (Exception e) {
            todayDate = new Date();
        }

        grade = data.optString("grade");
        term = data.optString("term");
        weekday = data.optString("weekday");

        JSONObject gradeObj = data.optJSONObject("gradeMap");
        Iterator<String> iterator = gradeObj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            gradeMap.put(key, gradeObj.optString(key));
        }

        JSONObject termObj = data.optJSONObject("termMap");
        iterator = termObj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            termMap.put(key, termObj.optString(key));
        }

        // Subjects are built before the timetable and the homework lists, which look them up by
        // key. Each Course gets its key before addCustomHomeWork so it can find its preference.
        JSONObject subjectObj = data.optJSONObject("subjectMap");
        iterator = subjectObj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject object = subjectObj.optJSONObject(key);
            Course course = new Course(context, object);
            course.setKey(key);
            course.addCustomHomeWork(context);
            subjectMap.put(key, course);
        }


        JSONArray classArr = data.optJSONArray("subjectList");
        for (int i = 0; i < classArr.length(); i++) {
            // A key missing from subjectMap adds a null entry.
            subjectClassList.add(subjectMap.get(classArr.optString(i)));
        }

        nowGrade = gradeMap.get(grade);
        nowTerm = termMap.get(term);

        String weekdaySchedule = data.optString("weekdaySchedule");
        // Without a schedule value, both timetable lists stay empty.
        if (weekdaySchedule != null && !weekdaySchedule.equals("") && !weekdaySchedule.equals("null")) {
            JSONArray schedule = null;
            try {
                schedule = new JSONArray(weekdaySchedule);
            } catch (JSONException e) {
                e.printStackTrace();
                schedule = new JSONArray();
            }

            // If parsing failed, schedule is empty and both lists stay empty.
            JSONArray firstArr = schedule.optJSONArray(0);
            if (firstArr != null) {
                for (int i = 0; i < firstArr.length(); i++) {
                    String subject = firstArr.optString(i);
                    // An empty subject name keeps its slot as a placeholder Course, so each index
                    // still lines up with the JSON array.
                    if (subject.equals("")) {
                        firstClassList.add(new Course());
                    } else {
                        firstClassList.add(subjectMap.get(subject));
                    }
                }
            }

            JSONArray secondArr = schedule.optJSONArray(1);
            if (secondArr != null) {
                for (int i = 0; i < secondArr.length(); i++) {
                    String subject = secondArr.optString(i);
                    if (subject.equals("")) {
                        secondClassList.add(new Course());
                    } else {
                        secondClassList.add(subjectMap.get(subject));
                    }
                }
                // Trailing entries with an empty class name are dropped, but only from the second
                // list; the loop stops at a null entry. Example: ["math","",""] leaves just the
                // math course.
                while (secondClassList.size() > 0 && secondClassList.get(secondClassList.size() - 1) != null
                        && secondClassList.get(secondClassList.size() - 1).className.equals("")) {
                    secondClassList.remove(secondClassList.size() - 1);
                }
            }
        }

        // HomeWorkItem reads todayDate and subjectMap through this singleton, so these items must
        // be built after both are set above.
        homeWorkList = new ArrayList<>();
        JSONObject list = data.optJSONObject("list");
        JSONArray result = list.optJSONArray("result");
        for (int i = 0; i < result.length(); i++) {
            homeWorkList.add(new HomeWorkItem(context, result.optJSONObject(i)));
        }

        JSONObject pages = list.optJSONObject("pages");
        searchId = IModel.optLargeLong(pages, "search_id");
        isFinish = pages.optInt("is_finish");
    }

    /**
     * Needs setTodayHomeWorkMap to have run first; matches on content and subject key, not on
     * object identity.
     */
    public boolean isHomeWorkCheck(HomeWorkDetail detail) {
        List<HomeWorkDetail> iteminsdetailList = editHomeWorkMap.get(detail.key);
        if (iteminsdetailList == null) return false;

        return iteminsdetailList.contains(detail);
    }

    /**
     * Example: today {math:[A]} and edit {math:[A,B], art:[C]} give addList [B, C], an empty
     * removeList and the result {"math":{"B":1},"art":{"C":1}}. With no difference at all it
     * returns null.
     */
    public JSONObject saveEditHomeWork() {
        addList = new ArrayList<>();
        for (Map.Entry<String, List<HomeWorkDetail>> entry : editHomeWorkMap.entrySet()) {
            String key = entry.getKey();
            List<HomeWorkDetail> homeWorkDetailList = entry.getValue();
            for (HomeWorkDetail detail : homeWorkDetailList) {

                List<HomeWorkDetail> iteminsdetailList = todayHomeWorkMap.get(key);
                // When a subject is missing from today's map, every edited detail under it counts
                // as added.
                if (iteminsdetailList == null || !iteminsdetailList.contains(detail)) {
                    addList.add(detail);
                }
            }
        }
        removeList = new ArrayList<>();
        for (Map.Entry<String, List<HomeWorkDetail>> entry : todayHomeWorkMap.entrySet()) {
            String key = entry.getKey();
            List<HomeWorkDetail> homeWorkDetailList = entry.getValue();
            for (HomeWorkDetail detail : homeWorkDetailList) {

                List<HomeWorkDetail> iteminsdetailList = editHomeWorkMap.get(key);
                if (iteminsdetailList == null || !iteminsdetailList.contains(detail)) {
                    removeList.add(detail);
                }
            }
        }
        JSONObject teacherEvalInput = null;
        // Each changed subject maps to an object from homework content to 1 for added or 0 for
        // removed.
        if (addList.size() > 0 || removeList.size() > 0) {
            teacherEvalInput = new JSONObject();
            if (addList.size() > 0) {
                for (HomeWorkDetail detail : addList) {
                    JSONObject obj = teacherEvalInput.optJSONObject(detail.key);
                    if (obj == null) {
                        obj = new JSONObject();
                        try {
                            teacherEvalInput.put(detail.key, obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        obj.put(detail.content, 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (removeList.size() > 0) {
                for (HomeWorkDetail detail : removeList) {
                    JSONObject obj = teacherEvalInput.optJSONObject(detail.key);
                    if (obj == null) {
                        obj = new JSONObject();
                        try {
                            teacherEvalInput.put(detail.key, obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        obj.put(detail.content, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return teacherEvalInput;
    }


    /**
     * Puts the detail at the front of every matching course and appends its content to the stored
     * string, with no duplicate check. Example: with "read" stored, content "dictation" stores
     * "read,dictation".
     */
    public void addCustomHomeWork(Context context, HomeWorkDetail detail) {
        for (Course course : subjectClassList) {
            if (course != null && detail.key.equals(course.getKey())) {
                course.detailList.add(0, detail);
            }
        }
        String userId = UserManager.INSTANCE.getUser(context).userId;
        String content = (String) PreferenceUtils.get(context, "PreferenceCustomHomeWork" + userId + detail.key, (Object) "");
        if (content.equals("")) {
            content = detail.content;
        } else {
            content = content + "," + detail.content;
        }
        PreferenceUtils.put(context, "PreferenceCustomHomeWork" + userId + detail.key, (Object) content);
    }

    /**
     * Removes the detail from the course by equality and drops the first matching stored entry.
     * Example: "a,b,a" without "a" becomes "b,a", and removing the only entry stores an empty
     * string. Nothing is written when nothing was stored.
     */
    public void removeCustomHomeWork(Context context, HomeWorkDetail detail) {
        for (Course course : subjectClassList) {
            if (course != null && detail.key.equals(course.getKey())) {
                course.detailList.remove(detail);
            }
        }
        String userId = UserManager.INSTANCE.getUser(context).userId;
        String content = (String) PreferenceUtils.get(context, "PreferenceCustomHomeWork" + userId + detail.key, (Object) "");
        if (!content.equals("")) {
            String[] strings = content.split(",");
            List<String> stringArrayList = Arrays.asList(strings);
            List<String> stringList = new ArrayList<>(stringArrayList);
            stringList.remove(detail.content);
            content = "";
            for (int z = 0; z < stringList.size(); z++) {
                if (z == 0) {
                    content = stringList.get(z);
                } else {
                    content = content + "," + stringList.get(z);
                }
            }
            PreferenceUtils.put(context, "PreferenceCustomHomeWork" + userId + detail.key, (Object) content);
        }
    }

    // 是否删除作业
    public boolean isHomeWorkDeleteCheck(HomeWorkDetail detail) {
        // Matches on content and subject key through HomeWorkDetail.equals.
        return editDeleteList.contains(detail);
    }
}
