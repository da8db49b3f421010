package com.caldanix.android.models.exploreVideoCM;

import java.util.List;

import ql.JsonField;

/**
 * One page of explore-video results, holding the paging counters, the page meta text, and the
 * content grouped by interest area.
 */
public class ExploreVCData {
    @JsonField("current_page")
    private int mCurrentPage;
    @JsonField("total_page")
    private int mTotalPage;
    @JsonField("per_page")
    private int mPerPage;
    /**
     * course_type_id is held as a String here. ExploreVCType and ExploreVideoCModel hold the same
     * key as an int, so comparing them needs a conversion.
     */
    @JsonField("course_type_id")
    private String mCourseTypeId;
    @JsonField("meta_title")
    private String mMetaTitle;
    @JsonField("meta_keyword")
    private String mMetaKeyword;
    @JsonField("meta_description")
    private String mMetaDescription;
    /**
     * Each element groups courses under one interest area. The field is null until set.
     */
    @JsonField("content")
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
