/*
 * Stores a picked attachment list into its state and marks hasAttachments true, which happens even
 * when the list is null or empty.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

class AttachmentListUpdater(
    private val attachments: MutableState<List<CommentAttachmentBody>?>,
    private val hasAttachments: MutableState<Boolean>
) : (List<CommentAttachmentBody>?) -> Unit {

    override fun invoke(list: List<CommentAttachmentBody>?) {
        attachments.value = list
        hasAttachments.value = true
    }
}
