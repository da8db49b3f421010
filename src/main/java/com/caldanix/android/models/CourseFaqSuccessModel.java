/*
 * Wraps an FAQ reply holding the data array of CourseFaqModel entries, a msg string and an int
 * success flag.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CourseFaqSuccessModel {

    /**
     * Null when the reply has no data key, which is separate from an empty list returned for a
     * course without FAQs.
     */
    @SerializedName("data")
    private List<CourseFaqModel> courseFaqList;

    @SerializedName("msg")
    private String msg;

    @SerializedName("success")
    private int success;

    public List<CourseFaqModel> getCourseFaqList() {
        return courseFaqList;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public void setCourseFaqList(List<CourseFaqModel> courseFaqList) {
        this.courseFaqList = courseFaqList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
