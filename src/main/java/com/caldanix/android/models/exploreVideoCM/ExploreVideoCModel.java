/*
 * Gson model for a single course inside an ExploreVideoContent group, holding its ids, title,
 * type, category, slug, thumbnail link and two numeric flag or ordering values. Its accessors keep
 * the m prefix in their names, so callers use getmCourseTitle and the like. Each field is filled
 * only from the JSON key in its annotation, and a key that is absent leaves the field at 0 or
 * null.
 */
package com.caldanix.android.models.exploreVideoCM;

import com.google.gson.annotations.SerializedName;

public class ExploreVideoCModel {
   @SerializedName("course_id")
   private int mCourseId;
   @SerializedName("course_title")
   private String mCourseTitle;
   /**
    * course_type and course_type_id are separate JSON keys, both kept as int, so the two numbers
    * can differ.
    */
   @SerializedName("course_type")
   private int mCourseType;
   @SerializedName("course_type_id")
   private int mCourseTypeId;
   @SerializedName("course_category")
   private String mCourseCategory;
   @SerializedName("course_slug")
   private String mCourseSlug;
   @SerializedName("thumbnail_url")
   private String mThumbnailUrl;
   /**
    * Kept as an int from is_hero_course rather than as a boolean, so a missing key reads as 0.
    */
   @SerializedName("is_hero_course")
   private int mIsHeroCourse;
   /**
    * sort_order is stored exactly as delivered, and nothing in this class sorts by it.
    */
   @SerializedName("sort_order")
   private int mSortOrder;

    public String getmCourseCategory() {
        return mCourseCategory;
    }

    public int getmCourseId() {
        return mCourseId;
    }

    public String getmCourseSlug() {
        return mCourseSlug;
    }

    public String getmCourseTitle() {
        return mCourseTitle;
    }

    public int getmCourseType() {
        return mCourseType;
    }

    public int getmCourseTypeId() {
        return mCourseTypeId;
    }

    public int getmIsHeroCourse() {
        return mIsHeroCourse;
    }

    public int getmSortOrder() {
        return mSortOrder;
    }

    public String getmThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setmCourseCategory(String mCourseCategory) {
        this.mCourseCategory = mCourseCategory;
    }

    public void setmCourseId(int mCourseId) {
        this.mCourseId = mCourseId;
    }

    public void setmCourseSlug(String mCourseSlug) {
        this.mCourseSlug = mCourseSlug;
    }

    public void setmCourseTitle(String mCourseTitle) {
        this.mCourseTitle = mCourseTitle;
    }

    public void setmCourseType(int mCourseType) {
        this.mCourseType = mCourseType;
    }

    public void setmCourseTypeId(int mCourseTypeId) {
        this.mCourseTypeId = mCourseTypeId;
    }

    public void setmIsHeroCourse(int mIsHeroCourse) {
        this.mIsHeroCourse = mIsHeroCourse;
    }

    public void setmSortOrder(int mSortOrder) {
        this.mSortOrder = mSortOrder;
    }

    public void setmThumbnailUrl(String mThumbnailUrl) {
        this.mThumbnailUrl = mThumbnailUrl;
    }
}
