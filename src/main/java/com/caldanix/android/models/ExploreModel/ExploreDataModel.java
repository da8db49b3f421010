/*
 * Holds the "data" object of an explore response as Gson maps it: the selected category and
 * sub-category ids, plus four lists for categories, sub-categories, interest-area courses and
 * smart courses. Each field is filled from the JSON key named in its annotation. Each getter and
 * setter reads or writes that field directly, with no checks.
 */
package com.caldanix.android.models.ExploreModel;

import com.caldanix.android.models.HomeCategoryModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ExploreDataModel {

    /**
     * If the "category_id" or "sub_category_id" key is missing, these ints stay at 0, so a 0 here
     * can mean either an id of 0 or no key at all.
     */
    @SerializedName(value = "category_id")
    private int catId;

    @SerializedName(value = "sub_category_id")
    private int subCatId;

    /**
     * Each list stays null when its key is absent or JSON null, so callers must check before
     * iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName(value = "categoryList")
    private List<HomeCategoryModel> mCatList;

    @SerializedName(value = "subCategoryList")
    private List<ExploreSubCatModel> mSubCatList;

    @SerializedName(value = "interestAreasCourses")
    private List<ExploreInterestModel> mInterestList;

    @SerializedName(value = "smartCourse")
    private List<SmartCoursModel>smartCourseList;

    public int getCatId() {
        return catId;
    }

    public List<SmartCoursModel> getSmartCourseList() {
        return smartCourseList;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public List<HomeCategoryModel> getmCatList() {
        return mCatList;
    }

    public List<ExploreInterestModel> getmInterestList() {
        return mInterestList;
    }

    public List<ExploreSubCatModel> getmSubCatList() {
        return mSubCatList;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    /**
     * Each list setter stores the caller's list itself rather than a copy, so later changes to
     * that list show through the getter.
     */
    public void setSmartCourseList(List<SmartCoursModel> smartCourseList) {
        this.smartCourseList = smartCourseList;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public void setmCatList(List<HomeCategoryModel> mCatList) {
        this.mCatList = mCatList;
    }

    public void setmInterestList(List<ExploreInterestModel> mInterestList) {
        this.mInterestList = mInterestList;
    }

    public void setmSubCatList(List<ExploreSubCatModel> mSubCatList) {
        this.mSubCatList = mSubCatList;
    }
}
