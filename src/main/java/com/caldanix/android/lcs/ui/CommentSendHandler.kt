/*
 * Handles the send action of the comment input and picks one of two paths by whether imageList
 * holds any items. With attachments, an edit that has nothing to upload updates the comment at
 * once, while uploads or a new reply go to a coroutine in viewModelScope. With text alone, it
 * either updates the edited comment or posts a sub-comment. After a send it resets the shared
 * input states and the activity's edit fields, then logs an event with an attachment flag and a
 * variant of 0 for direct updates or 1 for the other branches.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import android.widget.Toast
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.UploadMediaResponse
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.comment.AddCommentAttachmentsLambda
import app.comment.UpdateCommentAttachmentsLambda
import app.content.util.FileUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import app.compose2.o2_2

class CommentSendHandler(
    private val imageList: MutableState<List<ImageTypeData>?>,
    private val context: Context,
    private val isEdit: MutableState<Boolean>,
    private val activity: SubCommentScreenActivity,
    private val callback: o2_2?,
    private val feedData: FeedDataForMoE,
    private val commentTextState: MutableState<String>,
    private val textFieldState: MutableState<TextFieldValue>,
    private val viewModel: FeedCommentViewModel,
    private val commentState: MutableState<Comment?>
) : (String) -> Unit {

    override fun invoke(text: String) {
        val attachments = imageList.value
        if (!attachments.isNullOrEmpty()) {
            val localPaths = mutableListOf<String>()
            val serverBodies = mutableListOf<CommentAttachmentBody>()
            val picked = imageList.value
            if (!picked.isNullOrEmpty()) {
                picked.forEach { it ->
                    // Type 1: already uploaded, type 0: local file that still needs uploading
                    if (it.type == 1) {
                        // Items that are already uploaded are sent again by their URL string with
                        // the fixed type jpg, and items whose type is neither 0 nor 1 are dropped.
                        serverBodies.add(CommentAttachmentBody("jpg", it.url.toString()))
                    }
                    if (it.type == 0) {
                        // A local URI whose path FileUtils cannot resolve is skipped, so that
                        // picture is neither uploaded nor attached.
                        val path = FileUtils.getFilePathFromUri(context, it.url)
                        if (path != null) {
                            localPaths.add(path)
                        }
                    }
                }
            }

            // Only an edit with nothing to upload is saved directly, with serverBodies as its
            // whole attachment list; a reply without local files still takes the else branch.
            if (localPaths.isEmpty() && isEdit.value) {
                val req = activity.updateRequest
                req?.let {
                    if (text != activity.originalText || text == activity.originalText) {
                        it.content = text
                        it.attachments = serverBodies
                        viewModel.updateComment(activity.requestCommentId, it, commentState)
                    }
                }
                callback?.b()
                // The true argument marks a send with attachments, and the last argument is 0 here
                // and 1 in the else branch.
                activity.logCommentEvent(feedData, text, true, isEdit.value, 0)
            } else {
                val currentContent = activity.updateRequest?.content
                // Nothing is launched when replyingTo is null, though the input is still cleared
                // below.
                activity.replyingTo?.let { parent ->
                    val editing = isEdit.value
                    val commentId = parent.commentId
                    val keepId = activity.requestCommentId
                    val uploadedBodies = ArrayList<CommentAttachmentBody>()
                    val uploadJobs = ArrayList<Deferred<UploadMediaResponse>>()
                    // Uploading, then updating the edited comment or posting the reply, run in
                    // viewModelScope. The input is cleared below without waiting for them.
                    viewModel.viewModelScope.launch {
                        if (editing) activity.updateRequest?.let { req ->
                            req.content = text
                            UpdateCommentAttachmentsLambda(
                                localPaths, uploadJobs, uploadedBodies, serverBodies, true, req, viewModel, keepId, commentId, text
                            ).execute()
                        } else AddCommentAttachmentsLambda(
                            localPaths, uploadJobs, uploadedBodies, serverBodies, viewModel, commentId, text
                        ).execute()
                    }
                }
                callback?.b()
                activity.logCommentEvent(feedData, text, true, isEdit.value, 1)
            }

            // These resets apply to both attachment branches: edit mode ends, and imageList goes
            // back to null, which hides the picker section in SubCommentScreenContent.
            activity.hasPendingChange = false
            isEdit.value = false
            imageList.value = null
            commentTextState.value = ""
            activity.originalText = ""
            // commentTextState was just set to empty, so both selection bounds are 0 and the
            // cursor sits at the start of the empty field.
            textFieldState.value = textFieldState.value.run {
                copy(text = "", selection = l8_2.c(commentTextState.value.length, commentTextState.value.length))
            }
        } else if (commentTextState.value.length > 0) {
            val variant: Int
            if (isEdit.value) {
                // An unchanged edit with no pending change returns early and leaves edit mode, the
                // text and the log untouched.
                if (activity.originalText == text && !activity.hasPendingChange) return
                activity.updateRequest?.let {
                    // On this path the update request carries an empty attachment list.
                    it.attachments = emptyList()
                    it.content = text
                    viewModel.updateComment(activity.requestCommentId, it, commentState)
                }
                variant = 0
            } else {
                activity.replyingTo?.let {
                    // The reply is posted under the commentId of replyingTo; when replyingTo is
                    // null nothing is posted, but the event is still logged and the input cleared.
                    FeedCommentViewModel.postSubComment(viewModel, text, it.commentId, null)
                }
                variant = 1
            }
            callback?.b()
            activity.logCommentEvent(feedData, text, false, isEdit.value, variant)
            isEdit.value = false
            activity.hasPendingChange = false
            activity.originalText = ""
            commentTextState.value = ""
            textFieldState.value = textFieldState.value.run {
                copy(text = "", selection = l8_2.c(commentTextState.value.length, commentTextState.value.length))
            }
        } else {
            // This branch is reached only with no picked images and an empty commentTextState, and
            // it changes no state.
            Toast.makeText(context, "Can not send empty comment.", Toast.LENGTH_SHORT).show()
        }
    }
}
