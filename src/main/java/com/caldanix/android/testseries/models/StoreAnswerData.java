/*
 * Holds one answer choice's statistics: the selected option, a fill-in-the-blank answer under the
 * JSON name "fitbAns", and a percentage. It is read-only after construction.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StoreAnswerData implements Serializable {
    @SerializedName("selectedAnswer")
    private int selectedAnswer;

    @SerializedName("fitbAns")
    private String fitbAns;

    @SerializedName("percent")
    private float percent;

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
