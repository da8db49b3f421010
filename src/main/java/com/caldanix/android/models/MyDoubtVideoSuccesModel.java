/*
 * Maps a response whose "data" array becomes a list of MyDoubtVideoModel, next to the message and
 * the integer success code. Setters allow building one without Gson.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MyDoubtVideoSuccesModel {

    @SerializedName("success")
    private int success;

    @SerializedName("msg")
    private String msg;

    /**
     * This is null rather than empty when the response has no "data" key.
     */
    @SerializedName("data")
    private List<MyDoubtVideoModel> modelList;

    public MyDoubtVideoSuccesModel() {
    }

    public List<MyDoubtVideoModel> getModelList() {
        return modelList;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public void setModelList(List<MyDoubtVideoModel> modelList) {
        this.modelList = modelList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
