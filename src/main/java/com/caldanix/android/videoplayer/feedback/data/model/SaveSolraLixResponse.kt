/*
 * Gson model of the reply to saving feedback: a success code, message and response text, plus Data
 * describing the stored record. Data holds the content, course, section, language and user ids,
 * the timestamps and the feedback id. Because data, message and contentId have no defaults, there
 * is no no-argument constructor, so Gson builds the object without running the constructor. Fields
 * absent from the JSON then hold null or 0, even non-null ones. The Kotlin defaults are not
 * applied.
 */
package com.caldanix.android.videoplayer.feedback.data.model

import com.google.gson.annotations.SerializedName

data class SaveSolraLixResponse(
    @field:SerializedName("data")
    var data: Data,
    @field:SerializedName("message")
    var message: String,
    @field:SerializedName("response")
    var response: String,
    @field:SerializedName("success")
    var success: Int = 0
) {
    /**
     * attachmentUrl, customFeedback and supportSystemTicketNo are Any?, so they keep whatever type
     * Gson picks for the JSON value, such as a string, a number or a map.
     */
    data class Data(
        @field:SerializedName("attachmentUrl")
        var attachmentUrl: Any? = null,
        @field:SerializedName("contentId")
        var contentId: String,
        @field:SerializedName("contentType")
        var contentType: Int = 0,
        @field:SerializedName("courseId")
        var courseId: Int = 0,
        @field:SerializedName("createdAt")
        var createdAt: Long = 0,
        @field:SerializedName("customFeedback")
        var customFeedback: Any? = null,
        @field:SerializedName("feedbackId")
        var feedbackId: Long = 0,
        @field:SerializedName("feedbackSectionId")
        var feedbackSectionId: Int = 0,
        @field:SerializedName("languageId")
        var languageId: Int = 0,
        @field:SerializedName("productType")
        var productType: Int = 0,
        @field:SerializedName("reactionTypeId")
        var reactionTypeId: Int = 0,
        @field:SerializedName("supportSystemTicketNo")
        var supportSystemTicketNo: Any? = null,
        @field:SerializedName("updatedAt")
        var updatedAt: Long = 0,
        @field:SerializedName("userId")
        var userId: Int = 0
    )
}
