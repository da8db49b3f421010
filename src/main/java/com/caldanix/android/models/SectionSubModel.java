/*
 * Holds one course tile of a section: the course id, its actual and display names and a thumbnail
 * URL, all filled by Gson from the annotated keys.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class SectionSubModel {
    @SerializedName("course_id")
    private int courseId;

    /**
     * actual_course_name and display_course_name arrive separately, and nothing here derives one
     * from the other, so each must be read through its own getter.
     */
    @SerializedName("actual_course_name")
    private String actualCourseName;

    @SerializedName("display_course_name")
    private String displayCourseName;

    @SerializedName("thumbnail_url")
    private String thumbUrl;

    public SectionSubModel() {
    }

    public String getActualCourseName() {
        return actualCourseName;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getDisplayCourseName() {
        return displayCourseName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setActualCourseName(String actualCourseName) {
        this.actualCourseName = actualCourseName;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDisplayCourseName(String displayCourseName) {
        this.displayCourseName = displayCourseName;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
