/*
 * One course in the explore "smartCourse" list, which Gson maps from the course id, title,
 * category, two image keys, type, interest-area id and three flag keys. It is a separate class
 * from SmartCourseModel in the models package. That class maps an overlapping set of keys
 * (course_id, course_title, thumbnail, free_course) for prices and languages, so a change to one
 * class does not reach the other. The getters and setters only read and write field values.
 */
package com.caldanix.android.models.ExploreModel;

import com.google.gson.annotations.SerializedName;

public class SmartCoursModel {

    @SerializedName(value = "course_id")
    private int courseId;

    @SerializedName(value = "course_title")
    private String courseTitle;

    /**
     * Gson matches the annotated key, not the field name, so renaming this field or its accessors
     * leaves parsing unchanged.
     */
    @SerializedName(value = "course_category")
    private String courseCateogry;

    @SerializedName(value = "thumbnail")
    private String thumbnail;

    @SerializedName(value = "course_type_id")
    private int courseTypeId;

    @SerializedName(value = "hero_course_image")
    private String heroCourseImage;

    /**
     * These three flags are held as ints, so the JSON must carry numbers here; Gson also reads
     * numeric strings. A JSON true or false in any of them makes Gson throw a JsonSyntaxException,
     * and the whole response fails to parse. Absent keys read as 0.
     */
    @SerializedName(value = "is_hero_course")
    private int isHeroCourse;

    @SerializedName(value = "course_is_active")
    private int isActive;

    @SerializedName(value = "interested_area_id")
    private int interestId;

    @SerializedName(value = "free_course")
    private int freeCourse;


    public String getCourseCateogry() {
        return courseCateogry;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getCourseTypeId() {
        return courseTypeId;
    }

    public int getFreeCourse() {
        return freeCourse;
    }

    public String getHeroCourseImage() {
        return heroCourseImage;
    }

    public int getInterestId() {
        return interestId;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsHeroCourse() {
        return isHeroCourse;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setCourseCateogry(String courseCateogry) {
        this.courseCateogry = courseCateogry;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseTypeId(int courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public void setFreeCourse(int freeCourse) {
        this.freeCourse = freeCourse;
    }

    public void setHeroCourseImage(String heroCourseImage) {
        this.heroCourseImage = heroCourseImage;
    }

    public void setInterestId(int interestId) {
        this.interestId = interestId;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsHeroCourse(int isHeroCourse) {
        this.isHeroCourse = isHeroCourse;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
