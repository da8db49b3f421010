/*
 * Per-section result of an attempt: answer counts, marks, rank and timing. Next to its own figures
 * it carries a nested TestInfo of averages, returned by getInfo.
 */
package com.caldanix.android.testseries.models.view_result;

import java.io.Serializable;

public class Section implements Serializable {
    private float accuracy;
    private int correctAnswerCount;
    private int incorrectAnswerCount;
    private TestInfo info;
    private float marks;
    private float positivePerQuestion;
    private int rank;
    private String secDN;
    private String sectionName;
    private float totalMarks;
    private int totalQuestions;
    private long totalTime;
    /**
     * timeSpent is read only through getTimeSpentInSecond and has no raw getter, unlike totalTime,
     * which getTotalTime returns unconverted.
     */
    private long timeSpent;

    /**
     * Same conversion as in Overall: timeSpent is divided by 1000 with truncation, so 61999
     * becomes 61 and 0 stays 0.
     */
    public long getTimeSpentInSecond() {
        if (timeSpent != 0)
            return timeSpent / 1000;
        return 0;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public int getCorrectAnswerCount() {
        return correctAnswerCount;
    }

    public int getIncorrectAnswerCount() {
        return incorrectAnswerCount;
    }

    public TestInfo getInfo() {
        return info;
    }

    public float getMarks() {
        return marks;
    }

    public float getPositivePerQuestion() {
        return positivePerQuestion;
    }

    public int getRank() {
        return rank;
    }

    public String getSecDN() {
        return secDN;
    }

    public String getSectionName() {
        return sectionName;
    }

    public float getTotalMarks() {
        return totalMarks;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public long getTotalTime() {
        return totalTime;
    }
}
