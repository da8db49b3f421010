/*
 * Moves an attachment viewer on to the next attachment. Each call bumps the shared index and
 * selects the attachment at the new position. It then resets rotation, zoom and pan to neutral,
 * and scrolls the lazy list so the new item comes into view.
 */
package app.comments.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class AdvanceAttachmentAction(
    private val index: MutableState<Int>,
    private val attachments: List<CommentAttachmentBody>,
    private val selectedAttachment: MutableState<CommentAttachmentBody?>,
    private val rotation: MutableState<Float>,
    private val scale: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // The viewer stops at the last item. With an empty list, size - 1 is -1, so any index
        // returns here.
        if (index.value >= attachments.size - 1) return
        index.value += 1
        selectedAttachment.value = attachments[index.value]
        rotation.value = 0f
        scale.value = 1f
        offsetX.value = 0f
        offsetY.value = 0f

        // animateScrollToItem suspends, so it runs in a coroutine, and it reads index.value when
        // that coroutine starts.
        scope.launch { listState.animateScrollToItem(index.value) }
    }
}
