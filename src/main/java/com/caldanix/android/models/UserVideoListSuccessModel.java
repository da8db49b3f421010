/*
 * Wraps a video list reply: a success flag, a message and the "data" array parsed into
 * UserVideoListSubModel items.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserVideoListSuccessModel {

    /**
     * Null rather than empty when the reply lacks "data", so check it before iterating;
     * setModelList replaces the whole list.
     */
    @SerializedName("data")
    private List<UserVideoListSubModel> modelList;

    @SerializedName("msg")
    private String msg;

    @SerializedName("success")
    private int success;

    public List<UserVideoListSubModel> getModelList() {
        return modelList;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }
    //Setters :

    public void setModelList(List<UserVideoListSubModel> modelList) {
        this.modelList = modelList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
