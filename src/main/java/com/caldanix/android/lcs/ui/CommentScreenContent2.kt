/*
 * Composes the comment screen's input area in a column. It shows the image-type chooser once image
 * types are loaded, and the comment input with a freshly built submit handler while the attachment
 * sheet is open. While a camera launch is requested, it also creates a temporary file exposed
 * through a FileProvider URI. That URI is stored on the activity and handed to the attachments
 * picker along with the two activity-result launchers. Every section's visibility is driven by the
 * MutableState flags passed to the constructor, so changing them recomposes the matching section.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import components.CommentAttachmentsPicker
import components.CommentImageTypes

class CommentScreenContent2(
    private val imageTypesState: MutableState<List<ImageTypeData>?>,
    private val showAttachmentSheet: MutableState<Boolean>,
    private val imagePickerExpanded: MutableState<Boolean>,
    private val permissionGranted: MutableState<Boolean>,
    private val cameraLaunchRequested: MutableState<Boolean>,
    private val pickerState: MutableState<g2.s_2>,
    private val draftText: MutableState<String>,
    private val listState: c1.j0_2,
    private val isUploading: MutableState<Boolean>,
    private val selectedMediaState: MutableState<l3.g0_2>,
    private val attachmentHandler: l1.h5_2,
    private val activity: CommentScreenActivity,
    private val context: Context,
    private val feedData: FeedDataForMoE,
    private val attachmentsByKey: ManagedActivityResultLauncher<String, List<Uri>>,
    private val uriStatusMap: ManagedActivityResultLauncher<Uri, Pair<Boolean, Uri>>
) {
    @Composable
    operator fun invoke(composer: Composer, flags: Int) {
        Column(Modifier) {
            // The composition local is read here because .current is only readable during
            // composition; its value is then handed to the submit handler.
            val localValue = y2.c1_2.m_3.current

            if (imageTypesState.value != null) {
                CommentImageTypes(imageTypesState, imagePickerExpanded)
            }

            if (showAttachmentSheet.value) {
                // The input gets the uploading flag as a plain Boolean, whereas the submit handler
                // receives the isUploading state itself.
                val uploading = isUploading.value
                CommentInput(
                    false,
                    null,
                    true,
                    imagePickerExpanded,
                    Modifier,
                    permissionGranted,
                    cameraLaunchRequested,
                    pickerState,
                    draftText,
                    listState,
                    imageTypesState,
                    uploading,
                    selectedMediaState,
                    attachmentHandler,
                    CommentSubmitHandler(
                        imageTypesState,
                        context,
                        isUploading,
                        activity,
                        localValue,
                        feedData,
                        draftText,
                        selectedMediaState
                    )
                )
            }

            // Prepares a temporary file that the camera writes the captured picture into
            if (cameraLaunchRequested.value) {
                // One file is created in cacheDir each time cameraLaunchRequested turns true
                // and is reused by later compositions while it stays true.
                val uriForFile = remember {
                    val createTempFile = java.io.File.createTempFile("tmp_image_file", ".png", activity.cacheDir)
                    createTempFile.createNewFile()
                    createTempFile.deleteOnExit()
                    // The authority must equal the one declared for the app's FileProvider, or
                    // getUriForFile throws IllegalArgumentException.
                    androidx.core.content.FileProvider.getUriForFile(
                        activity,
                        "${activity.packageName}.fileprovider",
                        createTempFile
                    )
                }
                // The URI is kept in a field on the activity, and the picker below reads it back
                // from that field.
                activity.attachmentUri = uriForFile
                android.util.Log.d("takePicture", "cameraPictureUri $uriForFile")

                val cameraPictureUri = activity.attachmentUri
                // The property is read back as a nullable value, so the picker is composed only
                // when it holds a URI.
                if (cameraPictureUri != null) {
                    CommentAttachmentsPicker(
                        attachmentsByKey,
                        uriStatusMap,
                        cameraPictureUri,
                        imagePickerExpanded
                    )
                }
            }
        }
    }
}
