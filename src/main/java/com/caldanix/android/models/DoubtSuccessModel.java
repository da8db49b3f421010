/*
 * Wraps a doubt list response: Gson reads the int success code, the msg text and the data array,
 * building a DoubtModel for each element.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DoubtSuccessModel {

    @SerializedName(value = "success")
    private int success;

    @SerializedName(value = "msg")
    private String msg;

    /**
     * Null when the data key is absent, so callers should check before iterating.
     */
    @SerializedName(value = "data")
    private List<DoubtModel> mDataList;

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public List<DoubtModel> getmDataList() {
        return mDataList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setmDataList(List<DoubtModel> mDataList) {
        this.mDataList = mDataList;
    }
}
