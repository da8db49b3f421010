/*
 * Handles images the user picks. New URIs go ahead of the images already selected, and a toast
 * rejects the combined list if it holds more than five. Otherwise the list is stored, every entry
 * of type 0 is copied to a temporary file, and the file paths are uploaded in one call.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import app.content.util.FileUtils
import app.utils.AppUtils

/**
 * Adds picked images to the selection (at most 5) and uploads the local image files.
 */
class ImageSelectionHandler(
    private val imagesState: MutableState<List<ImageTypeData>?>,
    private val activity: CommentScreenActivity,
    private val context: Context,
) : (List<Uri>?) -> Unit {

    override fun invoke(uris: List<Uri>?) {
        if (!uris.isNullOrEmpty()) {
            val newList = arrayListOf<ImageTypeData>().apply {
                uris.forEach { uri ->
                    add(ImageTypeData(0, uri))
                }
                if (imagesState.value != null) {
                    addAll(imagesState.value!!)
                }
            }

            // Example: 3 images held plus 3 picked makes 6, so the toast shows and imagesState
            // keeps the previous 3.
            if (newList.size > 5) {
                AppUtils.showToast(activity, "You can upload only 5 images!", 1)
            } else {
                imagesState.value = newList
                val filePath: ArrayList<String> = arrayListOf()
                if (!imagesState.value.isNullOrEmpty()) {
                    imagesState.value!!.forEach {
                        if (it.type == 0) {
                            // A copy that returns null is skipped, and the upload runs only if at
                            // least one path remains.
                            FileUtils.copyStreamToTempFile(context, it.url)
                                ?.let { filepath -> filePath.add(filepath) }
                        }
                    }
                    if (filePath.isNotEmpty()) {
                        activity.viewModel.uploadAttachments(filePath)
                    }

                }
            }
        }
    }
}
