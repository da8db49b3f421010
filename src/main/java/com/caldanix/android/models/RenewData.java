/*
 * Carries the details of a course package offered for renewal as Gson reads them from JSON,
 * including price, validity and a nested PaymentOptionData. Gson fills the private fields by
 * reflection, so the getters are read-only views and courseTrack is the only value callers can
 * change afterwards.
 */
package com.caldanix.android.models;

import com.caldanix.android.models.paytm_data.PaymentOptionData;

import com.google.gson.annotations.SerializedName;

public class RenewData {
    @SerializedName("course_package_name")
    private String packageName;

    @SerializedName("payment_type")
    private int payType;

    @SerializedName("language_name")
    private String langName;

    @SerializedName("validity")
    private int validity;

    @SerializedName("course_id")
    private int courseId;

    @SerializedName("package_id")
    private int packageId;

    @SerializedName("coursetrack")
    private int courseTrack;

    @SerializedName("course_name")
    private String courseName;

    @SerializedName("course_type_name")
    private String courseType;

    @SerializedName("course_price")
    private int coursePrice;

    /**
     * Nested object under "payment_stream"; it stays null when the reply omits that key.
     */
    @SerializedName("payment_stream")
    private PaymentOptionData paymentStream;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCoursePrice() {
        return coursePrice;
    }

    public int getCourseTrack() {
        return courseTrack;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getLangName() {
        return langName;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPayType() {
        return payType;
    }
    
    public PaymentOptionData getPaymentStream() {
        return paymentStream;
    }

    public int getValidity() {
        return validity;
    }

    /**
     * This is the only setter, so courseTrack is the one field that can be updated after parsing;
     * every other field keeps its parsed value.
     */
    public void setCourseTrack(int courseTrack) {
        this.courseTrack = courseTrack;
    }
}
