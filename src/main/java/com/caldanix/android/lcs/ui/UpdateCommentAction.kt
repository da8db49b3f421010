/*
 * Puts the comment screen into edit mode for an existing comment. It stores the comment id and
 * request on the activity as the pending edit and closes the sheet. It then loads the comment's
 * text and attachment images into the composer state and focuses the input.
 */
package com.caldanix.android.lcs.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.comment2.CommentUpdateTarget
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest

class UpdateCommentAction(
    private val activity: CommentScreenActivity,
    private val images: MutableState<List<ImageTypeData>?>,
    private val editingState: MutableState<Boolean>,
    private val textState: MutableState<String>,
    private val textFieldValue: MutableState<TextFieldValue>,
    private val updateState: MutableState<FocusRequester>,
    private val sheetState: MutableState<CommentUpdateTarget?>
) : (String, UpdateCommentRequest) -> Unit {

    override fun invoke(commentId: String, request: UpdateCommentRequest) {
        activity.commentPosted = true
        images.value = null
        activity.pendingComment = commentId
        activity.updateRequest = request
        sheetState.value = null
        editingState.value = true
        activity.draftText = request.content
        textState.value = request.content

        if ((request.attachments?.size ?: 0) > 0) {
            activity.commentPosted = true
            val imageList = ArrayList<ImageTypeData>()

            if (!request.attachments.isNullOrEmpty()) {
                for (body in request.attachments!!) {
                    if (body != null && body.attachmentLink != null) {
                        imageList.add(
                            ImageTypeData(
                                1,
                                Uri.parse(body.attachmentLink!!)
                            )
                        )
                    }
                }
            }

            if (imageList.isNotEmpty()) {
                images.value = imageList
            }
        }

        // The cursor goes to the end of the loaded text, so "hello" gives a selection at 5.
        textFieldValue.value = textFieldValue.value.copy(
            text = textState.value,
            selection = TextRange(textState.value.length)
        )

        // Focus is requested last, after the text field already holds the comment text.
        updateState.value.requestFocus()
    }
}
