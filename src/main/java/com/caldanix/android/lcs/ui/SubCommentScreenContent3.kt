/*
 * Builds the sub-comment screen. A gallery launcher and a camera launcher add images to the shared
 * imageList and pass their file paths to the view model for upload. A Scaffold then shows the top
 * bar, the reply input content in the bottom bar, and the thread body from
 * SubCommentScreenContent2. The caller's state objects are passed through unchanged, so the
 * launchers, the bottom bar and the body all see the same values. invoke must run in composition
 * because it remembers the launchers and the scaffold state.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.input.TextFieldValue
import app.utils.AppUtils
import app.feed.ui.CapturePhotoContract
import app.handler.ActionHandler
import app.comment2.CommentUpdateTarget
import app.content.util.FileUtils
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.UserData
import kotlinx.coroutines.CoroutineScope

class SubCommentScreenContent3(
    private val imageList: MutableState<List<ImageTypeData>>,
    private val activity: SubCommentScreenActivity,
    private val context: Context,
    private val viewModel: FeedCommentViewModel,
    private val scrollState: ScrollState,
    private val isRefreshing: MutableState<Boolean>,
    private val isOwnComment: Boolean,
    private val userData: UserData,
    private val isLoading: MutableState<Boolean>,
    private val isSending: MutableState<Boolean>,
    private val isEditing: MutableState<Boolean>,
    private val userState: MutableState<ActionHandler>,
    private val commentText: MutableState<String>,
    private val lazyListState: LazyListState,
    private val isLoadingMore: MutableState<Boolean>,
    private val commentsState: MutableState<TextFieldValue>,
    private val feedData: FeedDataForMoE,
    private val selectedComment: MutableState<Comment>,

    private val coroutineScope: CoroutineScope,
    private val attachments: MutableState<List<CommentAttachmentBody>>,
    private val onAction: (CommentUpdateTarget) -> Unit,
    private val isAttachmentOpen: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Unlike the main comment screen, this checks the limit after adding: five existing images
        // plus a pick gives six and is refused with a toast.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.GetContent()
        ) { uri ->
            val datas = mutableListOf<ImageTypeData>()
            imageList.value!!.forEach {
                datas.add(it)
            }
            // A null uri adds nothing, but the steps below still reassign the list and resend any
            // existing paths.
            uri?.let {
                datas.add(ImageTypeData(type = 0, url = it))
            }
            if (datas.size > 5) {
                AppUtils.showToast(activity, "You can upload only 5 images!", 1)
            } else {
                // A new list instance is assigned, so readers of imageList recompose.
                imageList.value = datas
                val pathList = mutableListOf<String>()

                // Empty only when the list started empty and no uri came back.
                if (!imageList.value.isNullOrEmpty()) {

                    // Every type-0 entry is resolved again, so uploadAttachments receives paths
                    // for all attached images, not just the new one.
                    imageList.value!!.forEach {
                        if (it.type == 0) {
                            val filePath =
                                FileUtils.getFilePathFromUri(context, it.url) ?: return@forEach
                            pathList.add(filePath)
                        }
                    }
                    if (pathList.isNotEmpty()) {
                        viewModel.uploadAttachments(pathList)
                    }
                }
            }
        }
        // Camera results go through SubCommentImagePickHandler, which applies the same limit and
        // upload steps, but only when the capture reports success.
        val cameraLauncher = rememberLauncherForActivityResult(
            contract = CapturePhotoContract(),
            onResult = SubCommentImagePickHandler(imageList, activity, context, viewModel)
        )
        // Shared with SubCommentScreenContent so the bottom bar uses the Scaffold's own state. The
        // modifier pairs a nested-scroll interop connection, so scrolling cooperates with a
        // View-based scrolling parent, with vertical scrolling on scrollState.
        val scaffoldState = rememberScaffoldState()
        Column {
            //################ MAIN CONTENT #########################//
            Scaffold(
                modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .scrollable(scrollState, Orientation.Vertical)
                    .fillMaxSize(),
                scaffoldState = scaffoldState,
                topBar = { SubCommentScreenTopBar() },
                bottomBar = {
                    SubCommentScreenContent(
                        imageList,
                        isRefreshing,
                        isOwnComment,
                        userData,
                        activity,
                        isLoading,
                        isSending,
                        isEditing,
                        userState,
                        commentText,
                        lazyListState,
                        isLoadingMore,
                        commentsState,
                        scaffoldState,
                        context,
                        feedData,
                        viewModel,
                        selectedComment,
                        galleryPickerLauncher = launcher,
                        cameraLauncher = cameraLauncher)
                }
            ) {
                // The body is rebuilt on each recomposition and invoked directly with the
                // Scaffold's inner padding and the current composer, reusing the bottom bar's
                // state objects.
                SubCommentScreenContent2(
                    activity,
                    context,
                    coroutineScope,
                    viewModel,
                    attachments,
                    selectedComment,
                    userData,
                    isSending,
                    userState,
                    lazyListState,
                    onAction,
                    isRefreshing,
                    feedData,
                    isAttachmentOpen
                )(it, currentComposer, 0)
            }
        }
    }
}
