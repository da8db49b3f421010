/*
 * Body serialized by Gson to save a report reason. It carries the section, reaction, content,
 * course and language ids, optional name, email, phone and custom text, and the list of chosen
 * sub-issue ids.
 */
package com.caldanix.android.videoplayer.feedback.data.model

import com.google.gson.annotations.SerializedName

/**
 * productType is 1 unless the caller passes another value, and the nullable strings may be null.
 */
data class SaveVideoReportReasonRequest(
    @field:SerializedName("feedbackSectionId")
    val feedbackSectionId: Int,
    @field:SerializedName("productType")
    val productType: Int = 1,
    @field:SerializedName("reactionType")
    val reactionType: Int,
    @field:SerializedName("contentType")
    val contentType: Int,
    @field:SerializedName("courseId")
    val courseId: Int,
    @field:SerializedName("contentId")
    val contentId: Int,
    @field:SerializedName("languageId")
    val languageId: Int,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("email")
    val email: String?,
    @field:SerializedName("phoneNumber")
    val phoneNumber: String?,
    @field:SerializedName("customFeedback")
    val customFeedback: String?,
    @field:SerializedName("subIssues")
    val subIssues: List<Int>
)
