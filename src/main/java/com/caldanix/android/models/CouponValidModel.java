/*
 * Carries the details of a coupon that passed validation, read by Gson from the keys in each
 * @SerializedName. It exposes its values through getters and setters only, with no logic of its
 * own.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class CouponValidModel {


    @SerializedName("course_coupon_id")
    private int couponId;

    /**
     * The code string as returned by the server; it may differ in case or spacing from what the
     * user typed.
     */
    @SerializedName("course_coupon_code")
    private String couponCode;

    /**
     * coupon_type and course_coupon_type are separate JSON keys landing in couponType and
     * couponDiscountType respectively, so the two must not be swapped when mapping.
     */
    @SerializedName("coupon_type")
    private String couponType;

    /**
     * Held as an int; its meaning depends on couponDiscountType, which this class does not
     * interpret.
     */
    @SerializedName("course_coupon_amount")
    private int couponAmount;

    @SerializedName("course_coupon_type")
    private String couponDiscountType;

    /**
     * The JSON key uses upper-case ID and must match exactly, since Gson name matching is
     * case-sensitive.
     */
    @SerializedName("coupon_course_ID")
    private int couponCourseId;

    public int getCouponAmount() {
        return couponAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getCouponCourseId() {
        return couponCourseId;
    }

    public String getCouponDiscountType() {
        return couponDiscountType;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponCourseId(int couponCourseId) {
        this.couponCourseId = couponCourseId;
    }

    public void setCouponDiscountType(String couponDiscountType) {
        this.couponDiscountType = couponDiscountType;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }
}
