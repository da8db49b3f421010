/*
 * Wraps a coupon validation reply: an int success flag, a msg string and a data object mapped to
 * CouponValidModel.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class CouponValidateSuccessModel {

    @SerializedName("success")
    private int success;

    @SerializedName("msg")
    private String msg;

    /**
     * Despite its name this holds one CouponValidModel object, not a list; a JSON array under data
     * would fail to parse.
     */
    @SerializedName("data")
    private CouponValidModel mList;

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public CouponValidModel getmList() {
        return mList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setmList(CouponValidModel mList) {
        this.mList = mList;
    }
}
