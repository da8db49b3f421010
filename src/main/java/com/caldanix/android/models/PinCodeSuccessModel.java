/*
 * Wraps a pin code lookup reply: a success code, a message and a PinCodeDataModel under "data",
 * exposed through getUserModel and setUserModel.
 */
package com.caldanix.android.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization of this object also writes pinCodeDataModel, so that type must be
 * Serializable too, or writing fails with NotSerializableException.
 */
public class PinCodeSuccessModel implements Serializable {
    @SerializedName("success")
    private int success;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private PinCodeDataModel pinCodeDataModel;

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public PinCodeDataModel getUserModel() {
        return pinCodeDataModel;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setUserModel(PinCodeDataModel pinCodeDataModel) {
        this.pinCodeDataModel = pinCodeDataModel;
    }
}
