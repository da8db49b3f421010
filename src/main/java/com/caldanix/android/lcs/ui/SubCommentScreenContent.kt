/*
 * Lays out the bottom area of the sub-comment screen in a Column: a photo picker section while
 * imageList is non-null, the comment input while isUploading is true, and a camera preview while
 * isCameraRequested is true. The input gets a new CommentSendHandler on each recomposition, wired
 * to the same states it displays, so a send clears them and the UI recomposes. The camera branch
 * makes a FileProvider URI for a temporary cache file and stores it on the activity before showing
 * the preview.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.FileProvider
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.UserData
import java.io.File
import app.comments.ui.CameraPreview
import app.comments.ui.PhotoPickerSection
import unnamed.CommentInput
import c1.j0_2
import g2.s_2
import app.compose.h5_2
import backhandler.k_2
import app.compose2.c1_2

@Composable
fun SubCommentScreenContent(
    imageList: MutableState<List<ImageTypeData>?>,
    isUploading: MutableState<Boolean>,
    isEditMode: Boolean,
    currentUser: UserData,
    activity: SubCommentScreenActivity,
    isPickerVisible: MutableState<Boolean>,
    isExpanded: MutableState<Boolean>,
    isCameraRequested: MutableState<Boolean>,
    sheetState: MutableState<s_2>,
    commentText: MutableState<String>,
    coroutineScope: j0_2,
    isSubmitting: MutableState<Boolean>,
    textFieldValue: MutableState<TextFieldValue>,
    imageCallback: h5_2,
    context: Context,
    feedData: FeedDataForMoE,
    viewModel: FeedCommentViewModel,
    replyComment: MutableState<Comment?>,
    multiPickerLauncher: k_2<String, List<Uri>>,
    cameraLauncher: k_2<Uri, Pair<Boolean, Uri>>
) {
    Column {
        // The value read here becomes the optional callback of the send handler.
        val owner = c1_2.m_3.current
        // CommentSendHandler sets imageList to null after a send with attachments, which removes
        // this section.
        if (imageList.value != null) {
            PhotoPickerSection(
                items = imageList,
                isVisible = isPickerVisible
            )
        }
        if (isUploading.value) {
            // isSubmitting is passed both as sendKeyboard and as the isEdit state of the handler,
            // so when the handler clears it after a send, sendKeyboard changes on the next
            // recomposition; isLoading reads activity.isEdit.
            CommentInput(
                isEdit = isEditMode,
                user = currentUser,
                isLoading = activity.isEdit,
                isPickerOpen = isPickerVisible,
                modifier = Modifier,
                isExpanded = isExpanded,
                isCameraRequested = isCameraRequested,
                sheetState = sheetState,
                commentText = commentText,
                scrollState = coroutineScope,
                imageList = imageList,
                sendKeyboard = isSubmitting.value,
                textFieldState = textFieldValue,
                callback = imageCallback,
                onSend = CommentSendHandler(
                    imageList = imageList,
                    context = context,
                    isEdit = isSubmitting,
                    activity = activity,
                    callback = owner,
                    feedData = feedData,
                    commentTextState = commentText,
                    textFieldState = textFieldValue,
                    viewModel = viewModel,
                    commentState = replyComment
                )
            )
        }
        // While isCameraRequested is true, one temp file and URI are created and kept across
        // recompositions.
        if (isCameraRequested.value) {
            // Leaving this branch drops the remembered URI, so the next camera request creates
            // another temp file.
            val photoUri = remember {
                // createTempFile already creates the empty file in the cache directory, and
                // deleteOnExit asks for its removal when the VM exits.
                val photoFile = File.createTempFile("tmp_image_file", ".png", activity.getCacheDir()).apply {
                    createNewFile()
                    deleteOnExit()
                }
                // The authority must match a FileProvider declared for this package with the
                // .fileprovider suffix, and the cache path must be among its configured paths, or
                // getUriForFile throws IllegalArgumentException.
                FileProvider.getUriForFile(
                    activity,
                    "${activity.getPackageName()}.fileprovider",
                    photoFile
                )
            }
            // This is reassigned on every recomposition of the branch, always with the same
            // remembered URI while the branch stays composed.
            activity.cameraPictureUri = photoUri
            Log.d("takePicture", "cameraPictureUri $photoUri")
            // CameraPreview receives both launchers, the URI and the picker visibility state.
            activity.cameraPictureUri?.let { CameraPreview(multiPickerLauncher, cameraLauncher, it, isPickerVisible) }
        }
    }
}
