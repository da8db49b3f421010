package com.caldanix.android.models;

/**
 * One offer in the coupon list; the offers screen keeps them but reads no field yet.
 */
public class CouponModel {
}
