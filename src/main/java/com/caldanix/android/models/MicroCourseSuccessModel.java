/*
 * Wraps the micro-course response: the message and success code, the user block under "user_data",
 * and under "data" a single MicroCourseModel object rather than a list. That object in turn
 * carries the sub-category, micro and smart course lists.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class MicroCourseSuccessModel {

    @SerializedName("msg")
    private String msg;

    @SerializedName("success")
    private int success;

    @SerializedName("user_data")
    private UserModel userModel;

    /**
     * This is null when "data" is absent or JSON null, so callers check it before reading the
     * lists inside.
     */
    @SerializedName("data")
    private MicroCourseModel microCourseModel;

    public MicroCourseSuccessModel() {
    }

    public MicroCourseModel getMicroCourseModel() {
        return microCourseModel;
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

    public void setMicroCourseModel(MicroCourseModel microCourseModel) {
        this.microCourseModel = microCourseModel;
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
