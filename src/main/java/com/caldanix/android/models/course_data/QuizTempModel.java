/*
 * Holds one quiz entry in memory: an id, whether its result is available and a result time, all
 * set through the constructor and changeable through setters.
 */
package com.caldanix.android.models.course_data;

public class QuizTempModel {

    int id;
    long resultTime;
    boolean resultAvailable;

    /**
     * Arguments come in the order id, availability, time, which differs from the field order
     * above.
     */
    public QuizTempModel(int id, boolean resultAvailable, long resultTime) {
        this.id = id;
        this.resultAvailable = resultAvailable;
        this.resultTime = resultTime;
    }

    public int getId() {
        return id;
    }

    public long getResultTime() {
        return resultTime;
    }

    public boolean isResultAvailable() {
        return resultAvailable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResultAvailable(boolean resultAvailable) {
        this.resultAvailable = resultAvailable;
    }

    public void setResultTime(long resultTime) {
        this.resultTime = resultTime;
    }
}
