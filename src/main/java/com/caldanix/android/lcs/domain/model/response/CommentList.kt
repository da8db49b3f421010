package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import tq.JsonKey

/**
 * Every field is nullable, so callers must handle a missing comment, attachmentList or pinnedBy.
 */
@Keep
data class CommentList constructor(
    @JsonKey("attachmentList")
    val attachmentList: List<CommentAttachmentBody>?,
    @JsonKey("comment")
    val comment: PinnedComment?,
    @JsonKey("pinnedBy")
    val pinnedBy: String?
)
