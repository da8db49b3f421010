/*
 * Gson envelope for the explore page response: a success code, a message and a single
 * ExploreVCData object under data, unlike ExploreCourseTypeSuccess, whose data is a list.
 */
package com.caldanix.android.models.exploreVideoCM;

import com.google.gson.annotations.SerializedName;

public class ExploreVideoSuccessModel {
    /**
     * success is read as an int, and this class gives no meaning to its values.
     */
    @SerializedName("success")
    private int mSuccess;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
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
