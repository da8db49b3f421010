/*
 * Holds one line of an order: amount, course title, language name, package title and payment type,
 * each read by Gson from its annotated key. It implements Serializable, so it can travel inside
 * Java-serialized objects such as the order detail list of PurchaseHistoryListModel.
 */
package com.caldanix.android.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OrderDetailListModel implements Serializable {

    /**
     * An int, so a fractional amount in the JSON makes Gson fail the parse rather than truncate.
     */
    @SerializedName("course_amount")
    private int courseAmount;
    @SerializedName("course_title")
    private String courseTitle;
    @SerializedName("language_name")
    private String languageName;
    @SerializedName("package_title")
    private String packageTitle;
    /**
     * Kept as a String here, so any numeric payment type arrives as its text form.
     */
    @SerializedName("payment_type")
    private String paymentType;

    public int getCourseAmount() {
        return courseAmount;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setCourseAmount(int courseAmount) {
        this.courseAmount = courseAmount;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
