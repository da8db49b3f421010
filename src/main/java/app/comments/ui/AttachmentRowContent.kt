/*
 * Adds one clickable thumbnail item per attachment to a lazy list. Tapping a thumbnail makes it
 * the current page and selected attachment, and resets zoom, rotation and pan so the new image
 * starts untransformed.
 */
package app.comments.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

fun LazyListScope.AttachmentRowContent(
    attachments: List<CommentAttachmentBody>,
    pageIndexState: MutableState<Int>,
    scaleState: MutableState<Float>,
    panXState: MutableState<Float>,
    panYState: MutableState<Float>,
    rotationState: MutableState<Float>,
    selectedAttachmentState: MutableState<CommentAttachmentBody?>
) {
    // Items are keyed by list position, so each key matches the index held in pageIndexState. An
    // item is highlighted only while its index equals that value.
    itemsIndexed(
        items = attachments,
        key = { index, _ -> index }
    ) { index, attachment ->
        AttachmentListItem(
            attachment = attachment,
            isSelected = index == pageIndexState.value,
            onClick = {
                pageIndexState.value = index
                selectedAttachmentState.value = attachment
                scaleState.value = 1f
                rotationState.value = 0f
                panXState.value = 0f
                panYState.value = 0f
            }
        )
    }
}
