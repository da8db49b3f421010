/*
 * Steps an attachment viewer back by one item. It lowers the shared index, shows the matching
 * attachment, resets the view transform and scrolls the list to the new position.
 */
package app.comments.ui

import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PreviousCommentAction(
    val index: MutableState<Int>,
    val commentAttachmentItems: MutableState<CommentAttachmentBody>,
    val commentAttachment: List<CommentAttachmentBody>,
    val alpha: MutableState<Float>,
    val scale: MutableState<Float>,
    val translationX: MutableState<Float>,
    val translationY: MutableState<Float>,
    val coroutineScope: CoroutineScope,
    val listState: LazyListState
) : Function0<Unit>{
    override fun invoke() {
        // At index 0 nothing changes. From index 2, the index becomes 1, commentAttachment[1] is
        // shown and the list scrolls to item 1.
        if (index.value > 0) {
            index.value -= 1
            commentAttachmentItems.value = commentAttachment[index.value]

            alpha.value = 0f
            scale.value = 1f
            translationX.value = 0f
            translationY.value = 0f
            coroutineScope.launch {
                PageLoadCoroutine(listState, index).run()
            }
        }
    }
}
