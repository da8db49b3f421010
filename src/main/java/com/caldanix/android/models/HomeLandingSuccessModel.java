/*
 * Models the home landing response. Besides the message, success code and a string "data" field,
 * it carries the user block, the section list under "sections" and the banner list under
 * "banners", all filled by Gson. Each SectionModel nests its own display type and course entries,
 * so this one object holds the whole landing content.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HomeLandingSuccessModel {

    @SerializedName("msg")
    private String msg;

    @SerializedName("success")
    private int success;

    @SerializedName("data")
    private String data;

    @SerializedName("user_data")
    private UserModel userModel;

    /**
     * Either list is null, not empty, when the response omits its key.
     */
    @SerializedName("sections")
    private List<SectionModel> mSectionList;

    @SerializedName("banners")
    private List<BannerModel> mBannerList;

    public HomeLandingSuccessModel() {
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

    public UserModel getUserModel() {
        return userModel;
    }

    public List<BannerModel> getmBannerList() {
        return mBannerList;
    }

    public List<SectionModel> getmSectionList() {
        return mSectionList;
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

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public void setmBannerList(List<BannerModel> mBannerList) {
        this.mBannerList = mBannerList;
    }

    public void setmSectionList(List<SectionModel> mSectionList) {
        this.mSectionList = mSectionList;
    }
}
