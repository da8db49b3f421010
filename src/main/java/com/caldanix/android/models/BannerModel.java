/*
 * Holds one banner read by Gson from JSON keys img_path, name and course_id. It exposes those
 * values through plain getters and setters.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class BannerModel {

    @SerializedName("img_path")
    private String imgPath;

    @SerializedName("name")
    private String name;

    /**
     * Since the class has only the implicit no-arg constructor, a missing course_id in the JSON
     * leaves this at 0.
     */
    @SerializedName("course_id")
    private int courseId;

    public int getCourseId() {
        return courseId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setName(String name) {
        this.name = name;
    }
}
