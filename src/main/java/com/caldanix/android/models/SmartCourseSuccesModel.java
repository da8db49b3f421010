/*
 * Top level of the smart-course response: a status code, a message, and the "data" array parsed
 * into SmartCourseSubModel groups.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SmartCourseSuccesModel {

    @SerializedName(value = "success")
    private int success;

    @SerializedName(value = "msg")
    private String msg;

    /**
     * This field is public, so other code may read or assign it directly without the getter and
     * setter. It is null when "data" is absent.
     */
    @SerializedName(value = "data")
    public List<SmartCourseSubModel>mSmartCourseList;

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public List<SmartCourseSubModel> getmSmartCourseList() {
        return mSmartCourseList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setmSmartCourseList(List<SmartCourseSubModel> mSmartCourseList) {
        this.mSmartCourseList = mSmartCourseList;
    }
}
