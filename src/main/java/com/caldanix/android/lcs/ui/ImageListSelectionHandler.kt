/*
 * Handles a multi-image pick. The picked URIs are added as type-0 images ahead of any images
 * already queued, and the combined list is kept only if it holds at most five entries. When it is
 * kept, every type-0 entry whose path resolves is sent to uploadAttachments.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import app.content.util.FileUtils
import helpers.showToast

class ImageListSelectionHandler(
    private val imagesToUpload: MutableState<List<ImageTypeData>?>,
    private val activity: SubCommentScreenActivity,
    private val context: Context,
    private val feedCommentViewModel: FeedCommentViewModel
) : Function1<List<Uri>?, Unit> {
    override fun invoke(uris: List<Uri>?) {
        // A null or empty pick changes nothing.
        if (!uris.isNullOrEmpty()) {
            val imageUris = mutableListOf<String>()
            val imagesList = mutableListOf<ImageTypeData>()
            uris.forEach { uri ->
                imagesList.add(ImageTypeData(0, uri))
            }
            imagesToUpload.value?.forEach { imageData ->
                imagesList.add(imageData)
            }

            val size = imagesList.size
            // Example: 3 queued plus 3 picked gives 6, so only the toast shows and imagesToUpload
            // keeps its old list.
            if (size > 5) {
                showToast(activity, "You can upload only 5 images!", 1)
            } else {
                imagesToUpload.value = imagesList
                imagesToUpload.value?.let { images ->
                    if (images.isNotEmpty()) {
                        // Previously queued type-0 entries are uploaded again, and URIs with no
                        // resolvable path are left out of the upload.
                        imagesToUpload.value!!.forEach { imageData ->
                            if (imageData.type == 0) {
                                FileUtils.getPathFromUri(context, imageData.url)
                                    ?.let { filePath ->
                                        imageUris.add(filePath)
                                    }
                            }
                        }
                        if (imageUris.isNotEmpty()) {
                            feedCommentViewModel.uploadAttachments(imageUris)
                        }
                    }
                }
            }
        }
    }
}
