package com.caldanix.android.models.ExploreModel;

import com.caldanix.android.models.UserModel;

import ql.JsonKey;

/**
 * success is an int compared by value. user_data and data are separate objects, and either stays
 * null when its key is missing.
 */
public class ExploreSuccessModel {

    @JsonKey(value = "success")
    private int success;

    @JsonKey(value = "msg")
    private String msg;

    @JsonKey(value = "user_data")
    private UserModel userModel;

    @JsonKey(value = "data")
    private ExploreDataModel dataModel;

    public ExploreDataModel getDataModel() {
        return dataModel;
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

    public void setDataModel(ExploreDataModel dataModel) {
        this.dataModel = dataModel;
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
}
