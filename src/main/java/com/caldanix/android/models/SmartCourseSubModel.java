/*
 * One sub-category group in the smart-course response. Gson maps its id, name and image keys, and
 * parses its courses from the "smartdata" array into SmartCourseModel entries.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SmartCourseSubModel {

    /**
     * These keys are "sub_cat_id" and "sub_cat_name". ExploreSubCatModel reads a sub-category from
     * different keys, "id" and "sub_category_name".
     */
    @SerializedName(value = "sub_cat_id")
    private int subcatId;

    @SerializedName(value = "sub_cat_name")
    private String subcatName;

    @SerializedName(value = "sub_cat_image")
    private String subcatImage;

    /**
     * Null if "smartdata" is absent; an empty list for [].
     */
    @SerializedName(value = "smartdata")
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
