/*
 * Holds a demo video's thumbnail URL and video URL, which Gson maps from JSON. Either getter
 * returns null when its key is absent.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class VideoIdModel {

    @SerializedName(value = "thumbnail_url")
    private String vThumb;

    @SerializedName(value = "demo_video_url")
    private String vUrl;

    public String getvThumb() {
        return vThumb;
    }

    public String getvUrl() {
        return vUrl;
    }

    public void setvThumb(String vThumb) {
        this.vThumb = vThumb;
    }

    public void setvUrl(String vUrl) {
        this.vUrl = vUrl;
    }
}
