package com.caldanix.android.models;

import java.util.List;

import ql.b_2;

/**
 * The coupon list response; success is an int flag and the list is null when the data key is
 * absent.
 */
public class CouponSuccessModel {

    @b_2("success")
    private int success;

    @b_2("data")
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
