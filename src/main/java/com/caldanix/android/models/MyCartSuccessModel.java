/*
 * Wraps the cart response: the message, the integer success code and the cart payload under "data"
 * as a single MyCartDataModel. This wrapper is not Parcelable, unlike the payload, so only the
 * inner object can be placed in an Intent or Bundle.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class MyCartSuccessModel {

    @SerializedName("msg")
    private String msg;

    @SerializedName("success")
    private int success;

    @SerializedName("data")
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
