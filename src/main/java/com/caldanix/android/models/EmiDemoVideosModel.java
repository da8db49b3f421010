/*
 * Holds one EMI demo video entry from JSON: a language, an int s3_enabled flag and two URLs,
 * s3_url and video_url. Choosing between the two URLs is left to callers.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class EmiDemoVideosModel {


    @SerializedName("language")
    private String Language;

    /**
     * Kept as an int, so a JSON boolean here would fail to parse; callers compare it as a number.
     */
    @SerializedName("s3_enabled")
    private int s3Enabled;

    @SerializedName("s3_url")
    private String s3Url;

    @SerializedName("video_url")
    private String videoUrl;

    public String getLanguage() {
        return Language;
    }

    public int getS3Enabled() {
        return s3Enabled;
    }

    public String getS3Url() {
        return s3Url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setS3Enabled(int s3Enabled) {
        this.s3Enabled = s3Enabled;
    }

    public void setS3Url(String s3Url) {
        this.s3Url = s3Url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
