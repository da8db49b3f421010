/*
 * Groups the library courses of one course type under that type's id, name and display name. Gson
 * fills it from the annotated keys, with the "course_data" array becoming the list of
 * MyLibraryCourseModel; the constructor lets code build a group directly instead.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MyLibrarySubModel {

    @SerializedName("course_type_id")
    private int courseTypeId;
    @SerializedName("course_type_name")
    private String courseTypeName;
    @SerializedName("course_data")
    private List<MyLibraryCourseModel> mCourseList;
    @SerializedName("course_display_name")
    private String courseDisplayName;

    /**
     * Takes courseDisplayName before the course list, which differs from the field order; the list
     * is stored as the same reference, not copied, so later changes to it by the caller show up
     * here.
     */
    public MyLibrarySubModel(int courseTypeId, String courseTypeName, String courseDisplayName, List<MyLibraryCourseModel> mCourseList) {
        this.courseTypeId = courseTypeId;
        this.courseTypeName = courseTypeName;
        this.mCourseList = mCourseList;
        this.courseDisplayName = courseDisplayName;
    }

    @Override
    public String toString() {
        return "MyLibrarySubModel{" +
                "courseTypeId=" + courseTypeId +
                ", courseTypeName='" + courseTypeName + '\'' +
                ", courseDisplayName='" + courseDisplayName + '\'' +
                ", mCourseList=" + mCourseList +
                '}';
    }

    public String getCourseDisplayName() {
        return courseDisplayName;
    }

    public int getCourseTypeId() {
        return courseTypeId;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    /**
     * Returns the stored list itself, or null when the key was absent and no list was set.
     */
    public List<MyLibraryCourseModel> getmCourseList() {
        return mCourseList;
    }

    public void setCourseDisplayName(String courseDisplayName) {
        this.courseDisplayName = courseDisplayName;
    }

    public void setCourseTypeId(int courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public void setmCourseList(List<MyLibraryCourseModel> mCourseList) {
        this.mCourseList = mCourseList;
    }
}
