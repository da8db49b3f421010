package com.caldanix.android.models;

import java.util.List;

import ql.JsonKey;

/**
 * One sub-category plus the courses found under its "smartdata" key.
 */
public class SmartCourseSubModel {

    @JsonKey(value = "sub_cat_id")
    private int subcatId;

    @JsonKey(value = "sub_cat_name")
    private String subcatName;

    @JsonKey(value = "sub_cat_image")
    private String subcatImage;

    /**
     * Null when "smartdata" is missing, so check it before iterating what getmSmartSubCourseList
     * returns.
     */
    @JsonKey(value = "smartdata")
    private List<SmartCourseModel>mSmartSubCourseList;

    public int getSubcatId() {
        return subcatId;
    }

    public String getSubcatImage() {
        return subcatImage;
    }

    public String getSubcatName() {
        return subcatName;
    }

    public List<SmartCourseModel> getmSmartSubCourseList() {
        return mSmartSubCourseList;
    }

    public void setSubcatId(int subcatId) {
        this.subcatId = subcatId;
    }

    public void setSubcatImage(String subcatImage) {
        this.subcatImage = subcatImage;
    }

    public void setSubcatName(String subcatName) {
        this.subcatName = subcatName;
    }

    public void setmSmartSubCourseList(List<SmartCourseModel> mSmartSubCourseList) {
        this.mSmartSubCourseList = mSmartSubCourseList;
    }
}
