/*
 * Builds the main comment screen. It registers a gallery picker and a camera launcher that add
 * picked images to the shared imageList. It then lays out a Scaffold with a top bar, the comment
 * input content in the bottom bar, and a body drawn by CommentScreenContent2. All state arrives as
 * MutableState objects owned by the caller and is passed through to the child composables, so
 * changes made by the launchers or the children are seen across the screen.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import android.net.Uri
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
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import kotlinx.coroutines.CoroutineScope

/**
 * Each MutableState parameter is shared with the caller, so a write here or in a child composable
 * reaches every reader of that state.
 */
class CommentScreenContent4(
    private val imageList: MutableState<List<ImageTypeData>>,
    private val commentActivity: CommentScreenActivity,
    private val context: Context,
    private val scrollState: ScrollState,
    private val isLoading: MutableState<Boolean>,
    private val isSending: MutableState<Boolean>,
    private val isEditing: MutableState<Boolean>,
    private val isPosting: MutableState<Boolean>,
    private val userState: MutableState<ActionHandler>,
    private val commentText: MutableState<String>,
    private val lazyListState: LazyListState,
    private val isRefreshing: MutableState<Boolean>,
    private val commentsState: MutableState<TextFieldValue>,
    private val feedData: FeedDataForMoE,
    private val coroutineScope: CoroutineScope,
    private val attachments: MutableState<List<CommentAttachmentBody>>,
    private val onAction: (CommentUpdateTarget) -> Unit,
    private val isAttachmentOpen: MutableState<Boolean>
) {
    /**
     * Must run inside composition, because it remembers the two launchers and the scaffold state
     * across recompositions.
     */
    @Composable
    operator fun invoke() {
        // GetContent yields a null Uri when the picker closes without a choice, and the else-if
        // below ignores that case.
        val galleryPicker = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.GetContent()
        ) { result: Uri? ->
            // Logic using the 'result' Uri from the Gallery
            if (imageList.value!!.size >= 5) {
                // The limit is checked before adding, so five existing images refuse a sixth pick
                // with this toast, while four existing images still accept a fifth.
                AppUtils.showToast(commentActivity, "You can upload only 5 images!", 1)
            } else if (result != null) {
                // Type 0 is the value the sub-comment handlers filter on before resolving file
                // paths.
                val imageTypeDatum = ImageTypeData(
                    type = 0, url = result
                )
                // A new list is built and assigned instead of changing the old one, so the state
                // gets a different value and its readers recompose.
                val datas = mutableListOf<ImageTypeData>()
                imageList.value?.forEach {
                    datas.add(it)
                }
                datas.add(imageTypeDatum)
                imageList.value = datas
            }
        }
        // The contract reports a success flag with the Uri; when the flag is false nothing changes
        // and even the size toast is skipped.
        val cameraLauncher = rememberLauncherForActivityResult(
            contract = CapturePhotoContract()
        ) { (isSuccess, result): Pair<Boolean, Uri?> ->
            if (isSuccess) {
                // Same five-image rule as the gallery path, checked before the capture is added.
                if (imageList.value!!.size >= 5) {
                    AppUtils.showToast(commentActivity, "You can upload only 5 images!", 1)
                }
                else if (result != null) {
                    val imageTypeDatum = ImageTypeData(
                        type = 0, url = result
                    )
                    val datas = mutableListOf<ImageTypeData>()
                    imageList.value?.forEach {
                        datas.add(it)
                    }
                    datas.add(imageTypeDatum)
                    imageList.value = datas
                }
            }
        }

        // Remembered once and shared with CommentScreenContent in the bottom bar. The Scaffold
        // modifier pairs a nested-scroll interop connection, which lets its scrolling cooperate
        // with an enclosing View-based scrolling parent, with vertical scrolling bound to
        // scrollState.
        val scaffoldState = rememberScaffoldState()
        //Parent Column everything inside this column only
        Column {
            //################ MAIN CONTENT #########################//
            Scaffold(
                modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .scrollable(scrollState, Orientation.Vertical)
                    .fillMaxSize(),
                scaffoldState = scaffoldState,
                topBar = { CommentScreenTopBar() },
                bottomBar = {
                    CommentScreenContent(
                        imageList,
                        isLoading,
                        isSending,
                        isEditing,
                        isPosting,
                        userState,
                        commentText,
                        lazyListState,
                        isRefreshing,
                        commentsState,
                        scaffoldState,
                        activity = commentActivity,
                        context,
                        feedData,
                        galleryPickerLauncher = galleryPicker,
                        cameraLauncher)
                }
            ) {
                // The body object is rebuilt on each recomposition of this lambda and invoked
                // directly with the current composer, sharing attachments, isEditing and the other
                // states with the bottom bar.
                CommentScreenContent2(
                    commentActivity,
                    context,
                    coroutineScope,
                    attachments,
                    isEditing,
                    userState,
                    lazyListState,
                    onAction,
                    isLoading,
                    feedData,
                    isAttachmentOpen
                )(currentComposer, 0)
            }
        }
    }
}
