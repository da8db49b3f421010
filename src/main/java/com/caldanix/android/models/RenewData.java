package com.caldanix.android.models;

import com.caldanix.android.models.paytm_data.PaymentOptionData;

import serialization.JsonKey;

/**
 * Renewal details for one course package. Each field is read from the JSON key in its annotation,
 * and the payment options arrive nested under "payment_stream".
 */
public class RenewData {
    @JsonKey("course_package_name")
    private String packageName;

    @JsonKey("payment_type")
    private int payType;

    @JsonKey("language_name")
    private String langName;

    @JsonKey("validity")
    private int validity;

    @JsonKey("course_id")
    private int courseId;

    @JsonKey("package_id")
    private int packageId;

    /**
     * The wire key is the single word "coursetrack". Keys are matched literally.
     */
    @JsonKey("coursetrack")
    private int courseTrack;

    @JsonKey("course_name")
    private String courseName;

    @JsonKey("course_type_name")
    private String courseType;

    @JsonKey("course_price")
    private int coursePrice;

    @JsonKey("payment_stream")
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
     * This is the only setter in the class, so courseTrack is the one field callers can change
     * through it.
     */
    public void setCourseTrack(int courseTrack) {
        this.courseTrack = courseTrack;
    }
}
