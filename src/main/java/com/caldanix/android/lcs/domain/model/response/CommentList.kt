/*
 * Gson-mapped response pairing a pinned comment with its attachments and who pinned it; every
 * field is nullable, so any may be missing.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.google.gson.annotations.SerializedName

@Keep
data class CommentList constructor(
    @SerializedName("attachmentList")
    val attachmentList: List<CommentAttachmentBody>?,
    @SerializedName("comment")
    val comment: PinnedComment?,
    @SerializedName("pinnedBy")
    val pinnedBy: String?
)
