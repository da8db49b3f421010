/*
 * Selects a tapped attachment and resets the viewer's transform, returning scale to 1 and rotation
 * and both offsets to 0. This is the same reset AdvanceAttachmentAction performs, but this
 * callback leaves the index and the list scroll position unchanged.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

private class SelectAttachmentAction(
    private val rotation: MutableState<Float>,
    private val scale: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val selectedAttachment: MutableState<CommentAttachmentBody?>,
) : (CommentAttachmentBody) -> Unit {
    override fun invoke(attachment: CommentAttachmentBody) {
        rotation.value = 0f
        scale.value = 1f
        offsetX.value = 0f
        offsetY.value = 0f
        selectedAttachment.value = attachment
    }
}
