/*
 * Groups the courses of one interest area with the area's id, its name and a followed flag. It is
 * built in code rather than by Gson, and setFollowed can change the flag later.
 */
package com.caldanix.android.models;

import java.util.List;

public class InterestAreaCourseModel {

    private int id;
    private String name;
    private boolean isFollowed;
    private List<InterestCourseModel> mCourseList;

    /**
     * The followed flag comes last, after the course list.
     */
    public InterestAreaCourseModel(int id, String name, List<InterestCourseModel> mCourseList, boolean isFollowed) {
        this.id = id;
        this.name = name;
        this.mCourseList = mCourseList;
        this.isFollowed = isFollowed;
    }

    /**
     * This form starts unfollowed; the assignment matches the default false of a boolean field.
     */
    public InterestAreaCourseModel() {
        isFollowed = false;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<InterestCourseModel> getmCourseList() {
        return mCourseList;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setmCourseList(List<InterestCourseModel> mCourseList) {
        this.mCourseList = mCourseList;
    }
}
