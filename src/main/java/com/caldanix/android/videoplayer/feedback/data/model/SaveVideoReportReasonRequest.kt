package com.caldanix.android.videoplayer.feedback.data.model

import json.JsonKey

/**
 * Only productType has a default, 1. name, email, phoneNumber and customFeedback may be null, but
 * subIssues must always be passed, even if empty.
 */
data class SaveVideoReportReasonRequest(
    @field:JsonKey("feedbackSectionId")
    val feedbackSectionId: Int,
    @field:JsonKey("productType")
    val productType: Int = 1,
    @field:JsonKey("reactionType")
    val reactionType: Int,
    @field:JsonKey("contentType")
    val contentType: Int,
    @field:JsonKey("courseId")
    val courseId: Int,
    @field:JsonKey("contentId")
    val contentId: Int,
    @field:JsonKey("languageId")
    val languageId: Int,
    @field:JsonKey("name")
    val name: String?,
    @field:JsonKey("email")
    val email: String?,
    @field:JsonKey("phoneNumber")
    val phoneNumber: String?,
    @field:JsonKey("customFeedback")
    val customFeedback: String?,
    @field:JsonKey("subIssues")
    val subIssues: List<Int>
)
