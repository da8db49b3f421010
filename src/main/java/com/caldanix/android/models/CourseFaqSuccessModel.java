package com.caldanix.android.models;

import java.util.List;

import ql.b_2;

/**
 * The FAQ response. courseFaqList is null rather than empty when data is absent, so callers must
 * check it before iterating.
 */
public class CourseFaqSuccessModel {

    @b_2("data")
    private List<CourseFaqModel> courseFaqList;

    @b_2("msg")
    private String msg;

    @b_2("success")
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
