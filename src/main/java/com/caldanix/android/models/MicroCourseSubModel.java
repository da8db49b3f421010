/*
 * Describes one micro course as listed: its id, title, description, thumbnail URL and a
 * free-course marker, all filled by Gson from the annotated keys.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class MicroCourseSubModel {

    @SerializedName("course_id")
    private int courseId;

    @SerializedName("course_title")
    private String courseTitle;

    @SerializedName("course_description")
    private String courseDesc;

    /**
     * The JSON key is thumbnail_url, so the field and key names differ here.
     */
    @SerializedName("thumbnail_url")
    private String imgUrl;

    /**
     * Held as an int rather than a boolean. A missing key leaves 0, which code reading it cannot
     * tell apart from an explicit 0.
     */
    @SerializedName("free_course")
    private int freeCourse;

    public MicroCourseSubModel() {
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getFreeCourse() {
        return freeCourse;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setFreeCourse(int freeCourse) {
        this.freeCourse = freeCourse;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
