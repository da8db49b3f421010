/*
 * Bundles the three lists of a micro-course response body: sub-categories under "subCategoryList",
 * micro courses under "microCourse" and smart courses under "smartCourse". It sits under "data" in
 * MicroCourseSuccessModel. Its element types come from the ExploreModel package, except
 * MicroCourseSubModel, which lives beside it.
 */
package com.caldanix.android.models;

import com.caldanix.android.models.ExploreModel.ExploreSubCatModel;
import com.caldanix.android.models.ExploreModel.SmartCoursModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MicroCourseModel {

    @SerializedName("subCategoryList")
    private List<ExploreSubCatModel> mSubCatList;

    /**
     * Each list is null when its key is missing from the JSON.
     */
    @SerializedName("microCourse")
    private List<MicroCourseSubModel> mMicroList;

    @SerializedName("smartCourse")
    private List<SmartCoursModel> mSmartCourseList;

    public MicroCourseModel() {
    }

    public List<MicroCourseSubModel> getmMicroList() {
        return mMicroList;
    }

    public List<SmartCoursModel> getmSmartCourseList() {
        return mSmartCourseList;
    }

    public List<ExploreSubCatModel> getmSubCatList() {
        return mSubCatList;
    }

    public void setmMicroList(List<MicroCourseSubModel> mMicroList) {
        this.mMicroList = mMicroList;
    }

    public void setmSmartCourseList(List<SmartCoursModel> mSmartCourseList) {
        this.mSmartCourseList = mSmartCourseList;
    }

    public void setmSubCatList(List<ExploreSubCatModel> mSubCatList) {
        this.mSubCatList = mSubCatList;
    }
}
