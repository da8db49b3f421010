/*
 * Models a course search reply: a success flag, a message and a list of Data entries, each holding
 * one course hit with its title, thumbnail, language and free-course flag. Gson fills it through
 * the no-arg constructor and the field annotations. The three-argument constructor and the setters
 * let code build a reply by hand.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchCourseResponse {
    /**
     * A missing or null "data" key leaves this null rather than an empty list, so callers that
     * iterate it must check it first.
     */
    @SerializedName("data")
    private List<Data> data;

    @SerializedName("msg")
    private String msg;

    @SerializedName("success")
    private int success;

    public SearchCourseResponse(List<Data> data, String msg, int success) {
        this.data = data;
        this.msg = msg;
        this.success = success;
    }

    /**
     * Empty constructor for creation by reflection; the fields stay at 0 or null until they are
     * set.
     */
    public SearchCourseResponse() {
    }

    public List<Data> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public static class Data {

        @SerializedName("course_title")
        private String courseTitle;

        /**
         * Stored as an int from the "free_course" key, so a missing key reads as 0.
         */
        @SerializedName("free_course")
        private int freeCourse;

        @SerializedName("language_id")
        private int languageId;

        @SerializedName("thumbnail")
        private String thumbnail;

        @SerializedName("course_id")
        private int courseId;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public int getFreeCourse() {
            return freeCourse;
        }

        public int getLanguageId() {
            return languageId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setCourseTitle(String courseTitle) {

            this.courseTitle = courseTitle;
        }

        public void setFreeCourse(int freeCourse) {
            this.freeCourse = freeCourse;
        }

        public void setLanguageId(int languageId) {
            this.languageId = languageId;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

    }

}
