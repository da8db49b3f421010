package com.caldanix.android.videoplayer.feedback.data.model

import json.JsonKey

/**
 * Numeric fields default to 0 when constructed without them; data, message and response have no
 * default and must always be given.
 */
data class SaveSolraLixResponse(
    @field:JsonKey("data")
    var data: Data,
    @field:JsonKey("message")
    var message: String,
    @field:JsonKey("response")
    var response: String,
    @field:JsonKey("success")
    var success: Int = 0
) {
    /**
     * attachmentUrl, customFeedback and supportSystemTicketNo are typed Any? and default to null.
     * contentId is a String here, although the request sends it as an Int.
     */
    data class Data(
        @field:JsonKey("attachmentUrl")
        var attachmentUrl: Any? = null,
        @field:JsonKey("contentId")
        var contentId: String,
        @field:JsonKey("contentType")
        var contentType: Int = 0,
        @field:JsonKey("courseId")
        var courseId: Int = 0,
        @field:JsonKey("createdAt")
        var createdAt: Long = 0,
        @field:JsonKey("customFeedback")
        var customFeedback: Any? = null,
        @field:JsonKey("feedbackId")
        var feedbackId: Long = 0,
        @field:JsonKey("feedbackSectionId")
        var feedbackSectionId: Int = 0,
        @field:JsonKey("languageId")
        var languageId: Int = 0,
        @field:JsonKey("productType")
        var productType: Int = 0,
        @field:JsonKey("reactionTypeId")
        var reactionTypeId: Int = 0,
        @field:JsonKey("supportSystemTicketNo")
        var supportSystemTicketNo: Any? = null,
        @field:JsonKey("updatedAt")
        var updatedAt: Long = 0,
        @field:JsonKey("userId")
        var userId: Int = 0
    )
}
