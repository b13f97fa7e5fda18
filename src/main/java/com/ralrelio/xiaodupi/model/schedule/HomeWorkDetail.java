/*
 * Represents one homework entry: its content text, the subject key it belongs to, and a display
 * name, type and color taken from that subject. The JSON constructor reads HomeWork.subjectMap, so
 * it must run after HomeWork.setData has filled that map. It may also register a new custom entry
 * back through the HomeWork singleton. Two entries are equal when content and key match, and
 * sorting puts mood entries before class entries, then orders by key.
 */
package com.ralrelio.xiaodupi.model.schedule;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONObject;

public class HomeWorkDetail implements Serializable, Comparable<HomeWorkDetail> {
    public static String TYPE_CLASS = "class";
    public static String TYPE_MOOD = "mood";
    public String name;
    public String content;
    public String type;
    public String color;
    public boolean isDefault = true;
    public boolean isCheck;
    public boolean isChange;
    public String key;

    public HomeWorkDetail(Context context, JSONObject detail, boolean isAddCustom) {
        key = detail.optString("subject");
        content = detail.optString("tag");
        // A subject key not found in subjectMap gets an empty name, the class type and a fixed
        // fallback color.
        if (HomeWork.subjectMap.get(key) != null) {
            name = HomeWork.subjectMap.get(key).classFullName;
            type = HomeWork.subjectMap.get(key).type;
            color = HomeWork.subjectMap.get(key).classColor;
        } else {
            name = "";
            type = "class";
            color = "#a5b6ba";
        }
        isCheck = detail.optInt("is_check") == 1;
        isChange = detail.optInt("is_change") == 1;
        // When requested, content that the subject does not list yet is saved as custom homework,
        // which also puts it at the front of the course's details.
        if(isAddCustom && HomeWork.subjectMap.get(key) != null) {
            boolean isFound = false;
            for (HomeWorkDetail d : HomeWork.subjectMap.get(key).detailList) {
                if (d.content.equals(this.content)) {
                    isFound = true;
                }
            }
            if(!isFound) {
                HomeWorkDetail d = new HomeWorkDetail(content, type, name, color);
                d.isDefault = false;
                d.setKey(key);
                HomeWork.getInstance().addCustomHomeWork(context, d);
            }
        }
    }

    /**
     * The key stays null until setKey runs; equals and compareTo both read it.
     */
    public HomeWorkDetail(String content, String type, String name, String color) {
        this.type = type;
        this.name = name;
        this.content = content;
        this.color = color;
        isChange = true;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        return ((HomeWorkDetail) obj).content.equals(content) && ((HomeWorkDetail) obj).key.equals(key);
    }

    @Override
    public int compareTo(HomeWorkDetail another) {
        // Example: a mood entry sorts before a class entry whatever their keys, and two class
        // entries keyed "art" and "math" sort art first.
        if(type.equals(TYPE_MOOD) && another.type.equals(TYPE_CLASS)) return -1;
        if(type.equals(TYPE_CLASS) && another.type.equals(TYPE_MOOD)) return 1;
        return key.compareTo(another.key);
    }

    @Override
    public String toString() {
        return "{" + "isCheck=" + isCheck +
                '}';
    }
}
