/*
 * Wraps a course type reply: an int success flag, the data array as CourseTypeModel items and a
 * user_data object as UserModel. Each part can be absent independently.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CourseTypeSuccessModel {

    @SerializedName("success")
    private int success;

    @SerializedName("data")
    private List<CourseTypeModel> CourseTypeDataList;

    /**
     * Null when the reply has no user_data key, even if success and data are set.
     */
    @SerializedName("user_data")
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
