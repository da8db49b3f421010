package com.caldanix.android.models;

import ql.b_2;

/**
 * Read-only: it has no setters, so both fields stay null until something assigns them directly.
 */
public class FaqsModel {

    @b_2("answer")
    private String Answer;

    @b_2("question")
    private String Question;

    public String getAnswer() {
        return Answer;
    }

    public String getQuestion() {
        return Question;
    }
}
