/*
 * Carries a course id and a language id as two separate pairs of fields. The constructor and the
 * capitalised accessors use courseId and lngId, while Gson fills courseid and lngid from
 * "course_id" and "language_id". A value written to one pair is never visible through the other.
 */
package com.caldanix.android.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OrderModel implements Serializable {

    @SerializedName("course_id")
    private int courseid;
    @SerializedName("language_id")
    private int lngid;
    private int courseId;
    private int lngId;

    /**
     * Sets only courseId and lngId; courseid and lngid stay 0 until Gson parses into them or their
     * setters run.
     */
    public OrderModel(int courseId, int lngId) {
        this.courseId = courseId;
        this.lngId = lngId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseid() {
        return courseid;
    }

    public int getLngId() {
        return lngId;
    }

    public int getLngid() {
        return lngid;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public void setLngId(int lngId) {
        this.lngId = lngId;
    }

    public void setLngid(int lngid) {
        this.lngid = lngid;
    }
}
