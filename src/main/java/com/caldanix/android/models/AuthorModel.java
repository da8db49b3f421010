package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

/**
 * A course author as the course info lists them: photo, name, designation and a bio whose lines
 * are separated by CRLF.
 */
public class AuthorModel {
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("designation")
    private String designation;
    @SerializedName("description")
    private String descrption;

    public String getPicUrl() {
        return picUrl;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDescrption() {
        return descrption;
    }
}
