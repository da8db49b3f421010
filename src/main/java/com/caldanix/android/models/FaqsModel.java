/*
 * Carries one question-and-answer pair that Gson reads from the "question" and "answer" keys; it
 * exposes getters only.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class FaqsModel {

    @SerializedName("answer")
    private String Answer;

    @SerializedName("question")
    private String Question;

    public String getAnswer() {
        return Answer;
    }

    public String getQuestion() {
        return Question;
    }
}
