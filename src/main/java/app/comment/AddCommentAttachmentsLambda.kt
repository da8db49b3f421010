/*
 * Uploads local files concurrently, turns each usable upload result into a comment attachment,
 * adds the already known attachments, and posts everything as a sub-comment through the view
 * model. The caller supplies the job list and the result list, and execute fills both in place, so
 * the caller sees them afterward. Uploads are all started first and then awaited in start order,
 * so attachment order follows path order, with existing attachments last.
 */
package app.comment

import android.util.Log
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.UploadMediaResponse
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

class AddCommentAttachmentsLambda(
    val paths: List<String>,
    val uploadJobs: MutableList<Deferred<UploadMediaResponse>>,
    val uploadedAttachments: MutableList<CommentAttachmentBody>,
    val existingAttachments: List<CommentAttachmentBody>,
    val viewModel: FeedCommentViewModel,
    val parentId: String,
    val threadId: String,
) {

    suspend fun execute() {
        // supervisorScope returns only after every upload started inside it has finished.
        supervisorScope {

            // With no paths, nothing is uploaded and the sub-comment is posted with the existing
            // attachments alone, possibly as an empty list.
            if(paths.isNotEmpty()) {

                for (path in paths) {
                    try {
                        Log.d("imageattachment", "path $path")

                        // Each upload runs as a child of the supervisor scope, so one failed
                        // upload does not cancel the others.
                        uploadJobs.add(async {
                            return@async viewModel.uploadProfileUseCase.repo.uploadImage(path)
                        })
                    }catch (e: Exception) {
                        Log.d("imageattachment", "for (path in currentPath)   ${e.message}")
                    }
                }

                // Every job in uploadJobs is awaited, including any the caller added before; await
                // rethrows an upload's failure, and the catch logs it and skips that file.
                for(it in uploadJobs) {

                    try{
                        val path = it.await()

                        // A response without an optimized URL adds nothing, and a null media type
                        // is sent as an empty string.
                        if(path.optimizedMediaUrl.isNullOrEmpty()) {
                            Log.d("imageattachment", "uploadMultipleFile it[0].attachmentLinkisNullOrEmpty")
                        } else {
                            Log.d("imageattachment", "uploadMultipleFile  ${path.optimizedMediaUrl}")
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

            // Example: three paths where one upload throws, one returns an empty URL and one
            // succeeds, plus two existing attachments, posts three attachments, the new one first.
            if(existingAttachments.isNotEmpty()) {
                for (uploadedFileP in existingAttachments) {
                    uploadedAttachments.add(uploadedFileP)
                }
            }

            viewModel.postSubComment(parentId, threadId, uploadedAttachments)
        }
    }
}
