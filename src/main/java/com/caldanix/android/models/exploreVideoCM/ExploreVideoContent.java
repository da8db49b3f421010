/*
 * Gson model for one interest area group within an ExploreVCData page: the area's id and name plus
 * the list of ExploreVideoCModel courses filed under it.
 */
package com.caldanix.android.models.exploreVideoCM;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ExploreVideoContent {
    @SerializedName("interest_area_id")
   private int mInterestAreaId;
    @SerializedName("interest_area_name")
   private String mInterestAreaName;
    /**
     * Taken from the JSON key course; if the key is absent the list stays null rather than empty,
     * so callers that iterate it need a null check.
     */
    @SerializedName("course")
   private List<ExploreVideoCModel> mCourse;

    public List<ExploreVideoCModel> getCourse() {
        return mCourse;
    }

    public int getInterestAreaId() {
        return mInterestAreaId;
    }

    public String getInterestAreaName() {
        return mInterestAreaName;
    }

    public void setCourse(List<ExploreVideoCModel> mCourse) {
        this.mCourse = mCourse;
    }

    public void setInterestAreaId(int mInterestAreaId) {
        this.mInterestAreaId = mInterestAreaId;
    }

    public void setInterestAreaName(String mInterestAreaName) {
        this.mInterestAreaName = mInterestAreaName;
    }
}
