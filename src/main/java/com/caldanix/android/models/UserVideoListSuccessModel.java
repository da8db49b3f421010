package com.caldanix.android.models;

import java.util.List;

import serialization.JsonKey;

/**
 * Envelope whose "data" key holds the list of video entries, with success and msg alongside.
 */
public class UserVideoListSuccessModel {

    @JsonKey("data")
    private List<UserVideoListSubModel> modelList;

    @JsonKey("msg")
    private String msg;

    @JsonKey("success")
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
