/*
 * Averages for a test across candidates: accuracy, correct and incorrect counts, score and time.
 */
package com.caldanix.android.testseries.models.view_result;

import java.io.Serializable;

public class TestInfo implements Serializable {
    private float averageAccuracy;
    private float averageCorrect;
    private float averageIncorrect;
    private float averageScore;
    private float averageTime;

    /**
     * The float is cast to long first, which drops its fraction, and is then divided by 1000. For
     * example, 12345.9 becomes 12345 and then 12.
     */
    public long getAverageTimeSpentInSecond() {
        long averageTimeMillis = (long) averageTime;
        if (averageTimeMillis != 0)
            return averageTimeMillis / 1000;
        return 0;
    }

    public float getAverageAccuracy() {
        return averageAccuracy;
    }

    public float getAverageCorrect() {
        return averageCorrect;
    }

    public float getAverageIncorrect() {
        return averageIncorrect;
    }

    public float getAverageScore() {
        return averageScore;
    }
}
