/*
 * Top level of the explore response. Gson fills a status code and a message, the "user_data"
 * object as a UserModel, and the "data" object as an ExploreDataModel, which holds the lists
 * themselves.
 */
package com.caldanix.android.models.ExploreModel;

import com.caldanix.android.models.UserModel;

import com.google.gson.annotations.SerializedName;

public class ExploreSuccessModel {

    @SerializedName(value = "success")
    private int success;

    @SerializedName(value = "msg")
    private String msg;

    @SerializedName(value = "user_data")
    private UserModel userModel;

    /**
     * Null when "data" is absent or JSON null, so check it before calling getters on the result.
     */
    @SerializedName(value = "data")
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
