/*
 * Mutable record of one video's watch state: the course, lesson, content and language ids it
 * belongs to, the video id, its last timestamp and total time, and whether it has been synced.
 * Every field is set once through the constructor and can then be read or replaced one at a time
 * through getters and setters, with no validation or derived values. toString prints each field
 * for logging.
 */
package com.caldanix.android.database.entity;

import androidx.annotation.Keep;

@Keep
public class VideoWatchData {
    private long videoTotalTime;
    private int courseId;
    private int lessonId;
    private String courseType;
    private  String lessonName;
    private int assignedLessonId;
    private int videoTypeId;
    private int courseTypeId;
    private long lastTimestamp;
    /**
     * Boxed Integer, unlike the other numeric fields, so it can be null; getTrackable can
     * therefore return null, and unboxing that result to int would throw.
     */
    private Integer trackable;
    private String videoId;
    /**
     * Changes only through the constructor or setSynced; nothing in this class flips it when other
     * fields change.
     */
    private boolean synced;
    private int contentId;
    private int languageId;

    /**
     * The parameter order differs from the field order (courseType first, trackable last), and
     * several neighbors share a type, so swapping two int or long arguments compiles without error
     * and stores the wrong values.
     */
    public VideoWatchData(String courseType,int courseId, int courseTypeId, long lastTimestamp,
                          int lessonId, String videoId,
                          long videoTotalTime, boolean synced, int contentId, int assignedLessonId,
                          String lessonName, int videoTypeId, int languageId, Integer trackable) {
        this.courseId = courseId;
        this.courseType = courseType;
        this.courseTypeId=courseTypeId;
        this.lastTimestamp = lastTimestamp;
        this.lessonId = lessonId;
        this.videoId = videoId;
        this.videoTotalTime = videoTotalTime;
        this.assignedLessonId = assignedLessonId;
        this.synced = synced;
        this.contentId = contentId;
        this.lessonName=  lessonName;
        this.videoTypeId=videoTypeId;
        this.languageId = languageId;
        this.trackable = trackable;
    }


    /**
     * courseTypeId is printed inside quotes even though it is an int, for example
     * courseTypeId='2'.
     */
    @Override
    public String toString() {
        return "VideoWatchData{" +
                "courseId=" + courseId +
                ", courseType='" + courseType + '\'' +
                ", courseTypeId='" + courseTypeId + '\'' +
                ", lastTimestamp=" + lastTimestamp +
                ", lessonId=" + lessonId +
                ", videoId='" + videoId + '\'' +
                ", videoTotalTime=" + videoTotalTime +
                ", synced=" + synced +
                ", contentId=" + contentId +
                ", assignedLessonId=" + assignedLessonId +
                ", lessonName='"+lessonName+"'"+
                ", videoTypeId="+videoTypeId + ", " +
                "languageId="+languageId + ", " +
                "trackable=" + trackable +
                '}';
    }

    public int getAssignedLessonId() {
        return assignedLessonId;
    }
    public int getContentId() {
        return contentId;
    }
    public int getCourseId() {
        return courseId;
    }
    public String getCourseType() {
        return courseType;
    }
    public int getCourseTypeId() {
        return courseTypeId;
    }
    public int getLanguageId() { return languageId; }
    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }
    public Integer getTrackable() {
        return trackable;
    }

    public String getVideoId() {
        return videoId;
    }
    public long getVideoTotalTime() {
        return videoTotalTime;
    }
    public int getVideoTypeId() {
        return videoTypeId;
    }
    public boolean isSynced() {
        return synced;
    }

    public void setAssignedLessonId(int assignedLessonId) {
        this.assignedLessonId = assignedLessonId;
    }
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }


    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }
    public void setCourseTypeId(int courseTypeId) { this.courseTypeId = courseTypeId; }
    public void setLanguageId(int languageId) { this.languageId = languageId; }
    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }
    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }
    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }
    public void setSynced(boolean synced) {
        this.synced = synced;
    }
    public void setTrackable(Integer trackable) {
        this.trackable = trackable;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTotalTime(long videoTotalTime) {
        this.videoTotalTime = videoTotalTime;
    }
    public void setVideoTypeId(int videoTypeId) {
        this.videoTypeId = videoTypeId;
    }
}
