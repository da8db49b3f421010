/*
 * One priced course inside a smart-course sub-category, which Gson maps from the "smartdata"
 * array: id, title, thumbnail, a base price and two other prices, a free flag, discount text and
 * language details. Instances are reached through SmartCourseSuccesModel, whose "data" list holds
 * SmartCourseSubModel groups, and each group holds these. The class only stores what Gson parses
 * and what the setters assign; it computes nothing from the prices.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SmartCourseModel {

    /**
     * Prices are whole ints. A JSON decimal such as 499.5 makes Gson throw a JsonSyntaxException,
     * while 499.0 reads as 499. An absent price reads as 0.
     */
    @SerializedName(value = "baseprice")
    private int baseprice;

    @SerializedName(value = "course_id")
    private int courseId;

    @SerializedName(value = "thumbnail")
    private String thumbnail;

    @SerializedName(value = "course_title")
    private String courseTitle;

    /**
     * The "language" string and the "language_id" int come from separate keys. Nothing here checks
     * them against each other or against courseLanguages.
     */
    @SerializedName(value = "language")
    private String language;

    @SerializedName(value = "dp1_price")
    private int dp1Price;

    @SerializedName(value = "dp2_price")
    private int dp2Price;

    @SerializedName(value = "free_course")
    private int freeCourse;

    @SerializedName(value = "discount_text")
    private String discountText;

    /**
     * Null when the key is absent. The setter keeps the passed list itself rather than a copy.
     */
    @SerializedName(value = "course_languages")
    private List<CourseLanguages> courseLanguages;

    @SerializedName(value = "language_id")
    private int languageId;

    public int getBaseprice() {
        return baseprice;
    }

    public int getCourseId() {
        return courseId;
    }

    public List<CourseLanguages> getCourseLanguages() {
        return courseLanguages;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getDiscountText() {
        return discountText;
    }

    public int getDp1Price() {
        return dp1Price;
    }

    public int getDp2Price() {
        return dp2Price;
    }

    public int getFreeCourse() {
        return freeCourse;
    }

    public String getLanguage() {
        return language;
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setBaseprice(int baseprice) {
        this.baseprice = baseprice;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseLanguages(List<CourseLanguages> courseLanguages) {
        this.courseLanguages = courseLanguages;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public void setDp1Price(int dp1Price) {
        this.dp1Price = dp1Price;
    }

    public void setDp2Price(int dp2Price) {
        this.dp2Price = dp2Price;
    }

    public void setFreeCourse(int freeCourse) {
        this.freeCourse = freeCourse;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
