/*
 * Read-only totals for one attempt: marks, accuracy, rank, percentile, candidate count and timing,
 * exposed through getters and one seconds conversion.
 */
package com.caldanix.android.testseries.models.view_result;

import java.io.Serializable;

public class Overall implements Serializable {
    private float accuracy;
    private float attempted;
    private String dateAttempted;
    private float marks;
    private int overallRank;
    private float percentile;
    private long timeSpent;
    private int totalCandidates;
    private float totalMarks;
    private long totalTime;

    /**
     * Integer division by 1000 truncates toward zero, so 90500 gives 90 and 999 gives 0. The zero
     * check returns the same 0 the division would.
     */
    public long getTimeSpentInSecond() {
        if (timeSpent != 0)
            return timeSpent / 1000;
        return 0;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getAttempted() {
        return attempted;
    }

    public String getDateAttempted() {
        return dateAttempted;
    }

    public float getMarks() {
        return marks;
    }

    public int getOverallRank() {
        return overallRank;
    }

    public float getPercentile() {
        return percentile;
    }

    public int getTotalCandidates() {
        return totalCandidates;
    }

    public float getTotalMarks() {
        return totalMarks;
    }

    public long getTotalTime() {
        return totalTime;
    }
}
