/*
 * Maps a JSON response onto plain fields through Gson's SerializedName keys: an outer envelope
 * with a message string, a numeric success value and a nested data object describing one course.
 * Gson fills the fields by reflection, and the getters and setters only read and replace them,
 * with no checks or copying. Keys absent from the JSON leave int fields at 0 and object fields at
 * null, so a missing flag looks the same as an explicit zero.
 */
package com.caldanix.android.models.course_data;

import com.caldanix.android.models.CourseLanguages;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CheckFreeCourse {

    @SerializedName(value = "data")
    private CheckCourseDetailData data;

    @SerializedName(value = "msg")
    private String msg;

    @SerializedName(value = "success")
    private int success;

    public CheckCourseDetailData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public void setData(CheckCourseDetailData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * Holds the course details carried under the data key; callers reach them through getData(),
     * which is null when that key is missing.
     */
    public static class CheckCourseDetailData {

        /**
         * The Java name differs from the JSON key live_class_controls; the annotation, not the
         * field name, decides which key fills it.
         */
        @SerializedName(value = "live_class_controls")
        private int liveClassTabControl;

        @SerializedName(value = "mentor_support_enabled")
        private int mentorSupportEnabled;

        /**
         * Null when the languages key is missing or null, while an empty JSON array gives an empty
         * list.
         */
        @SerializedName(value = "languages")
        private List<CourseLanguages> languages;

        @SerializedName(value = "course_enrolled")
        private int courseEnrolled;

        @SerializedName(value = "course_slug")
        private String courseSlug;

        @SerializedName(value = "course_type_id")
        private int courseTypeId;

        public int getCourseEnrolled() {
            return courseEnrolled;
        }

        public String getCourseSlug() {
            return courseSlug;
        }

        public int getCourseTypeId() {
            return courseTypeId;
        }

        public List<CourseLanguages> getLanguages() {
            return languages;
        }

        public int getLiveClassTabControl() {
            return liveClassTabControl;
        }

        public int getMentorSupportEnabled() {
            return mentorSupportEnabled;
        }

        public void setCourseEnrolled(int courseEnrolled) {
            this.courseEnrolled = courseEnrolled;
        }

        public void setCourseSlug(String courseSlug) {
            this.courseSlug = courseSlug;
        }

        public void setCourseTypeId(int courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public void setLanguages(List<CourseLanguages> languages) {
            this.languages = languages;
        }

        public void setLiveClassTabControl(int liveClassTabControl) {
            this.liveClassTabControl = liveClassTabControl;
        }
    }
}
