/*
 * Wraps a category listing response: the message, the integer success code, the user block under
 * "user_data" and the category array under "data", each filled by Gson.
 */
package com.caldanix.android.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable requires UserModel and HomeCategoryModel to be serializable as well; otherwise
 * writing a non-null instance fails with NotSerializableException.
 */
public class HomeCategorySuccessModel implements Serializable {

    @SerializedName("msg")
    private String msg;

    @SerializedName("success")
    private int success;

    @SerializedName("user_data")
    private UserModel userModel;

    @SerializedName("data")
    private List<HomeCategoryModel> mList;

    public HomeCategorySuccessModel() {
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public List<HomeCategoryModel> getmList() {
        return mList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public void setmList(List<HomeCategoryModel> mList) {
        this.mList = mList;
    }
}
