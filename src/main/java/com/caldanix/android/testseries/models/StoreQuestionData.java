/*
 * Holds per-question statistics: an array of StoreAnswerData, the unattempted figure and the
 * average time, all filled by Gson. The getters return the array itself, not a copy, so callers
 * can change its elements.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;
import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public class StoreQuestionData implements Serializable {
    @SerializedName("answerData")
    private StoreAnswerData[] answerData;

    @SerializedName("unAttempted")
    private float unAttempted;

    @SerializedName("averageTime")
    private float averageTime;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{averageTime=");
        sb.append(this.averageTime);
        sb.append(", unAttempted=");
        sb.append(this.unAttempted);
        sb.append(", answerData=");
        // Arrays.toString prints "null" for a missing array instead of throwing.
        sb.append(Arrays.toString(this.answerData));
        sb.append('}');
        return sb.toString();
    }

    public StoreAnswerData[] getAnswerData() {
        return this.answerData;
    }

    public float getAverageTime() {
        return this.averageTime;
    }

    public float getUnAttempted() {
        return this.unAttempted;
    }
}
