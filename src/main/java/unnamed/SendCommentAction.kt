/*
 * Acts as the send button handler for a comment. It refuses to send when there are no attachments
 * and no text, and shows a short toast instead. Otherwise it clears focus, passes the text to the
 * send callback, and marks the pinned state for top-level comments. Last, it hides the keyboard
 * and launches a scroll to the top of the list.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendCommentAction(
    private val attachmentsState: MutableState<List<ImageTypeData>?>,
    private val commentText: MutableState<String>,
    private val isSending: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val onCommentSent: (String) -> Unit,
    private val isReply: Boolean,
    private val isPinnedState: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val context: Context,
    private val listState: LazyListState
) : () -> Unit {

    override fun invoke() {
        // The check tests whether the attachment state is null, so an empty but non-null list
        // still lets a textless comment through.
        if (attachmentsState.value == null && commentText.value.length <= 0) {
            Toast.makeText(context, "Can not send empty comment.", Toast.LENGTH_SHORT).show()
        } else {
            isSending.value = false
            // Passing true forces focus to clear even if the focused element would otherwise keep
            // it.
            focusManager.clearFocus(true)
            // The callback gets the text as it is at this moment; this handler does not clear
            // commentText.
            onCommentSent(commentText.value)
            // Replies leave the pinned state unchanged.
            if (!isReply) {
                isPinnedState.value = true
            }
            keyboardController?.hide()
            // Move the list back to its first item
            scope.launch { sendCommentCoroutine(listState) }
        }


    }

}
