package com.caldanix.android.testseries.models;

import java.io.Serializable;

import json.JsonKey;

/**
 * Statistics for one answer: the selected option, its percent and the fitbAns text.
 */
public class StoreAnswerData implements Serializable {
    @JsonKey("selectedAnswer")
    private int selectedAnswer;

    @JsonKey("fitbAns")
    private String fitbAns;

    @JsonKey("percent")
    private float percent;

    /**
     * The parameter order is selectedAnswer, percent, fitbAns, which differs from the field order.
     */
    public StoreAnswerData(int selectedAnswer, float percent, String fitbAns) {
        this.selectedAnswer = selectedAnswer;
        this.percent = percent;
        this.fitbAns = fitbAns;
    }

    public String getFitbAnswer() {
        return this.fitbAns;
    }

    public float getPercent() {
        return this.percent;
    }

    public int getSelectedAnswer() {
        return this.selectedAnswer;
    }
}
