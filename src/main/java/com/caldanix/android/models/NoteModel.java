/*
 * Holds one note: its text, a numeric user id and a video id, mapped by Gson through the annotated
 * keys.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class NoteModel {

    @SerializedName("notes")
    private String notes;
    @SerializedName("user_id")
    private int userId;
    /**
     * Kept as a String while userId is an int, so the two ids cannot be compared or swapped
     * without conversion.
     */
    @SerializedName("video_id")
    private String videoId;

    public String getNotes() {
        return notes;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
