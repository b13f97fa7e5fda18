/*
 * Holds a reminder for a level game: title, id and date. They are read from JSON, and toJSONObject
 * writes them back under the same keys, using DateFormatter with the same flag (true) the
 * constructor parses with.
 */
package com.ralrelio.xiaodupi.model.level;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONObject;

import unnamed.DateFormatter;

/**
 * 闯关游戏的时间提醒的相关的东西
 * <p/>
 */
public class LevelRemind extends IModel {

    public String title;
    public int id;
    public Date date;

    public LevelRemind(Context context, JSONObject jsr) {
        title = jsr.optString("title");
        id = jsr.optInt("id");
        date = DateFormatter.parse(jsr.optString("date"), true);
    }

    public LevelRemind() {
    }

    /**
     * Formats only the time of day, in the default locale's short style. date must be set first,
     * which the no-argument constructor does not do.
     */
    public String getTime() {

        DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

        return dateFormat.format(date);
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("title", title);
            json.putOpt("id", id);
            json.putOpt("date", DateFormatter.format(date, true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
