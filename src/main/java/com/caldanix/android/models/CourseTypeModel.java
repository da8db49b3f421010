package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Describes one course variant from JSON: ids for stream, track, course, type and availability, a
 * title, a discount text and a list of CourseTypeDetailModel packages. Each package in that list
 * carries its own pricing, discounts and EMI data.
 */
public class CourseTypeModel {


    /**
     * courseStream and courseTrack are ints with no meaning applied here; CartModel reads the same
     * coursetrack key.
     */
    @SerializedName("course_stream")
    private int courseStream;

    @SerializedName("coursetrack")
    private int courseTrack;

    @SerializedName("course_id")
    private int courseId;

    @SerializedName("course_type_id")
    private int courseTypeId;

    /**
     * Holds the value that CourseTypeDetailModel reads into packageTypeId from the same key.
     */
    @SerializedName("availability_id")
    private int availabilityId;

    @SerializedName("availability_name")
    private String availabilityName;

    @SerializedName("course_title")
    private String courseTitle;

    /**
     * The field starts with a capital letter, so setCourseTypeDetailList assigns it without this,
     * as the parameter name differs only in case.
     */
    @SerializedName("course_type_details")
    private List<CourseTypeDetailModel> CourseTypeDetailList;

    /**
     * Free text straight from the server; nothing here computes it from the detail prices.
     */
    @SerializedName("discount_text")
    private String discountText;

    public int getAvailabilityId() {
        return availabilityId;
    }

    public String getAvailabilityName() {
        return availabilityName;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseStream() {
        return courseStream;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getCourseTrack() {
        return courseTrack;
    }

    public List<CourseTypeDetailModel> getCourseTypeDetailList() {
        return CourseTypeDetailList;
    }

    public int getCourseTypeId() {
        return courseTypeId;
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setAvailabilityId(int availabilityId) {
        this.availabilityId = availabilityId;
    }

    public void setAvailabilityName(String availabilityName) {
        this.availabilityName = availabilityName;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseStream(int courseStream) {
        this.courseStream = courseStream;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseTrack(int courseTrack) {
        this.courseTrack = courseTrack;
    }

    public void setCourseTypeDetailList(List<CourseTypeDetailModel> courseTypeDetailList) {
        CourseTypeDetailList = courseTypeDetailList;
    }

    public void setCourseTypeId(int courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }
}
