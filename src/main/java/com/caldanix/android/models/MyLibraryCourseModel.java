/*
 * Describes one course entry in a library list, combining values Gson reads from annotated keys
 * with three fields that have no annotation. The full constructor sets every field at once, and
 * the setters allow single changes later. The class does no validation or arithmetic: counts,
 * flags and dates are kept exactly as they were received or passed in.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class MyLibraryCourseModel {

    @SerializedName("course_id")
    private int courseId;
    @SerializedName("course_title")
    private String courseTitle;
    /**
     * Gson fills languageId only from a key spelled exactly "lanugage_id", so the annotation value
     * must stay as written for the number to arrive.
     */
    @SerializedName("lanugage_id")
    private int languageId;
    @SerializedName("payment_type")
    private int payType;
    @SerializedName("order_course_type")
    private int courseType;
    /**
     * totalEmi and paidEmi are separate counts; nothing in this class compares them or derives a
     * remaining count from them.
     */
    @SerializedName("total_emi")
    private int totalEmi;
    @SerializedName("total_paid_emi")
    private int paidEmi;
    /**
     * daysLeft and removalDays are plain ints as received, with no lower bound enforced here, so 0
     * or a negative value passes through unchanged.
     */
    @SerializedName("validity_days_left")
    private int daysLeft;
    @SerializedName("course_removal_days")
    private int removalDays;
    /**
     * Kept as a raw string; no date parsing or formatting happens in this class.
     */
    @SerializedName("validity_date")
    private String validityDate;
    @SerializedName("validity_msg")
    private String validityMsg;
    /**
     * An int flag rather than a boolean, so the JSON value must be a number for Gson to parse it.
     */
    @SerializedName("free_course")
    private int isFree;
    private String courseCat;
    private int courseTypeId;
    private String folderName;

    /**
     * The last three parameters are courseCat, folderName and courseTypeId in that order, which
     * differs from the field declaration order, so callers passing them positionally must follow
     * the parameter list.
     */
    public MyLibraryCourseModel(int courseId, String courseTitle, int languageId, int payType, int courseType, int totalEmi, int paidEmi, int daysLeft, int removalDays, String validityDate, String validityMsg, int isFree, String courseCat, String folderName, int courseTypeId) {
        this.courseId = courseId;
        this.courseTitle = courseTitle;
        this.languageId = languageId;
        this.payType = payType;
        this.courseType = courseType;
        this.totalEmi = totalEmi;
        this.paidEmi = paidEmi;
        this.daysLeft = daysLeft;
        this.removalDays = removalDays;
        this.validityDate = validityDate;
        this.validityMsg = validityMsg;
        this.isFree = isFree;
        this.courseCat = courseCat;
        this.folderName = folderName;
        this.courseTypeId = courseTypeId;
    }

    public String getCourseCat() {
        return courseCat;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getCourseTypeId() {
        return courseTypeId;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getLanguageId() {
        return languageId;
    }

    public int getPaidEmi() {
        return paidEmi;
    }

    public int getPayType() {
        return payType;
    }

    public int getRemovalDays() {
        return removalDays;
    }

    public int getTotalEmi() {
        return totalEmi;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public String getValidityMsg() {
        return validityMsg;
    }

    public void setCourseCat(String courseCat) {
        this.courseCat = courseCat;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCourseTypeId(int courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setPaidEmi(int paidEmi) {
        this.paidEmi = paidEmi;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRemovalDays(int removalDays) {
        this.removalDays = removalDays;
    }

    public void setTotalEmi(int totalEmi) {
        this.totalEmi = totalEmi;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public void setValidityMsg(String validityMsg) {
        this.validityMsg = validityMsg;
    }
}
