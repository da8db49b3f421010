/*
 * Pairs the total number of candidates with per-question statistics keyed by an Integer. It is
 * Serializable so it can be passed or stored whole, and Gson fills it through the named fields.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class QuizSubmittedData implements Serializable {
    @SerializedName("totalCandidates")
    int totalCandidates;

    @SerializedName("questionData")
    HashMap<Integer, StoreQuestionData> questionData;

    /**
     * Keeps the given map itself, so later changes the caller makes to it show up here.
     */
    public QuizSubmittedData(int totalCandidates, HashMap<Integer, StoreQuestionData> questionData) {
        this.totalCandidates = totalCandidates;
        this.questionData = questionData;
    }

    public HashMap<Integer, StoreQuestionData> getQuestionData() {
        return questionData;
    }

    public int getTotalCandidates() {
        return totalCandidates;
    }
}
