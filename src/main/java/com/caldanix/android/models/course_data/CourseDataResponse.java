package com.caldanix.android.models.course_data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A course's content for the user (get_user_course_content): the success flag, the server's
 * message and the course directory (folders, lessons, PDFs and tests, nested through "content").
 */
public class CourseDataResponse {

    @SerializedName("success")
    private int success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("directory_data")
        private List<Content> directoryData;

        public List<Content> getDirectoryData() {
            return directoryData;
        }
    }
}
