/*
 * Handles a camera result for the sub-comment screen. On success it adds the captured image to
 * imageList, enforces a five-image limit, and sends file paths to the view model for upload.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.utils.AppUtils
import app.content.util.FileUtils
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData

class SubCommentImagePickHandler(
    private val imageList: MutableState<List<ImageTypeData>>,
    private val activity: SubCommentScreenActivity,
    private val context: Context,
    private val viewModel: FeedCommentViewModel
) : Function1<Pair<Boolean, Uri?>, Unit> {
    override fun invoke(result: Pair<Boolean, Uri?>) {
        val (isSuccess, uri) = result
        if (isSuccess) {
            val datas = mutableListOf<ImageTypeData>()
            imageList.value?.forEach { datas.add(it) }

            if (uri != null) {
                datas.add(ImageTypeData(type = 0, url = uri))
            }

            // The check runs after adding: four images plus one gives five and is kept, while five
            // plus one gives six and leaves the list unchanged.
            if (datas.size > 5) {
                AppUtils.showToast(activity, "You can upload only 5 images!", 1)
            } else {
                imageList.value = datas
                val pathList = mutableListOf<String>()

                // Paths are collected for every type-0 entry, not only the new one, and entries
                // whose Uri yields no path are skipped.
                imageList.value?.takeIf { !it.isNullOrEmpty() }?.forEach {
                    if (it.type == 0) {
                        FileUtils.getFilePathFromUri(context, it.url)?.let { path ->
                            pathList.add(path)
                        }
                    }
                }

                if (pathList.isNotEmpty()) {
                    viewModel.uploadAttachments(pathList)
                }
            }
        }
    }
}
