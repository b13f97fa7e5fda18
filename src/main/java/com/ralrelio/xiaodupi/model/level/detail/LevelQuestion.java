/*
 * Holds a quiz question: its text comes from "question", and its answers are filled into answerMap
 * from "answer" by IModel's optMap helper.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LevelQuestion extends IModel implements Serializable {

    public String questionTitle;

    /**
     * Initialized at declaration so that it exists for the no-argument constructor and before
     * optMap fills it.
     */
    public Map<String, String> answerMap = new HashMap<String, String>();

    public LevelQuestion() {
    }

    public LevelQuestion(JSONObject jsonObject) {
        questionTitle = jsonObject.optString("question");
        optMap(jsonObject, "answer", answerMap);
    }

    @Override
    public String toString() {
        return "LevelQuestion{" +
                "questionTitle='" + questionTitle + '\'' +
                ", answerMap=" + answerMap +
                '}';
    }
}
