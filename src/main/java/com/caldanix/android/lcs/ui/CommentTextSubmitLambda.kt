/*
 * Submits a comment from the comment screen, with or without attached images. Entries of type 1
 * are sent as "jpg" attachments by URL, and entries of type 0 are turned into local file paths. An
 * edit with no local files updates the comment directly. Every other image case goes through
 * PostCommentWithMediaLambda, which runs on the view model's scope through fe0.f_2.b. Without
 * images it posts or updates plain text, and shows a toast for empty text. After a submit, each
 * path calls onSubmitListener and trackCommentPosted, then clears edit mode, the draft and the
 * text field.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import android.widget.Toast
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.UploadMediaResponse
import commentmedia.PostCommentWithMediaLambda
import app.content.util.FileUtils

class CommentTextSubmitLambda(
    val attachedImages: p1.i1_2<List<ImageTypeData>?>,
    val context: Context,
    val isEditMode: p1.i1_2<Boolean>,
    val activity: CommentScreenActivity,
    val onSubmitListener: y2.o2_2?,
    val feedData: FeedDataForMoE,
    val commentText: p1.i1_2<String>,
    val textFieldValue: p1.i1_2<l3.g0_2>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        val currentImages = attachedImages.value
        // This image branch is taken only for a non-null, non-empty list. A null list and an empty
        // list both fall through to the plain-text branch at the bottom.
        if (currentImages != null && !currentImages.isEmpty()) {
            val localPaths = ArrayList<String>()
            val uploadedAttachments = ArrayList<CommentAttachmentBody>()
            val images = attachedImages.value
            if (images != null && !images.isEmpty()) {
                for (data in attachedImages.value!!) {
                    if (data.type == 1) {
                        // Type 1 entries are reused by URL, so they are never uploaded again.
                        uploadedAttachments.add(CommentAttachmentBody("jpg", data.url.toString()))
                    }
                    if (data.type == 0) {
                        // A type 0 entry whose path FileUtils cannot resolve is dropped without
                        // notice and is not uploaded. Entries of any other type are ignored.
                        val path = FileUtils.getPath(context, data.url)
                        if (path != null) {
                            localPaths.add(path)
                        }
                    }
                }
            }
            // The direct update applies only to an edit with nothing to upload. A new comment goes
            // to the coroutine branch even when all its images are already uploaded.
            if (localPaths.isEmpty() && isEditMode.value) {
                val updateRequest = activity.updateRequest
                if (updateRequest != null && (text != activity.draftText || text == activity.draftText)) {
                    updateRequest.content = text
                    // The request's attachments are replaced by the already-uploaded list, so any
                    // image removed while editing is left out.
                    updateRequest.attachments = uploadedAttachments
                    activity.viewModel.updateComment(activity.pendingComment, updateRequest)
                }
                onSubmitListener?.b()
                // The count is passed unchanged because an edit does not add a comment.
                CommentScreenActivity.trackCommentPosted(activity, feedData, text, true, isEditMode.value, activity.commentCount)
            } else {
                activity.updateRequest?.content
                val viewModel = activity.viewModel
                val isEdit = isEditMode.value
                val referenceId = feedData.referenceId
                val updateRequest = activity.updateRequest
                val requestCommentId = activity.pendingComment
                val postedAttachments = ArrayList<CommentAttachmentBody>()
                // Both lists start empty and are handed to PostCommentWithMediaLambda to fill.
                val uploadJobs = ArrayList<fe0.o0_2<UploadMediaResponse>>()
                // Uploads the local images and posts the comment with all attachments
                fe0.f_2.b(
                    androidx.lifecycle.l1_2.a(viewModel), null, null,
                    PostCommentWithMediaLambda(localPaths, uploadJobs, postedAttachments, uploadedAttachments, isEdit, updateRequest, viewModel, requestCommentId, text, referenceId, null), 3
                )
                onSubmitListener?.b()
                // A new post reports one more than the current count, and an edit reports it
                // unchanged. For example, 5 becomes 6 for a new post.
                CommentScreenActivity.trackCommentPosted(activity, feedData, text, true, isEditMode.value, if (isEdit) activity.commentCount else 1 + activity.commentCount)
            }
            // These resets run right after the submit request for both image paths, so the screen
            // leaves edit mode and drops the attachments at once.
            activity.commentPosted = false
            isEditMode.value = false
            attachedImages.value = null
            commentText.value = ""
            activity.draftText = ""
            val fieldValue = textFieldValue.value
            // commentText was cleared just above, so the length is 0 and the cursor is placed at
            // position 0 of the empty field.
            val length = commentText.value.length
            textFieldValue.value = l3.g0_2.b(fieldValue, "", l8_2.c(length, length), 4)
        } else {
            // Emptiness is judged by commentText.value, not by the text argument.
            if (commentText.value.length > 0) {
                var commentCount = activity.commentCount
                if (isEditMode.value) {
                    // Submitting an unchanged edit returns early while commentPosted is false. In
                    // that case nothing is sent, tracked or reset.
                    if (activity.draftText == text && !activity.commentPosted) {
                        return
                    }
                    val updateRequest = activity.updateRequest
                    if (updateRequest != null) {
                        // A text-only edit sends an empty attachment list.
                        updateRequest.attachments = emptyList()
                        updateRequest.content = text
                        activity.viewModel.updateComment(activity.pendingComment, updateRequest)
                    }
                } else {
                    FeedCommentViewModel.postComment(activity.viewModel, text, feedData.referenceId, null)
                    // Only this local copy grows, for tracking. activity.commentCount is not
                    // changed here.
                    commentCount++
                }
                onSubmitListener?.b()
                CommentScreenActivity.trackCommentPosted(activity, feedData, text, false, isEditMode.value, commentCount)
                isEditMode.value = false
                activity.commentPosted = false
                activity.draftText = ""
                commentText.value = ""
                val fieldValue = textFieldValue.value
                val length = commentText.value.length
                textFieldValue.value = l3.g0_2.b(fieldValue, "", l8_2.c(length, length), 4)
            } else {
                // The duration value 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "Can not send empty comment.", 0).show()
            }
        }
    }
}
