/*
 * Records one video's name, id and int status as a Java Serializable object. It can be built empty
 * or with all three values at once.
 */
package com.caldanix.android.models;

import java.io.Serializable;

public class DownloadVideoModel implements Serializable {

    /**
     * Both strings are null after the no-arg constructor until the setters run.
     */
    private String videoName, videoId;
    /**
     * An int code whose values are set and read by callers; this class gives them no meaning.
     */
    private int status;


    public DownloadVideoModel(String videoName, String videoId, int status) {
        this.videoName = videoName;
        this.videoId = videoId;
        this.status = status;
    }

    public DownloadVideoModel() {
    }

    public int getStatus() {
        return status;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
