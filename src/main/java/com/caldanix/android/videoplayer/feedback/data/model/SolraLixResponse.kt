/*
 * A feedback section as Gson reads it: ids, names, description, content and product types, and the
 * issues, each with its sub-issues. isDeleted and hasNestedMappings are integers rather than
 * Booleans, so callers compare them with numbers.
 */
package com.caldanix.android.videoplayer.feedback.data.model

import com.google.gson.annotations.SerializedName

data class SolraLixResponse(
    @field:SerializedName("feedbackSectionId")
    val feedbackSectionId: Int,
    @field:SerializedName("sectionName")
    val sectionName: String,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("contentType")
    val contentType: Int,
    @field:SerializedName("productType")
    val productType: Int,
    @field:SerializedName("productName")
    val productName: String,
    @field:SerializedName("isDeleted")
    val isDeleted: Int,
    @field:SerializedName("hasNestedMappings")
    val hasNestedMappings: Int,
    @field:SerializedName("issues")
    val issues: List<SolraLixIssue>
)
