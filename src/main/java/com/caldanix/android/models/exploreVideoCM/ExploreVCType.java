/*
 * Gson model for one course type entry, the element type of the list in ExploreCourseTypeSuccess,
 * holding an int id, an icon path and a display name.
 */
package com.caldanix.android.models.exploreVideoCM;

import com.google.gson.annotations.SerializedName;

public class ExploreVCType {
    @SerializedName("course_type_id")
    private int mCourseTypeId;
    /**
     * The JSON key is course_type_icon, though the field and its accessors use the word Img.
     */
    @SerializedName("course_type_icon")
    private String mCourseTypeImg;
    @SerializedName("course_display_name")
    private String mCourseDisplayName;

    public String getCourseDisplayName() {
        return mCourseDisplayName;
    }

    public int getCourseTypeId() {
        return mCourseTypeId;
    }

    public String getmCourseTypeImg() {
        return mCourseTypeImg;
    }

    public void setCourseDisplayName(String mCourseDisplayName) {
        this.mCourseDisplayName = mCourseDisplayName;
    }

    public void setCourseTypeId(int mCourseTypeId) {
        this.mCourseTypeId = mCourseTypeId;
    }

    public void setmCourseTypeImg(String mCourseTypeImg) {
        this.mCourseTypeImg = mCourseTypeImg;
    }
}
