/*
 * Draws one editable attachment row in a lazy list. Each call looks up the attachment at the item
 * index and wires two callbacks, a removal action and a delete-state updater, into
 * CommentImageItem. Both callbacks share the MutableState holders passed in, so changes they make
 * are seen by every row and by the surrounding screen.
 */
package app.comments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

class AttachmentListItem(
    private val attachments: List<CommentAttachmentBody?>,
    private val isDeleteState: MutableState<Boolean>,
    private val name: MutableState<String?>,
    private val size: MutableState<String?>,
    private val deleteFileUrl: MutableState<String>,
    private val uploadFileError: MutableState<String?>,
    private val onProgressPercent: MutableState<Int?>
) : LazyItemScope.(Int, Composer, Int) -> Unit {
    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        // A null entry at this index throws here instead of drawing an empty row.
        val attachment = attachments[index]!!
        // Both callbacks are rebuilt on every invocation but hold the same state objects, so no
        // state is lost between recompositions.
        val onDelete = AttachmentRemoveAction(name, size, deleteFileUrl, uploadFileError, onProgressPercent)
        val onStateChange = DeleteStateUpdater(isDeleteState)
        // This keeps only the 0x70 bits of the incoming flags and sets the low bits to 6.
        CommentImageItem(isDeleteState, index, attachment, onDelete, onStateChange, composer, (flags and 0x70) or 6)
    }
}
