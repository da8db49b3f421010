/*
 * Decodes a response made of a success code, a message and a data object holding a status, an
 * image string and a list of course ids. The data object is the static nested
 * DownloadNotificationModel, and each course id entry is the inner CourseIdModel wrapping a single
 * int.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DownloadNotificationSuccessModel {

    @SerializedName(value = "success")
    private int success;

    @SerializedName(value = "msg")
    private String msg;

    @SerializedName(value = "data")
    private DownloadNotificationModel model;


    public int getSuccess() {
        return success;
    }

    public DownloadNotificationModel getModel() {
        return model;
    }

    public String getMsg() {
        return msg;
    }


    public static class DownloadNotificationModel {

        @SerializedName(value = "status")
        private int Status;

        @SerializedName(value = "image")
        private String Image;

        @SerializedName(value = "course_ids")
        private List<CourseIdModel> courseIdList;


        public List<CourseIdModel> getCourseIdList() {
            return courseIdList;
        }

        public int getStatus() {
            return Status;
        }

        public String getImage() {
            return Image;
        }


    }

    /**
     * Unlike DownloadNotificationModel, this class is not static, so each instance is tied to an
     * instance of the outer class.
     */
    public class CourseIdModel {
        @SerializedName(value = "course_id")
        private int courseId;

        public int getCourseId() {
            return courseId;
        }

    }

}
