/*
 * Holds one saved note as Gson decodes it from a notes-list response: the note text and its ids,
 * the lesson and media it belongs to, and that media's playback and status flags. Each field has a
 * plain getter and setter, and nothing here computes or checks a value, so any field may be
 * absent.
 */
package com.caldanix.android.models.myNotesList;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MyNoteData{

@SerializedName("media_id")
private String mediaId;
@SerializedName("video_id")
private String videoId;
/**
 * Despite the field name, this list is filled from the assessment_id key, and it stays null when
 * that key is missing.
 */
@SerializedName("assessment_id")
private List<String> assessmentStatus;
@SerializedName("lesson_name")
private String lessonName;
@SerializedName("user_note")
private String userNote;
/**
 * Fields typed Integer stay null when their key is missing from the JSON, so callers must
 * null-check before unboxing; the int fields below read 0 instead.
 */
@SerializedName("lesson_id")
private Integer lessonId;
@SerializedName("user_note_id")
private Integer userNoteId;
@SerializedName("created_at")
private String createdAt;
@SerializedName("updated_at")
private String updatedAt;
@SerializedName("s3_url")
private String s3Url;
@SerializedName("embed_code")
private String embedCode;
@SerializedName("uuid")
private String uuid;
@SerializedName("drm_provider")
private String drmProvider;
/**
 * This is a primitive int, so an absent resource_status reads as 0 and cannot be told apart from
 * an explicit 0.
 */
@SerializedName("resource_status")
private int resource_status;
@SerializedName("s3_enabled")
private int s3Enabled;
@SerializedName("video_type")
private String videoType;
@SerializedName("crux_status")
private Integer cruxStatus;
@SerializedName("quiz_status")
private Integer quizStatus;
@SerializedName("snippet_status")
private Integer snippetStatus;
@SerializedName("ppt_status")
private Integer pptStatus;

/**
 * The explicit 0 is also the value kept when the key is absent, because Gson runs the implicit
 * no-argument constructor and leaves unmatched fields untouched.
 */
@SerializedName("is_drm_enabled")
private int is_drm_enabled = 0;

/**
 * This field has no SerializedName, so under Gson's default naming it is matched only by a key
 * literally named position; setPosition lets code assign it after parsing.
 */
private Integer position;
public List<String> getAssessmentStatus() {
return assessmentStatus;
}

public String getCreatedAt() {
return createdAt;
}

public Integer getCruxStatus() {
return cruxStatus;
}

public String getDrmProvider() {
return drmProvider;
}

public String getEmbedCode() {
return embedCode;
}

public int getIs_drm_enabled() {
return is_drm_enabled;
}

public Integer getLessonId() {
return lessonId;
}

public String getLessonName() {
return lessonName;
}

public String getMediaId() {
return mediaId;
}

public Integer getPosition() {
return position;
}

public Integer getPptStatus() {
return pptStatus;
}

public Integer getQuizStatus() {
return quizStatus;
}

public int getResource_status() {
return resource_status;
}

public int getS3Enabled() {
return s3Enabled;
}

public String getS3Url() {
return s3Url;
}

public Integer getSnippetStatus() {
return snippetStatus;
}

public String getUpdatedAt() {
return updatedAt;
}

public String getUserNote() {
return userNote;
}

public Integer getUserNoteId() {
return userNoteId;
}

public String getUuid() {
return uuid;
}

public String getVideoId() {
return videoId;
}

public String getVideoType() {
return videoType;
}

public void setAssessmentStatus(List<String> assessmentStatus) {
this.assessmentStatus = assessmentStatus;
}

public void setCreatedAt(String createdAt) {
this.createdAt = createdAt;
}

public void setCruxStatus(Integer cruxStatus) {
this.cruxStatus = cruxStatus;
}

public void setDrmProvider(String drmProvider) {
this.drmProvider = drmProvider;
}

public void setEmbedCode(String embedCode) {
this.embedCode = embedCode;
}

public void setIs_drm_enabled(int is_drm_enabled) {
this.is_drm_enabled = is_drm_enabled;
}

public void setLessonId(Integer lessonId) {
this.lessonId = lessonId;
}

public void setLessonName(String lessonName) {
this.lessonName = lessonName;
}

public void setMediaId(String mediaId) {
this.mediaId = mediaId;
}

/**
 * The setters do no validation, and a null argument simply clears the field.
 */
public void setPosition(Integer position) {
this.position = position;
}

public void setPptStatus(Integer pptStatus) {
this.pptStatus = pptStatus;
}

public void setQuizStatus(Integer quizStatus) {
this.quizStatus = quizStatus;
}

public void setResource_status(int resource_status) {
this.resource_status = resource_status;
}

public void setS3Enabled(int s3Enabled) {
this.s3Enabled = s3Enabled;
}

public void setS3Url(String s3Url) {
this.s3Url = s3Url;
}

public void setSnippetStatus(Integer snippetStatus) {
this.snippetStatus = snippetStatus;
}

public void setUpdatedAt(String updatedAt) {
this.updatedAt = updatedAt;
}

public void setUserNote(String userNote) {
this.userNote = userNote;
}

public void setUserNoteId(Integer userNoteId) {
this.userNoteId = userNoteId;
}

public void setUuid(String uuid) {
this.uuid = uuid;
}

public void setVideoId(String videoId) {
this.videoId = videoId;
}

public void setVideoType(String videoType) {
this.videoType = videoType;
}
}
