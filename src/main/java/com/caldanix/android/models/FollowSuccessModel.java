/*
 * Maps a follow-action response in which "data" is a plain string and "user_data" is a list of
 * UserModel, alongside the message and success code. Setters allow building one without Gson.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FollowSuccessModel {

    @SerializedName("data")
    private String data;

    @SerializedName("msg")
    private String msg;

    @SerializedName("success")
    private int success;

    /**
     * Gson leaves this list null when the key is absent, so callers check it before iterating.
     */
    @SerializedName("user_data")
    private List<UserModel> userData;

    public FollowSuccessModel() {
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public List<UserModel> getUserData() {
        return userData;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setUserData(List<UserModel> userData) {
        this.userData = userData;
    }
}
