/*
 * Describes one video item in a lesson list: identifiers, name, type, embed code, storage URL, DRM
 * settings and integer snippet, ppt, crux, resource and quiz status flags. Gson fills the fields
 * from their annotated keys. Declaration order does not matter, so fields declared after their
 * getters behave like the rest. Every field also has a setter, so callers can patch an item after
 * parsing.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserVideoListSubModel {

    /**
     * The "assessment_id" key maps to a list of strings kept under the name assessmentStatus; it
     * is null when the key is absent.
     */
    @SerializedName("assessment_id")
    private List<String> assessmentStatus;

    /**
     * Integer flag; nothing here checks it against s3Url, so both are stored as received.
     */
    @SerializedName("s3_enabled")
    private int s3Enabled;

    /**
     * Kept as free text from "drm_provider" next to the is_drm_enabled flag; nothing here checks
     * one against the other.
     */
    @SerializedName("drm_provider")
    private String drmProvider;

    @SerializedName("del_id")
    private int delId;

    public int getIs_drm_enabled() {
        return is_drm_enabled;
    }

    /**
     * The explicit 0 initializer runs when the object is built through the implicit no-arg
     * constructor, so a reply without this key leaves 0.
     */
    @SerializedName("is_drm_enabled")
    private int is_drm_enabled = 0;

    public void setIs_drm_enabled(int is_drm_enabled) {
        this.is_drm_enabled = is_drm_enabled;
    }

    public int getSnippet_status() {
        return snippet_status;
    }

    public void setSnippet_status(int snippet_status) {
        this.snippet_status = snippet_status;
    }

    public int getPpt_status() {
        return ppt_status;
    }

    public void setPpt_status(int ppt_status) {
        this.ppt_status = ppt_status;
    }

    public int getResource_status() {
        return resource_status;
    }

    public void setResource_status(int resource_status) {
        this.resource_status = resource_status;
    }

    public int getCrux_status() {
        return crux_status;
    }

    public void setCrux_status(int crux_status) {
        this.crux_status = crux_status;
    }

    public int getQuiz_status() {
        return quiz_status;
    }

    public void setQuiz_status(int quiz_status) {
        this.quiz_status = quiz_status;
    }

    /**
     * These five status ints have no initializer and default to 0 when they are absent from the
     * reply.
     */
    @SerializedName("snippet_status")
    private int snippet_status;
    @SerializedName("ppt_status")
    private int ppt_status;
    @SerializedName("crux_status")
    private int crux_status;
    @SerializedName("resource_status")
    private int resource_status;
    @SerializedName("quiz_status")
    private int quiz_status;



    /**
     * String identifiers stay null when their keys are missing; id and lessionId are ints and read
     * 0 instead.
     */
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("embed_code")
    private String embedCode;

    @SerializedName("id")
    private int id;

    @SerializedName("media_id")
    private String mediaId;

    @SerializedName("video_type")
    private String videoType;

    /**
     * The "assigned_lesson_id" key feeds lessionId, and the accessor names use the same spelling.
     */
    @SerializedName("assigned_lesson_id")
    private int lessionId;

    @SerializedName("video_name")
    private String videoName;

    @SerializedName("video_id")
    private String videoId;

    /**
     * Stored exactly as received; no URL check is made here.
     */
    @SerializedName("s3_url")
    private String s3Url;

    public List<String> getAssessmentStatus() {
        return assessmentStatus;
    }

    public int getDelId() {
        return delId;
    }

    public String getDrmProvider() {
        return drmProvider;
    }

    public String getEmbedCode() {
        return embedCode;
    }

    public int getId() {
        return id;
    }

    public int getLessionId() {
        return lessionId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getS3Enabled() {
        return s3Enabled;
    }

    public String getS3Url() {
        return s3Url;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAssessmentStatus(List<String> assessmentStatus) {
        this.assessmentStatus = assessmentStatus;
    }

    public void setDelId(int delId) {
        this.delId = delId;
    }

    public void setDrmProvider(String drmProvider) {
        this.drmProvider = drmProvider;
    }

    public void setEmbedCode(String embedCode) {
        this.embedCode = embedCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLessionId(int lessionId) {
        this.lessionId = lessionId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setS3Enabled(int s3Enabled) {
        this.s3Enabled = s3Enabled;
    }

    public void setS3Url(String s3Url) {
        this.s3Url = s3Url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
