/*
 * Gson model for one page of explore content: paging counts, a course type id, three meta text
 * fields and a list of ExploreVideoContent groups, each holding its own courses. It arrives as the
 * data object of ExploreVideoSuccessModel, so the path runs from the success model to this page,
 * then to the content groups, then to the course models. Fields are set from the JSON keys in
 * their annotations, and absent keys leave ints at 0 and references null.
 */
package com.caldanix.android.models.exploreVideoCM;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ExploreVCData {
    @SerializedName("current_page")
    private int mCurrentPage;
    @SerializedName("total_page")
    private int mTotalPage;
    @SerializedName("per_page")
    private int mPerPage;
    /**
     * Held as a String here, while ExploreVCType and ExploreVideoCModel hold the same
     * course_type_id key as an int.
     */
    @SerializedName("course_type_id")
    private String mCourseTypeId;
    @SerializedName("meta_title")
    private String mMetaTitle;
    @SerializedName("meta_keyword")
    private String mMetaKeyword;
    @SerializedName("meta_description")
    private String mMetaDescription;
    @SerializedName("content")
    private List<ExploreVideoContent> mContent;

    public List<ExploreVideoContent> getContent() {
        return mContent;
    }

    public String getCourseTypeId() {
        return mCourseTypeId;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public String getMetaDescription() {
        return mMetaDescription;
    }

    public String getMetaKeyword() {
        return mMetaKeyword;
    }

    public String getMetaTitle() {
        return mMetaTitle;
    }

    public int getPerPage() {
        return mPerPage;
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    public void setContent(List<ExploreVideoContent> mContent) {
        this.mContent = mContent;
    }

    public void setCourseTypeId(String mCourseTypeId) {
        this.mCourseTypeId = mCourseTypeId;
    }

    public void setCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    public void setMetaDescription(String mMetaDescription) {
        this.mMetaDescription = mMetaDescription;
    }

    public void setMetaKeyword(String mMetaKeyword) {
        this.mMetaKeyword = mMetaKeyword;
    }

    public void setMetaTitle(String mMetaTitle) {
        this.mMetaTitle = mMetaTitle;
    }

    public void setPerPage(int mPerPage) {
        this.mPerPage = mPerPage;
    }

    public void setTotalPage(int mTotalPage) {
        this.mTotalPage = mTotalPage;
    }
}
