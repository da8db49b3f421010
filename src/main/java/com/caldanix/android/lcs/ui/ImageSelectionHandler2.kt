/*
 * Handles adding one picked image on the comment screen. When the pair's flag is true, the URI is
 * appended after the images already queued, the list is capped at five, and the file paths of all
 * type-0 entries are uploaded through the activity's view model. A false flag leaves everything
 * unchanged.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import app.content.util.FileUtils
import helpers.showToast

class ImageSelectionHandler2(
    private val imagesToUpload: MutableState<List<ImageTypeData>?>,
    private val activity: CommentScreenActivity,
    private val context: Context
) : Function1<Pair<Boolean, Uri?>, Unit> {
    override fun invoke(selection: Pair<Boolean, Uri?>) {
        val (isAdded, uri) = selection
        if (isAdded) {
            val imagesList = mutableListOf<ImageTypeData>()
            imagesToUpload.value?.let { currentList ->
                imagesList.addAll(currentList)
            }
            // A null URI adds nothing, but the existing list is still stored again and its type-0
            // paths are uploaded again.
            uri?.let {
                imagesList.add(ImageTypeData(0, uri))
            }
            val size = imagesList.size
            // Example: with 5 already queued, adding one gives 6, so the toast shows and the list
            // is not replaced.
            if (size > 5) {
                showToast(activity, "You can upload only 5 images!", 1)
            } else {
                imagesToUpload.value = imagesList
                val imageUris = mutableListOf<String>()
                imagesToUpload.value?.let { images ->
                    if (images.isNotEmpty()) {
                        imagesToUpload.value!!.forEach { imageData ->
                            if (imageData.type == 0) {
                                FileUtils.getPathFromUri(context, imageData.url)
                                    ?.let { filePath ->
                                        imageUris.add(filePath)
                                    }
                            }
                        }
                        if (imageUris.isNotEmpty()) {
                            activity.viewModel.uploadAttachments(imageUris)
                        }
                    }
                }
            }
        }
    }
}
