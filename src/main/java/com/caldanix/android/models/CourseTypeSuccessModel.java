package com.caldanix.android.models;

import java.util.List;

import ql.b_2;

/**
 * The course type response. The course types and the user data arrive under separate keys, and
 * either can be null.
 */
public class CourseTypeSuccessModel {

    @b_2("success")
    private int success;

    @b_2("data")
    private List<CourseTypeModel> CourseTypeDataList;

    @b_2("user_data")
    private UserModel userModel;

    public List<CourseTypeModel> getCourseTypeDataList() {
        return CourseTypeDataList;
    }

    public int getSuccess() {
        return success;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setCourseTypeDataList(List<CourseTypeModel> courseTypeDataList) {
        CourseTypeDataList = courseTypeDataList;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
