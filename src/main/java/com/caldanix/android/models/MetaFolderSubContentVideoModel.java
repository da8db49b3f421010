/*
 * Holds one video item of a folder: its id, name, video id, video type string and the id of the
 * lesson it is assigned to. All five are set by the single constructor and can be changed through
 * setters.
 */
package com.caldanix.android.models;

public class MetaFolderSubContentVideoModel {
    private int id;
    private String name;
    private String videoId;
    private String videoType;
    private int assignedLessonId;

    /**
     * There is no no-argument constructor, so each instance needs all five values. videoId is kept
     * as a string, unlike the int id and assignedLessonId.
     */
    public MetaFolderSubContentVideoModel(int id, String name, String videoId, String videoType, int assignedLessonId) {
        this.id = id;
        this.name = name;
        this.videoId = videoId;
        this.videoType = videoType;
        this.assignedLessonId = assignedLessonId;
    }

    public int getAssignedLessonId() {
        return assignedLessonId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAssignedLessonId(int assignedLessonId) {
        this.assignedLessonId = assignedLessonId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
