/*
 * Groups one category id and name with the list of SmartCourseModel items under it, built in a
 * single constructor call and exposed through getters and setters.
 */
package com.caldanix.android.models;

import java.util.List;

public class AllSmartCourseModel {

    private int CatId;
    private String catName;
    private List<SmartCourseModel> mSmartCourseList;

    /**
     * The list reference is stored as passed in, so later changes the caller makes to that list
     * show through getmSmartCourseList().
     */
    public AllSmartCourseModel(int catId, String catName, List<SmartCourseModel> mSmartCourseList) {
        CatId = catId;
        this.catName = catName;
        this.mSmartCourseList = mSmartCourseList;
    }

    public int getCatId() {
        return CatId;
    }

    public String getCatName() {
        return catName;
    }

    public List<SmartCourseModel> getmSmartCourseList() {
        return mSmartCourseList;
    }

    public void setCatId(int catId) {
        CatId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setmSmartCourseList(List<SmartCourseModel> mSmartCourseList) {
        this.mSmartCourseList = mSmartCourseList;
    }
}
