package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep

import serialization.JsonKey

/**
 * Every field is nullable, so a missing key decodes as null; studentUserId is a number, while
 * senderUserId is a string.
 */
@Keep
data class AskDoubtsMessagesData(
    @JsonKey("senderUserName") val senderUserName: String?,
    @JsonKey("senderUserId") val senderUserId: String?,
    @JsonKey("senderAvatar") val senderAvatar: String?,
    @JsonKey("doubtMessageId") val doubtMessageId: String?,
    @JsonKey("doubtMessage") val doubtMessage: String?,
    @JsonKey("doubtAttachmentLink") val doubtAttachmentLink: String?,
    @JsonKey("studentAvatar") val studentAvatar: String?,
    @JsonKey("studentName") val studentName: String?,
    @JsonKey("studentUserId") val studentUserId: Long?
)
