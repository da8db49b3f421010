/*
 * Wraps a coupon list reply: an int success flag plus the data array mapped to CouponModel items.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CouponSuccessModel {

    @SerializedName("success")
    private int success;

    /**
     * Stays null if the JSON has no data key, so callers should check it before iterating.
     */
    @SerializedName("data")
    private List<CouponModel> mCouponList;

    public int getSuccess() {
        return success;
    }

    public List<CouponModel> getmCouponList() {
        return mCouponList;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setmCouponList(List<CouponModel> mCouponList) {
        this.mCouponList = mCouponList;
    }
}
