package com.ralrelio.xiaodupi.model.mine;

import java.util.List;

import unnamed.JsonField;

/**
 * The user's warm-up question for new friends: the question, its answers and which answer is
 * right.
 */
public class WarmUpQuestion {

    @JsonField(value = "id")
    private String id;
    @JsonField(value = "question")
    private String question;
    @JsonField(value = "answers")
    private List<String> answers;
    @JsonField(value = "right_index")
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
