package com.caldanix.android.models;

import ql.b_2;

/**
 * data here is a MyCartDataModel object, exposed as mMyCartModel.
 */
public class MyCartSuccessModel {

    @b_2("msg")
    private String msg;

    @b_2("success")
    private int success;

    @b_2("data")
    private MyCartDataModel mMyCartModel;

    public MyCartSuccessModel() {
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public MyCartDataModel getmMyCartModel() {
        return mMyCartModel;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setmMyCartModel(MyCartDataModel mMyCartModel) {
        this.mMyCartModel = mMyCartModel;
    }
}
