/*
 * Uploads local files concurrently, collects each usable upload as a comment attachment, adds the
 * existing attachments, and then either updates an existing comment or posts a new one through the
 * view model. A null paths list or a null existing list is treated as empty. The caller's job list
 * and result list are filled in place. In update mode the result list itself becomes the request's
 * attachment list.
 */
package app.comment

import android.util.Log
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.lcs.domain.model.response.UploadMediaResponse
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

class UpdateCommentAttachmentsLambda(
    val paths: List<String>?,
    val uploadJobs: MutableList<Deferred<UploadMediaResponse>>,
    val uploadedAttachments: MutableList<CommentAttachmentBody>, 
    val existingAttachments: List<CommentAttachmentBody>?, 
    val isUpdate: Boolean,
    val updateRequest: UpdateCommentRequest?,
    val viewModel: FeedCommentViewModel, 
    val commentId: String,
    val parentId: String,
    val threadId: String,
) {

    suspend fun execute() {
        // supervisorScope returns only after every async upload started below has finished.
        supervisorScope {

            // Null or empty paths skip uploading entirely, so only the existing attachments, if
            // any, are sent.
            if(!paths.isNullOrEmpty()) {

                for (path in paths) {
                    try {
                        Log.d("imageattachment", "path $path")

                        // Supervisor children fail independently, so one failed upload leaves the
                        // rest running.
                        uploadJobs.add(async {
                            return@async viewModel.uploadProfileUseCase.repo.uploadImage(path)
                        })
                    }catch (e: Exception) {
                        Log.d("imageattachment", "for (path in currentPath)   ${e.message}")
                    }
                }

                // Awaiting in list order keeps attachments in path order; a failed upload rethrows
                // here and is logged and skipped, and so is a response with an empty optimized
                // URL.
                for(it in uploadJobs) {

                    try{
                        val path = it.await()
                        if(path.optimizedMediaUrl.isNullOrEmpty()) {
                            Log.d("imageattachment", "uploadMultipleFile it[0].attachmentLinkisNullOrEmpty")
                        } else {
                            // A missing media type is sent as an empty string rather than null.
                            val type = if(path.mediaType.isNullOrEmpty()) "" else path.mediaType

                            Log.d("imageattachment", "uploadMultipleFile  ${path.optimizedMediaUrl}")
                            uploadedAttachments.add(CommentAttachmentBody(
                                type,
                                path.optimizedMediaUrl
                            ))
                        }
                    } catch (e: Exception) {
                        Log.d("imageattachment", "Exception  ${e.message}")
                    }
                }

                for (uploadedFileP in uploadedAttachments) {
                    Log.d("imageattachment", "for (uploadedFileP in uploadedFilePath)  ${uploadedFileP.attachmentLink}")
                }
            }

            // Existing attachments go after the new uploads; for example, two successful uploads
            // plus one existing attachment give three attachments in that order.
            if(!existingAttachments.isNullOrEmpty()) {
                for(it in existingAttachments) {
                    uploadedAttachments.add(it)
                }
            }

            // The update branch uses only commentId and updateRequest, which must be non-null when
            // isUpdate is true; the post branch uses only parentId and threadId.
            if(isUpdate) {
                updateRequest?.attachments = uploadedAttachments
                viewModel.updateComment(commentId, updateRequest!!)
            } else {
                viewModel.postComment(parentId, threadId, uploadedAttachments)
            }
        }
    }
}
