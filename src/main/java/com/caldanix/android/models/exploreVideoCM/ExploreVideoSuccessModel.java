package com.caldanix.android.models.exploreVideoCM;

import ql.JsonField;

/**
 * Envelope like ExploreCourseTypeSuccess, except that data is a single paged ExploreVCData object
 * rather than a list.
 */
public class ExploreVideoSuccessModel {
    @JsonField("success")
    private int mSuccess;
    @JsonField("msg")
    private String mMsg;
    @JsonField("data")
   private ExploreVCData mData;

    public ExploreVCData getData() {
        return mData;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getSuccess() {
        return mSuccess;
    }

    public void setData(ExploreVCData mData) {
        this.mData = mData;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public void setSuccess(int mSuccess) {
        this.mSuccess = mSuccess;
    }
}
