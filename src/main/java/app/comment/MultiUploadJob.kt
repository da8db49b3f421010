/*
 * Uploads each path in parallel through the view model's repository. It then appends the non-empty
 * optimized URLs, in upload order, to uploadedPaths and publishes that list via likePostState.
 * Both lists belong to the caller and are only appended to, so any earlier entries in uploads are
 * awaited too.
 */
package app.comment

import android.util.Log
import app.contentui.SingleUseValue
import app.core.Resource
import com.caldanix.android.lcs.domain.model.response.UploadMediaResponse
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import feedcomment.FeedCommentRepoImpl
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

internal class MultiUploadJob(
    private val paths: List<String>,
    private val uploads: MutableList<Deferred<UploadMediaResponse>>,
    private val uploadedPaths: MutableList<String>,
    private val viewModel: FeedCommentViewModel
) {

    suspend fun run() {
        // supervisorScope returns only after every upload started inside it has finished.
        supervisorScope {
            for (path in paths) {
                // Start a new async task
                try {
                    Log.d("imageattachment", "path $path")
                    // The cast and the upload run inside the async child, so a wrong repo type or
                    // a failed upload surfaces only at await below.
                    uploads.add(

                        async {
                            (viewModel.uploadProfileUseCase.repo as FeedCommentRepoImpl).uploadImage(path)
                        }

                    )
                } catch (e: Exception) {
                    Log.d("imageattachment", "for (path in currentPath)   ${e.message}")
                }
            }

            // Await all uploads
            for (uploadRespList in uploads) {
                // await rethrows a child's failure, and the catch skips just that item. For
                // example, three paths where the second fails leave the first and third URLs, in
                // that order.
                try {
                    val item = uploadRespList.await()
                    // Results with a null or empty optimizedMediaUrl are logged and dropped.
                    if (item.optimizedMediaUrl?.isNotEmpty() == true) {
                        Log.d(
                            "imageattachment",
                            "uploadMultipleFile  ${item.optimizedMediaUrl}"
                        )
                        item.optimizedMediaUrl?.let { uploadedPaths.add(it) }
                    } else {
                        Log.d(
                            "imageattachment",
                            "uploadMultipleFile it[0].attachmentLinkisNullOrEmpty"
                        )

                    }
                } catch (e: Exception) {
                    Log.d("imageattachment", "Exception  ${e.message}")
                }
            }

            for (uploadedFileP in uploadedPaths) {
                Log.d(
                    "imageattachment",
                    "for (uploadedFileP in uploadedFilePath)  $uploadedFileP"
                )
            }
            // This is published even when no upload succeeded, as a success wrapping a possibly
            // empty list.
            viewModel.likePostState.value =
                SingleUseValue(Resource.success(uploadedPaths))
        }
    }
}
