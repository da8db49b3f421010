package com.caldanix.android.models;

import ql.b_2;

/**
 * Here data is a single MicroCourseModel object, not a list.
 */
public class MicroCourseSuccessModel {

    @b_2("msg")
    private String msg;

    @b_2("success")
    private int success;

    @b_2("user_data")
    private UserModel userModel;

    @b_2("data")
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
