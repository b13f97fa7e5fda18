/*
 * Gson model of a warm-up question: its id, the question text, the list of answers, and
 * right_index, which points into that list at the correct answer.
 */
package com.ralrelio.xiaodupi.model.mine;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The user's warm-up question for new friends: the question, its answers and which answer is
 * right.
 */
public class WarmUpQuestion {

    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "question")
    private String question;
    @SerializedName(value = "answers")
    private List<String> answers;
    /**
     * Gson leaves this at 0 when right_index is absent from the JSON.
     */
    @SerializedName(value = "right_index")
    private int rightIndex;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public int getRightIndex() {
        return rightIndex;
    }
}
