package com.caldanix.android.videoplayer.feedback.data.model

import json.JsonKey

/**
 * One feedback section and its issues; isDeleted and hasNestedMappings are typed Int, not Boolean.
 */
data class SolraLixResponse(
    @field:JsonKey("feedbackSectionId")
    val feedbackSectionId: Int,
    @field:JsonKey("sectionName")
    val sectionName: String,
    @field:JsonKey("description")
    val description: String,
    @field:JsonKey("contentType")
    val contentType: Int,
    @field:JsonKey("productType")
    val productType: Int,
    @field:JsonKey("productName")
    val productName: String,
    @field:JsonKey("isDeleted")
    val isDeleted: Int,
    @field:JsonKey("hasNestedMappings")
    val hasNestedMappings: Int,
    @field:JsonKey("issues")
    val issues: List<SolraLixIssue>
)
