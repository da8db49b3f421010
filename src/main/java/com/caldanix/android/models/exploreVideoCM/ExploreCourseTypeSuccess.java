/*
 * Gson model for a response that carries a success code, a message and a list of course types;
 * each field is filled from the JSON key named in its annotation, and a missing key leaves the
 * field at 0 or null.
 */
package com.caldanix.android.models.exploreVideoCM;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ExploreCourseTypeSuccess {
    @SerializedName("success")
   private int mSuccess;
    @SerializedName("msg")
   private String mMsg;
    @SerializedName("data")
   private List<ExploreVCType> mData;


    public List<ExploreVCType> getData() {
        return mData;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getSuccess() {
        return mSuccess;
    }

    public void setData(List<ExploreVCType> mData) {
        this.mData = mData;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public void setSuccess(int mSuccess) {
        this.mSuccess = mSuccess;
    }
}
