package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import androidx.compose.runtime.MutableState

/**
 * Stores the given attachments and sets the flag state to true.
 */
class AttachmentsLoadedHandler2(
    private val attachmentsState: MutableState<List<CommentAttachmentBody>?>,
    private val uploadingState: MutableState<Boolean>,
) : (List<CommentAttachmentBody>?) -> Unit {

    /**
     * The list is stored even when null, and the flag is set to true in every case.
     */
    override fun invoke(attachments: List<CommentAttachmentBody>?) {
        attachmentsState.value = attachments
        uploadingState.value = true
    }
}
