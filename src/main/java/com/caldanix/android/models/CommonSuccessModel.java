package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

/**
 * The plain reply of the app API: success 1 or 0 and the message to show.
 */
public class CommonSuccessModel {
    @SerializedName("success")
    private int success;
    @SerializedName("msg")
    private String msg;

    public CommonSuccessModel() {
    }

    public CommonSuccessModel(int success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
