/*
 * Puts the sub comment screen into editing an existing comment. It stores the id, request and
 * content on the activity, clears the pending target and previous attachments, and marks loading.
 * It then rebuilds image attachments from the request's links and loads the text into the input
 * with the cursor at its end. Finally it calls a() on the current submitterState value.
 * contentState is set before the input is built, because the text and cursor position are read
 * back from it.
 */
package com.caldanix.android.lcs.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import app.comment2.CommentUpdateTarget
import g2.s_2

class UpdateSubCommentAction(
    private val activity: SubCommentScreenActivity,
    private val attachmentsState: MutableState<List<ImageTypeData>?>,
    private val isLoadingState: MutableState<Boolean>,
    private val contentState: MutableState<String>,
    private val inputState: MutableState<TextFieldValue>,
    private val submitterState: MutableState<s_2>,
    private val pendingCommentState: MutableState<CommentUpdateTarget?>
) : Function2<String, UpdateCommentRequest, Unit> {

    override fun invoke(commentId: String, updateCommentRequest: UpdateCommentRequest) {
        val request = updateCommentRequest
        activity.isEditMode = true
        // Attachments are cleared first, so an edit without links leaves attachmentsState null.
        attachmentsState.value = null
        activity.editingCommentId = commentId
        activity.updateCommentRequest = request
        pendingCommentState.value = null
        isLoadingState.value = true
        activity.editingContent = request.content
        contentState.value = request.content

        // A null attachments list and an empty one both skip the rebuild.
        val size = request.attachments?.size
        if (size != null && size > 0) {
            activity.isEditMode = true
            val list = ArrayList<ImageTypeData>()
            val attachments = request.attachments

            if (!attachments.isNullOrEmpty()) {
                for (item in attachments) {
                    // Null items and items without a link are skipped, so the list can be shorter
                    // than attachments.
                    val link = item?.attachmentLink
                    if (link != null) {
                        val uri = Uri.parse(link)
                        list.add(ImageTypeData(1, uri))
                    }
                }
            }

            // If no item had a link, attachmentsState stays null rather than holding an empty
            // list.
            if (list.isNotEmpty()) attachmentsState.value = list
        }

        // Put the text into the input with the cursor at its end
        val current = inputState.value
        val txt = contentState.value
        // For content "hello" end is 5, which is passed as both bounds of the selection.
        val end = contentState.value.length

        // copy keeps the rest of the current TextFieldValue, such as its composition, and replaces
        // only the text and selection.
        inputState.value = current.copy(
            text = txt,
            selection = l8_2.c(end, end)
        )

        // Called last, only after every piece of edit state above is in place.
        submitterState.value.a()
    }
}
