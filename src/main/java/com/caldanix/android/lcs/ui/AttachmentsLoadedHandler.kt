/*
 * Stores a loaded attachment list in Compose state, then sets the loaded flag to true, so anything
 * reading the flag finds the list already in place.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

class AttachmentsLoadedHandler(
    val attachments: MutableState<List<CommentAttachmentBody>>,
    val attachmentsLoaded: MutableState<Boolean>
) : Function1<List<CommentAttachmentBody>, Unit> {
    override fun invoke(it: List<CommentAttachmentBody>) {
        attachments.value = it
        attachmentsLoaded.value = true
    }
}
